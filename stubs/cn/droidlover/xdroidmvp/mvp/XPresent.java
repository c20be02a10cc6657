// Stand-in for the XDroidMvp presenter base (not served here): holds the view it is attached to.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V> {
    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    protected V getV() {
        if (v == null) {
            throw new IllegalStateException("v can not be null");
        }
        return v;
    }
}
