// Stand-in for the XDroidMvp router (not served here): builds an Intent and starts the activity.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;

public class Router {
    private final Activity from;
    private final Intent intent = new Intent();

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity context) {
        return new Router(context);
    }

    public Router to(Class<?> clazz) {
        intent.setClass(from, clazz);
        return this;
    }

    public Router putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public void launch() {
        if (intent.getComponent() == null) {
            throw new IllegalStateException("Router: to(Class) was not called");
        }
        from.startActivity(intent);
    }
}
