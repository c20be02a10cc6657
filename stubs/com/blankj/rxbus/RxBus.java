// Stand-in for the blankj RxBus event bus (not served here): typed callbacks, delivered on the
// main thread, sticky events kept for later subscribers. A subscriber with a lifecycle (an
// activity) is dropped when it is destroyed, so one that never unsubscribes is still freed.
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Subscribers are held only through weak references in this stub, and one that is a lifecycle
 * owner is dropped by itself on ON_DESTROY, while the library keeps each subscriber until
 * unregister is called for it. Here a plain subscribe also gets the matching sticky events at
 * once, which the library hands out only through its separate sticky subscribe.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Map<Class<?>, Object> stickyEvents = new LinkedHashMap<>();
    private Handler mainHandler;

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        deliver(event);
    }

    public void postSticky(Object event) {
        synchronized (this) {
            stickyEvents.put(event.getClass(), event);
        }
        deliver(event);
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        Class<?> type = eventType(callback);
        Subscription s = new Subscription(subscriber, type, callback);
        List<Object> sticky = new ArrayList<>();
        synchronized (this) {
            subscriptions.add(s);
            for (Map.Entry<Class<?>, Object> e : stickyEvents.entrySet()) {
                if (type.isAssignableFrom(e.getKey())) {
                    sticky.add(e.getValue());
                }
            }
        }
        if (subscriber instanceof LifecycleOwner) {
            onMain(() -> ((LifecycleOwner) subscriber).getLifecycle().addObserver(
                    (LifecycleEventObserver) (owner, ev) -> {
                        if (ev == Lifecycle.Event.ON_DESTROY) {
                            unregister(subscriber);
                        }
                    }));
        }
        for (Object event : sticky) {
            onMain(() -> s.deliver(event));
        }
    }

    public void unregister(Object subscriber) {
        synchronized (this) {
            Iterator<Subscription> it = subscriptions.iterator();
            while (it.hasNext()) {
                Object o = it.next().subscriber.get();
                if (o == null || o == subscriber) {
                    it.remove();
                }
            }
        }
    }

    private void deliver(Object event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            Iterator<Subscription> it = subscriptions.iterator();
            while (it.hasNext()) {
                Subscription s = it.next();
                if (s.subscriber.get() == null) {
                    it.remove();
                } else if (s.type.isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        onMain(() -> {
            for (Subscription s : targets) {
                s.deliver(event);
            }
        });
    }

    private void onMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            r.run();
            return;
        }
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(main);
            }
        }
        mainHandler.post(r);
    }

    /** The event type is the type argument of the callback's generic superclass. */
    private static Class<?> eventType(Callback<?> callback) {
        Class<?> c = callback.getClass();
        while (c != null && c != Callback.class) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType
                    && ((ParameterizedType) t).getRawType() == Callback.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
                break;
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }

    private static final class Subscription {
        final WeakReference<Object> subscriber;
        final Class<?> type;
        final Callback<Object> callback;

        @SuppressWarnings("unchecked")
        Subscription(Object subscriber, Class<?> type, Callback<?> callback) {
            this.subscriber = new WeakReference<>(subscriber);
            this.type = type;
            this.callback = (Callback<Object>) callback;
        }

        void deliver(Object event) {
            if (subscriber.get() != null) {
                callback.onEvent(event);
            }
        }
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
