/*
 * Binds the recycler view and the empty-data image of HomeGuoJiuListFragment's layout into its
 * fields, and unbind clears them. Neither view gets a click listener, so no views are kept beyond
 * the target.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class HomeGuoJiuListFragment_ViewBinding<T extends HomeGuoJiuListFragment> implements Unbinder {
  protected T target;

  public HomeGuoJiuListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.shop_recyclerview = Utils.findRequiredViewAsType(source, R.id.shop_recyclerview, "field 'shop_recyclerview'", RecyclerView.class);
    target.iv_nodata_bg = Utils.findRequiredViewAsType(source, R.id.iv_nodata_bg, "field 'iv_nodata_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shop_recyclerview = null;
    target.iv_nodata_bg = null;

    this.target = null;
  }
}
