/*
 * Binds three views of a HomePictureListFragment's layout into its fields, and clears them again,
 * through ButterKnife's Unbinder. The constructor finds each view by id in the source view and
 * casts it, and unbind nulls the same fields.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class HomePictureListFragment_ViewBinding<T extends HomePictureListFragment> implements Unbinder {
  protected T target;

  public HomePictureListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here, naming the quoted field, if the id is missing from the
    // layout or has a different view type.
    target.infor_recyclerview = Utils.findRequiredViewAsType(source, R.id.infor_recyclerview, "field 'infor_recyclerview'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.iv_nodata_bg = Utils.findRequiredViewAsType(source, R.id.iv_nodata_bg, "field 'iv_nodata_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.infor_recyclerview = null;
    target.swipe_refresh = null;
    target.iv_nodata_bg = null;

    this.target = null;
  }
}
