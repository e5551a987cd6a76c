/*
 * Fills MsgListActivity's six view fields and wires the two tab areas and the back image to
 * viewClick through ButterKnife's debouncing click listener. It keeps references to those three
 * clickable views so unbind can detach their listeners. Each required lookup fails if its view is
 * missing. unbind clears the fields, the listeners and the held target, and may run only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class MsgListActivity_ViewBinding<T extends MsgListActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields holds one clickable view, so unbind can remove its listener later.
   */
  private View view2131297909;

  private View view2131297981;

  private View view2131296673;

  @UiThread
  public MsgListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the three clickable lookups before its value is stored in the matching
    // field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.tv_msg_dyn = Utils.findRequiredViewAsType(source, R.id.tv_msg_dyn, "field 'tv_msg_dyn'", TextView.class);
    target.tv_msg_sys = Utils.findRequiredViewAsType(source, R.id.tv_msg_sys, "field 'tv_msg_sys'", TextView.class);
    target.view_dyn_sel = Utils.findRequiredView(source, R.id.view_dyn_sel, "field 'view_dyn_sel'");
    target.view_sys_sel = Utils.findRequiredView(source, R.id.view_sys_sel, "field 'view_sys_sel'");
    view = Utils.findRequiredView(source, R.id.view_dyn, "method 'viewClick'");
    view2131297909 = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view on, so
    // viewClick picks its branch from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sys, "method 'viewClick'");
    view2131297981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'viewClick'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.tv_msg_dyn = null;
    target.tv_msg_sys = null;
    target.view_dyn_sel = null;
    target.view_sys_sel = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // into the released activity.
    view2131297909.setOnClickListener(null);
    view2131297909 = null;
    view2131297981.setOnClickListener(null);
    view2131297981 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;

    this.target = null;
  }
}
