/*
 * Finds ShopGuoJiuAttenActivity's toolbar, status-bar container, RecyclerView and no-data view in
 * the source view and routes img_back clicks to the activity's onClick through a debouncing
 * listener. unbind nulls those fields, detaches the listener and clears target, so a second call
 * throws IllegalStateException.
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

public class ShopGuoJiuAttenActivity_ViewBinding<T extends ShopGuoJiuAttenActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the img_back view so unbind can clear the listener set on it.
   */
  private View view2131296673;

  @UiThread
  public ShopGuoJiuAttenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.atten_recyclerview = Utils.findRequiredViewAsType(source, R.id.atten_recyclerview, "field 'atten_recyclerview'", RecyclerView.class);
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    // The tapped view is passed on, and the activity's onClick finishes the screen when its id is
    // img_back.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296673 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.atten_recyclerview = null;
    target.view_no_data = null;

    // Removing the listener stops the view from keeping the activity reachable through target.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;

    this.target = null;
  }
}
