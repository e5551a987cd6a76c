/*
 * Binds ShopAuthContactInfoActivity's toolbar, status-bar container and four input fields as
 * required views. It then attaches debounced listeners that forward to target.onClick for the
 * verify-code view, the next view and the back view; the first two are also stored in activity
 * fields. unbind clears all eight fields and all three listeners and then marks the binding as
 * spent.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ShopAuthContactInfoActivity_ViewBinding<T extends ShopAuthContactInfoActivity> implements Unbinder {
  protected T target;

  private View view2131297571;

  private View view2131297577;

  private View view2131296673;

  @UiThread
  public ShopAuthContactInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.ed_phone_num = Utils.findRequiredViewAsType(source, R.id.ed_phone_num, "field 'ed_phone_num'", EditText.class);
    target.ed_verify_num = Utils.findRequiredViewAsType(source, R.id.ed_verify_num, "field 'ed_verify_num'", EditText.class);
    target.ed_commend_name = Utils.findRequiredViewAsType(source, R.id.ed_commend_name, "field 'ed_commend_name'", EditText.class);
    target.ed_commend_phone_num = Utils.findRequiredViewAsType(source, R.id.ed_commend_phone_num, "field 'ed_commend_phone_num'", EditText.class);
    // A single lookup serves both the field and the listener; castView then requires the view to
    // be a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_Verify_code, "field 'tv_get_Verify_code' and method 'onClick'");
    target.tv_get_Verify_code = Utils.castView(view, R.id.tv_get_Verify_code, "field 'tv_get_Verify_code'", TextView.class);
    view2131297571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_go_next must be assigned here because authUser enables and disables it while a submission
    // is in flight.
    view = Utils.findRequiredView(source, R.id.tv_go_next, "field 'tv_go_next' and method 'onClick'");
    target.tv_go_next = Utils.castView(view, R.id.tv_go_next, "field 'tv_go_next'", TextView.class);
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view gets only a listener; onClick finishes the activity for its id.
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
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.ed_phone_num = null;
    target.ed_verify_num = null;
    target.ed_commend_name = null;
    target.ed_commend_phone_num = null;
    target.tv_get_Verify_code = null;
    target.tv_go_next = null;

    // Listeners are detached before the cached views are dropped, so a view that outlives the
    // activity no longer calls onClick.
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;

    this.target = null;
  }
}
