/*
 * Binds the withdraw screen's views into a ShopWithdrawActivity and sends taps on four views to
 * its onClick. The constructor looks up seven required views and stores them in the target's
 * fields. It then attaches a debouncing listener to each clickable view and keeps that view in a
 * field of its own so unbind can detach it later. unbind clears the target's fields, removes the
 * four listeners and drops the target, and may run only once after construction.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

/**
 * T lets a subclass of the activity be bound by the same code; target stays non-null from
 * construction until unbind.
 */
public class ShopWithdrawActivity_ViewBinding<T extends ShopWithdrawActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the back image; the three view fields below
   * do the same for their views.
   */
  private View view2131296673;

  private View view2131297996;

  private View view2131297873;

  private View view2131297579;

  public ShopWithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has a different type, so a layout change fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.edit_num = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'edit_num'", EditText.class);
    target.img_wx_sel = Utils.findRequiredViewAsType(source, R.id.img_wx_sel, "field 'img_wx_sel'", ImageView.class);
    target.img_al_sel = Utils.findRequiredViewAsType(source, R.id.img_al_sel, "field 'img_al_sel'", ImageView.class);
    target.tv_tip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tv_tip3'", TextView.class);
    target.tv_mav_value = Utils.findRequiredViewAsType(source, R.id.tv_mav_value, "field 'tv_mav_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296673 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share one handler, so the activity's onClick must tell them apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_wx_pay, "method 'onClick'");
    view2131297996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_al_pay, "method 'onClick'");
    view2131297873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_withdraw, "method 'onClick'");
    view2131297579 = view;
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
    // A second call throws, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.edit_num = null;
    target.img_wx_sel = null;
    target.img_al_sel = null;
    target.tv_tip3 = null;
    target.tv_mav_value = null;

    // Each anonymous listener holds the target, so removing it stops a finished activity from
    // being reached through these views.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131297996.setOnClickListener(null);
    view2131297996 = null;
    view2131297873.setOnClickListener(null);
    view2131297873 = null;
    view2131297579.setOnClickListener(null);
    view2131297579 = null;

    this.target = null;
  }
}
