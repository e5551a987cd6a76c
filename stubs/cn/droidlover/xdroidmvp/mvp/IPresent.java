// Replacement for XDroidMvp: only the members this app calls.
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {
    void attachV(V view);

    void detachV();
}
