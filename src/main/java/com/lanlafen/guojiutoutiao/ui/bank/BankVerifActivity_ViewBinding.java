/*
 * Binds the views of BankVerifActivity by id and hooks its two buttons to onViewClicked. The
 * constructor finds each required view in source and stores it in the activity's field. For the
 * code button and the confirm button, it also attaches a debouncing click listener and keeps the
 * view in a field of its own. unbind nulls the activity's fields and removes those two listeners.
 * It then drops the target, so a second call throws.
 */
package com.lanlafen.guojiutoutiao.ui.bank;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class BankVerifActivity_ViewBinding<T extends BankVerifActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener attached below.
   */
  private View tvCodetimeNumberView;

  private View logininCardholderView;

  public BankVerifActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.relStatusBar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'relStatusBar'", RelativeLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    // The field named tvCardholder is bound to R.id.tv_phone, so at runtime it holds the phone
    // number input.
    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvCardholder'", EditText.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", EditText.class);
    // The view is fetched untyped first, so the same object can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_codetime_number, "field 'tvCodetimeNumber' and method 'onViewClicked'");
    target.tvCodetimeNumber = Utils.castView(view, R.id.tv_codetime_number, "field 'tvCodetimeNumber'", TextView.class);
    tvCodetimeNumberView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before it forwards one to
    // onViewClicked, which avoids firing duplicate code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCardholder = Utils.findRequiredViewAsType(source, R.id.ll_cardholder, "field 'llCardholder'", LinearLayout.class);
    // Same pattern as the code button: both the field and the listener come from one lookup, and
    // both buttons share onViewClicked.
    view = Utils.findRequiredView(source, R.id.loginin_cardholder, "field 'logininCardholder' and method 'onViewClicked'");
    target.logininCardholder = Utils.castView(view, R.id.loginin_cardholder, "field 'logininCardholder'", TextView.class);
    logininCardholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relStatusBar = null;
    target.textTitle = null;
    target.toolbar = null;
    target.titleLine = null;
    target.tvCardholder = null;
    target.tvCardNumber = null;
    target.tvCodetimeNumber = null;
    target.llCardholder = null;
    target.logininCardholder = null;
    target.container = null;

    // Removing the listeners stops taps after unbind from reaching an activity whose fields are
    // already null.
    tvCodetimeNumberView.setOnClickListener(null);
    tvCodetimeNumberView = null;
    logininCardholderView.setOnClickListener(null);
    logininCardholderView = null;

    this.target = null;
  }
}
