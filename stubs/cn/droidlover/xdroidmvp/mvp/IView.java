// Replacement for XDroidMvp: only the members this app calls.
package cn.droidlover.xdroidmvp.mvp;

public interface IView<P> {
    P newP();
}
