// Stand-in for the XDroidMvp bus provider (not served here): the one process-wide RxBus.
package cn.droidlover.xdroidmvp.event;

import com.blankj.rxbus.RxBus;

public class BusProvider {
    public static RxBus getBus() {
        return RxBus.getDefault();
    }
}
