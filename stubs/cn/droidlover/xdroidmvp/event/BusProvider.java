// Replacement for XDroidMvp: only the members this app calls.
package cn.droidlover.xdroidmvp.event;

public class BusProvider {
    public static IBus getBus() {
        return RxBusImpl.get();
    }
}
