/*
 * Assigns the fragment's RecyclerView and empty-state ImageView from the inflated layout by id,
 * failing if either is missing or mistyped, and nulls both on unbind.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class EncourageListFragment_ViewBinding<T extends EncourageListFragment> implements Unbinder {
    protected T target;

    public EncourageListFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.encourageRecyclerview = Utils.findRequiredViewAsType(source, R.id.encourage_recyclerview, "field 'encourageRecyclerview'", RecyclerView.class);
        target.iv_nodata_bg = Utils.findRequiredViewAsType(source, R.id.iv_nodata_bg, "field 'iv_nodata_bg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.encourageRecyclerview = null;
        target.iv_nodata_bg = null;

        // Releases the fragment reference so the binder cannot be reused.
        this.target = null;
    }
}
