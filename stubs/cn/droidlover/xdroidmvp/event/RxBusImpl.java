// Replacement for XDroidMvp: the event bus, handing on to RxBus.
package cn.droidlover.xdroidmvp.event;

import com.blankj.rxbus.RxBus;

public class RxBusImpl implements IBus {
    private static final RxBusImpl INSTANCE = new RxBusImpl();

    public static RxBusImpl get() {
        return INSTANCE;
    }

    @Override
    public void post(AbsEvent event) {
        RxBus.getDefault().post(event);
    }

    @Override
    public <T> void subscribe(Object subscriber, RxBus.Callback<T> callback) {
        RxBus.getDefault().subscribe(subscriber, callback);
    }

    @Override
    public void unregister(Object subscriber) {
        RxBus.getDefault().unregister(subscriber);
    }
}
