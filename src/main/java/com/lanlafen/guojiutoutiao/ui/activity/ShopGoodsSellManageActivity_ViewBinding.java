/*
 * Finds ShopGoodsSellManageActivity's toolbar, status-bar container, ViewPager and TabLayout in
 * the source view and routes img_back clicks to imgBack through a debouncing listener. unbind
 * nulls those fields, detaches the listener and clears target, so calling it twice throws
 * IllegalStateException.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ShopGoodsSellManageActivity_ViewBinding<T extends ShopGoodsSellManageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener set on the img_back view.
   */
  private View view2131296673;

  @UiThread
  public ShopGoodsSellManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.sell_order_vp = Utils.findRequiredViewAsType(source, R.id.sell_order_vp, "field 'sell_order_vp'", ViewPager.class);
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", TabLayout.class);
    // A layout without img_back fails here at bind time, since the lookup is required.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.sell_order_vp = null;
    target.tab_title = null;

    // Detaching the listener stops the view from keeping the activity reachable through target.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;

    this.target = null;
  }
}
