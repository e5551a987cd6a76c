/*
 * Fills the grid, empty-image and refresh fields of ShopUserListFragment from the inflated layout
 * by id, and clears them on unbind. A missing or wrongly typed view throws at bind time, and the
 * message names the field.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ShopUserListFragment_ViewBinding<T extends ShopUserListFragment> implements Unbinder {
    /**
     * Null once unbind has run.
     */
    protected T target;

    public ShopUserListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.shop_recyclerview = Utils.findRequiredViewAsType(source, R.id.shop_recyclerview, "field 'shop_recyclerview'", RecyclerView.class);
        target.iv_nodata_bg = Utils.findRequiredViewAsType(source, R.id.iv_nodata_bg, "field 'iv_nodata_bg'", ImageView.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.shop_recyclerview = null;
        target.iv_nodata_bg = null;
        target.swipe_refresh = null;

        this.target = null;
    }
}
