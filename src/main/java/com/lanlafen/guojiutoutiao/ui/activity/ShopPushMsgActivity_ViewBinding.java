/*
 * Binds a ShopPushMsgActivity to its layout by writing five views into target fields. The back
 * button gets a debouncing listener that calls target.onClick, which finishes the activity for
 * that id. unbind clears those fields, removes the listener and drops target, so calling it twice
 * throws IllegalStateException.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.SlideRecyclerView;

public class ShopPushMsgActivity_ViewBinding<T extends ShopPushMsgActivity> implements Unbinder {
    protected T target;
    private View view2131296673;

    public ShopPushMsgActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
        target.msg_recyclerview = Utils.findRequiredViewAsType(source, R.id.msg_recyclerview, "field 'msg_recyclerview'", SlideRecyclerView.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        // view_no_data is bound as a plain View, with no type check.
        target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
        // The back button has no target field; its view is kept here only so that unbind can
        // remove the listener.
        View view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        this.view2131296673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.toolbar = null;
            target.rel_status_bar = null;
            target.msg_recyclerview = null;
            target.swipe_refresh = null;
            target.view_no_data = null;
            this.view2131296673.setOnClickListener(null);
            this.view2131296673 = null;
            this.target = null;
        }
    }
}
