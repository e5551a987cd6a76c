/*
 * Assigns the fragment's RecyclerView, SwipeRefreshLayout and empty-state ImageView from the
 * inflated layout and nulls them on unbind. Lookups fail when a view is missing or has the wrong
 * type.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class FriendPostListFragment_ViewBinding<T extends FriendPostListFragment> implements Unbinder {
    protected T target;

    public FriendPostListFragment_ViewBinding(T target, View source) {
        this.target = target;
        // The layout id infor_recyclerview is bound to the field circle_recyclerview; the id and
        // field names differ.
        target.circle_recyclerview = Utils.findRequiredViewAsType(source, R.id.infor_recyclerview, "field 'circle_recyclerview'", RecyclerView.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.iv_nodata_bg = Utils.findRequiredViewAsType(source, R.id.iv_nodata_bg, "field 'iv_nodata_bg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.circle_recyclerview = null;
        target.swipe_refresh = null;
        target.iv_nodata_bg = null;

        // Releases the fragment reference so the binder cannot be reused.
        this.target = null;
    }
}
