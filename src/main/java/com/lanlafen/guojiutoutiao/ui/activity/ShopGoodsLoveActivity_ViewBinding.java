/*
 * Attaches four views of the liked-goods list activity to its fields and a debouncing back-button
 * listener, and releases them again. `unbind` nulls the fields, removes the listener, then clears
 * `target`, so a second call throws.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

/**
 * `T` is bounded by `ShopGoodsLoveActivity`. Fields are assigned directly, so they must be
 * package-visible.
 */
public class ShopGoodsLoveActivity_ViewBinding<T extends ShopGoodsLoveActivity> implements Unbinder {
  protected T target;

  private View viewImgBack;

  @UiThread
  public ShopGoodsLoveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.love_recyclerview = Utils.findRequiredViewAsType(source, R.id.love_recyclerview, "field 'love_recyclerview'", RecyclerView.class);
    // `view_no_data` is declared as a plain `View`, so no type argument is passed. A missing id
    // throws at bind time.
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    View view;
    // `img_back` has no field on the activity. The private `viewImgBack` is the only reference
    // kept, and it exists for `unbind`.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // `target` is null only after a previous `unbind`, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.love_recyclerview = null;
    target.view_no_data = null;

    // Removing the listener drops the anonymous class that holds `target`, so the button no longer
    // references the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
