// Replacement for XDroidMvp: a fragment whose initData runs when it is first shown.
package cn.droidlover.xdroidmvp.mvp;

public abstract class XLazyFragment<P extends IPresent> extends XFragment<P> {
    @Override
    boolean lazy() {
        return true;
    }
}
