// Replacement for Blankj RxBus: only the members this app calls. Events go to every callback
// whose type parameter the event is an instance of, on the main thread.
package com.blankj.rxbus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final List<Object[]> subscriptions = new ArrayList<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * This stub matches events only by the callback's type argument, unlike Blankj's RxBus, which
     * also offers a subscribe that takes a tag string.
     */
    public <T> void subscribe(Object subscriber, final Callback<T> callback) {
        final Class<?> type = eventType(callback);
        Disposable d = bus.filter(new Predicate<Object>() {
            @Override
            public boolean test(Object o) {
                return type.isInstance(o);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void accept(Object o) {
                callback.onEvent((T) o);
            }
        });
        synchronized (subscriptions) {
            subscriptions.add(new Object[]{subscriber, d});
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i)[0] == subscriber) {
                    ((Disposable) subscriptions.remove(i)[1]).dispose();
                }
            }
        }
    }

    private static Class<?> eventType(Callback<?> callback) {
        for (Type t : callback.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType) return raw(((ParameterizedType) t).getActualTypeArguments()[0]);
        }
        Type t = callback.getClass().getGenericSuperclass();
        if (t instanceof ParameterizedType) return raw(((ParameterizedType) t).getActualTypeArguments()[0]);
        return Object.class;
    }

    private static Class<?> raw(Type t) {
        if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
        return t instanceof Class ? (Class<?>) t : Object.class;
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
