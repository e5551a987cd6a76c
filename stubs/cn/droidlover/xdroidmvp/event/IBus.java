// Replacement for XDroidMvp: only the members this app calls.
package cn.droidlover.xdroidmvp.event;

import com.blankj.rxbus.RxBus;

public interface IBus {
    void post(AbsEvent event);

    <T> void subscribe(Object subscriber, RxBus.Callback<T> callback);

    void unregister(Object subscriber);

    abstract class AbsEvent {
        public abstract int getTag();
    }
}
