/*
 * Looks up the fragment's RecyclerView, SwipeRefreshLayout and empty-state ImageView by id in the
 * inflated layout and assigns them to its fields; unbind clears them again. findRequiredViewAsType
 * fails when a view is missing or has the wrong type.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class BuyGuoJiuListFragment_ViewBinding<T extends BuyGuoJiuListFragment> implements Unbinder {
    protected T target;

    public BuyGuoJiuListFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.buy_recyclerview = Utils.findRequiredViewAsType(source, R.id.buy_recyclerview, "field 'buy_recyclerview'", RecyclerView.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.iv_nodata_bg = Utils.findRequiredViewAsType(source, R.id.iv_nodata_bg, "field 'iv_nodata_bg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.buy_recyclerview = null;
        target.swipe_refresh = null;
        target.iv_nodata_bg = null;

        // Dropping the target reference marks this binder as spent and releases the fragment.
        this.target = null;
    }
}
