/*
 * Connects ShopAuthActivity's layout to its fields and its click handler. The constructor looks up
 * the toolbar and the status-bar container as required views, then attaches debounced listeners to
 * four views; each listener forwards to target.onClick, which switches on the view id. unbind
 * reverses every step and can run only once per binding.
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

public class ShopAuthActivity_ViewBinding<T extends ShopAuthActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept in these fields so that unbind can detach their listeners
   * afterwards.
   */
  private View view2131296673;

  private View view2131297912;

  private View view2131297991;

  private View view2131297739;

  @UiThread
  public ShopAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the layout lacks this id or the view has another
    // type, so a layout change surfaces at bind time instead of as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296673 = view;
    // The debouncing listener drops a tap that arrives before the previous tap's reset has run, so
    // a quick double tap starts the next activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_enterprise, "method 'onClick'");
    view2131297912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_user, "method 'onClick'");
    view2131297991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_state, "method 'onClick'");
    view2131297739 = view;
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
    // A second call fails here because this.target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131297912.setOnClickListener(null);
    view2131297912 = null;
    view2131297991.setOnClickListener(null);
    view2131297991 = null;
    view2131297739.setOnClickListener(null);
    view2131297739 = null;

    this.target = null;
  }
}
