/*
 * Implements KMutableProperty0 for a mutable property that takes no arguments. getDelegate,
 * getGetter and getSetter are forwarded to the object from getReflected, and computeReflected
 * builds that object through Reflection.mutableProperty0. invoke simply returns get, which
 * subclasses supply.
 */
package kotlin.jvm.internal;

import kotlin.SinceKotlin;

import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KProperty0;

public abstract class Oooo0 extends o000oOoO implements KMutableProperty0 {

    @SinceKotlin(version = "1.1")
    public Oooo0(Object receiver) {
        super(receiver);
    }

    /**
     * The casts in the getters below rely on this result being a KMutableProperty0.
     */
    protected KCallable computeReflected() {
        return Reflection.mutableProperty0(this);
    }

    @SinceKotlin(version = "1.1")
    public Object getDelegate() {
        return ((KMutableProperty0) getReflected()).getDelegate();
    }

    public KProperty0.Getter getGetter() {
        return ((KMutableProperty0) getReflected()).getGetter();
    }

    public Object invoke() {
        return get();
    }

    public KMutableProperty0.Setter getSetter() {
        return ((KMutableProperty0) getReflected()).getSetter();
    }

    public Oooo0() {}

    @SinceKotlin(version = "1.4")
    public Oooo0(
            Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
