// Stand-in for the XDroidMvp ButterKnife helper (not served here): hands on to ButterKnife.
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {
    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }

    public static Unbinder bind(Activity target) {
        return ButterKnife.bind(target);
    }
}
