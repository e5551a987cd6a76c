/*
 * Connects ShopHtmlTexActivity's toolbar, status-bar container and Html5Webview to its fields, and
 * routes back-image clicks to its onClick. unbind sets those fields to null, detaches the listener
 * and clears the target.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.Html5Webview;

public class ShopHtmlTexActivity_ViewBinding<T extends ShopHtmlTexActivity> implements Unbinder {
  /**
   * Held until unbind. A null value here marks the bindings as cleared.
   */
  protected T target;

  /**
   * Back view, kept so unbind can remove its listener.
   */
  private View view2131296673;

  public ShopHtmlTexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    // Throws at bind time if the webview id is missing or its view is not an Html5Webview.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", Html5Webview.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296673 = view;
    // Debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.webview = null;

    view2131296673.setOnClickListener(null);
    view2131296673 = null;

    this.target = null;
  }
}
