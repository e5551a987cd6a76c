/*
 * Binds ShopAuthCommitCompleteActivity's toolbar and status-bar container as required views, and
 * attaches one debounced listener to the back view that calls target.Onclick. unbind clears both
 * fields and that listener and then marks the binding as spent.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ShopAuthCommitCompleteActivity_ViewBinding<T extends ShopAuthCommitCompleteActivity> implements Unbinder {
  protected T target;

  private View view2131296673;

  @UiThread
  public ShopAuthCommitCompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    // The back view is looked up only to receive a listener, so no activity field is assigned for
    // it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'Onclick'");
    view2131296673 = view;
    // Debouncing keeps a double tap from calling Onclick twice before the first tap's reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;

    view2131296673.setOnClickListener(null);
    view2131296673 = null;

    this.target = null;
  }
}
