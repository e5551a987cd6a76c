/*
 * Links BankWithdrawActivity's fields and click handler to views in its layout, and undoes that
 * link. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. Clicks on the three clickable views go to onViewClicked. Those three views are kept
 * in private fields so unbind can detach their listeners before it clears everything.
 */
package com.lanlafen.guojiutoutiao.ui.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class BankWithdrawActivity_ViewBinding<T extends BankWithdrawActivity> implements Unbinder {
  protected T target;

  private View viewLayDefAddBank;

  private View viewLayBankDef;

  private View viewBtnWithdraw;

  /**
   * Each lookup fails with an exception naming the field if the id is missing from the layout or
   * has the wrong type.
   */
  @UiThread
  public BankWithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layDefAddBank, "field 'layDefAddBank' and method 'onViewClicked'");
    target.layDefAddBank = Utils.castView(view, R.id.layDefAddBank, "field 'layDefAddBank'", LinearLayout.class);
    viewLayDefAddBank = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // then forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layBankDef, "field 'layBankDef' and method 'onViewClicked'");
    target.layBankDef = Utils.castView(view, R.id.layBankDef, "field 'layBankDef'", RelativeLayout.class);
    viewLayBankDef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.imgBankLogo, "field 'imgBankLogo'", ImageView.class);
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txtBankName, "field 'txtBankName'", TextView.class);
    // The btnWithdraw view is stored in the field logininCardholder, which the activity's text
    // watcher restyles.
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "field 'logininCardholder' and method 'onViewClicked'");
    target.logininCardholder = Utils.castView(view, R.id.btnWithdraw, "field 'logininCardholder'", TextView.class);
    viewBtnWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edit_withnumber = Utils.findRequiredViewAsType(source, R.id.edit_withnumber, "field 'edit_withnumber'", TextView.class);
    target.txtWithMsg = Utils.findRequiredViewAsType(source, R.id.txtWithMsg, "field 'txtWithMsg'", TextView.class);
  }

  /**
   * May be called only once: a second call finds target already null and throws. Nulling the
   * fields and listeners releases the references to the activity and its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_title = null;
    target.toolbar = null;
    target.layDefAddBank = null;
    target.layBankDef = null;
    target.imgBankLogo = null;
    target.txtBankName = null;
    target.logininCardholder = null;
    target.edit_withnumber = null;
    target.txtWithMsg = null;

    viewLayDefAddBank.setOnClickListener(null);
    viewLayDefAddBank = null;
    viewLayBankDef.setOnClickListener(null);
    viewLayBankDef = null;
    viewBtnWithdraw.setOnClickListener(null);
    viewBtnWithdraw = null;

    this.target = null;
  }
}
