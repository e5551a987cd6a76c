/*
 * Fills the five @BindView fields of MeaiaCommListActivity from the source view and clears them in
 * unbind. img_no_data is filled from R.id.iv_nodata_bg, the same empty-state image id used by the
 * liked-content screen.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class MeaiaCommListActivity_ViewBinding<T extends MeaiaCommListActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails with an error naming the field when the id is absent or the
     * view is of a different class.
     */
    public MeaiaCommListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.img_no_data = Utils.findRequiredViewAsType(source, R.id.iv_nodata_bg, "field 'img_no_data'", ImageView.class);
    }

    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets each view field to null, so no view references outlive unbinding.
        target.text_title = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.swipe_refresh = null;
        target.img_no_data = null;
    }
}
