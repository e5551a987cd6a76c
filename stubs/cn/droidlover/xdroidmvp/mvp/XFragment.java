// Replacement for XDroidMvp: only the members this app calls, with the app's own base-class
// methods (toolbar, immersive status bar, loading dialog).
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.view.LoadingDialog;

public abstract class XFragment<P extends IPresent> extends RxFragment implements IView<P> {
    protected Activity context;
    protected View rootView;
    private P p;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private boolean initDone;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (initDone || (lazy() && !getUserVisibleHint())) return;
        initDone = true;
        initData(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (lazy() && isVisibleToUser && !initDone && rootView != null) {
            initDone = true;
            initData(null);
        }
    }

    /** XLazyFragment loads its data only once it is first shown. */
    boolean lazy() {
        return false;
    }

    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) p.attachV(this);
        }
        return p;
    }

    /**
     * Nothing in this stub registers the fragment with the bus, whatever this returns. XDroidMvp's
     * XFragment registers it when this is true.
     */
    public boolean useEventBus() {
        return false;
    }

    public void setToolBarBlackLatout(Toolbar toolbar, int navigationIcon, View.OnClickListener listener) {
        toolbar.setTitle("");
        if (navigationIcon != 0) toolbar.setNavigationIcon(navigationIcon);
        if (listener != null) toolbar.setNavigationOnClickListener(listener);
    }

    public void setImmerseLayout(View statusBar, int colorRes) {
        statusBar.setBackgroundResource(colorRes);
    }

    public void showLoging() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.showDialog();
    }

    public void hintLoging() {
        if (loadingDialog != null) loadingDialog.dismissDialog();
    }

    @Override
    public void onDestroyView() {
        hintLoging();
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        initDone = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BusProvider.getBus().unregister(this);
        if (p != null) p.detachV();
        p = null;
        super.onDestroy();
    }
}
