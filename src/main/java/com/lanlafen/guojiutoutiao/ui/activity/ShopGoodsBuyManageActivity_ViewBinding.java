/*
 * Binds the toolbar, status bar, pager and tab layout into ShopGoodsBuyManageActivity, and sends
 * clicks on img_back to its no-argument imgBack method. unbind nulls those four fields, detaches
 * the back listener and clears the target; a second call throws.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ShopGoodsBuyManageActivity_ViewBinding<T extends ShopGoodsBuyManageActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  public ShopGoodsBuyManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.buy_order_vp = Utils.findRequiredViewAsType(source, R.id.buy_order_vp, "field 'buy_order_vp'", ViewPager.class);
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", TabLayout.class);
    // img_back has no field on the target; the view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped here, because imgBack takes no parameter.
        target.imgBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard is what makes a repeated unbind fail, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.buy_order_vp = null;
    target.tab_title = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
