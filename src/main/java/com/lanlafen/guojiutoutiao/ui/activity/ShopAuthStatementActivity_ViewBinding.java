/*
 * Binds ShopAuthStatementActivity's toolbar and status-bar container and sends clicks on img_back
 * to its onClick. The back view is kept only so unbind can remove its listener. unbind clears the
 * two fields, detaches the listener and nulls the target, so a second call throws.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ShopAuthStatementActivity_ViewBinding<T extends ShopAuthStatementActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public ShopAuthStatementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rel_status_bar, "field 'rel_status_bar'");
    target.rel_status_bar = Utils.castView(view, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    // img_back is looked up only to attach the click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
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

    // The listener captures target, so it is removed before the view reference is dropped.
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
