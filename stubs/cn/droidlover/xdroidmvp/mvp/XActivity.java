// Replacement for XDroidMvp: only the members this app calls, with the app's own base-class
// methods (toolbar, immersive status bar, loading dialog).
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.view.LoadingDialog;

public abstract class XActivity<P extends IPresent> extends RxAppCompatActivity implements IView<P> {
    protected Activity context;
    private P p;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) p.attachV(this);
        }
        return p;
    }

    /**
     * Nothing in this stub registers the activity with the bus, whatever this returns. XDroidMvp's
     * XActivity registers it when this is true.
     */
    public boolean useEventBus() {
        return false;
    }

    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getOptionsMenuId() > 0) getMenuInflater().inflate(getOptionsMenuId(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    /** Makes the toolbar the action bar without a title; the icon (0 for none) goes back, or runs the listener. */
    public void setToolBarBlackLatout(Toolbar toolbar, int navigationIcon) {
        setToolBarBlackLatout(toolbar, navigationIcon, null);
    }

    public void setToolBarBlackLatout(Toolbar toolbar, int navigationIcon, View.OnClickListener listener) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (navigationIcon != 0) toolbar.setNavigationIcon(navigationIcon);
        toolbar.setNavigationOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Draws the status bar in the given colour, with the bar view behind it. */
    public void setImmerseLayout(View statusBar, int colorRes) {
        statusBar.setBackgroundResource(colorRes);
        getWindow().setStatusBarColor(getResources().getColor(colorRes));
    }

    public void showLoging() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.showDialog();
    }

    public void hintLoging() {
        if (loadingDialog != null) loadingDialog.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        hintLoging();
        BusProvider.getBus().unregister(this);
        if (p != null) p.detachV();
        p = null;
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
