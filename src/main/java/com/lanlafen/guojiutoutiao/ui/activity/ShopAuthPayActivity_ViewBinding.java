/*
 * Binds ShopAuthPayActivity's views from the inflated layout and routes clicks on five views to
 * its onClick. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. It also keeps a separate reference to every clicked view so unbind can detach its
 * listener. unbind clears the activity's fields, removes the listeners and drops the target, after
 * which a second call throws.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

/**
 * The target type is generic, so a subclass of the activity can use these same bindings.
 */
public class ShopAuthPayActivity_ViewBinding<T extends ShopAuthPayActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can remove the click listeners; among these views, only
   * tv_go_next is also a field on the activity.
   */
  private View tvGoNextView;

  private View imgBackView;

  private View viewPayTypeWxView;

  private View viewPayTypeAlView;

  private View viewToSelAddressView;

  @UiThread
  public ShopAuthPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these views stops binding in the constructor.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rel_status_bar, "field 'rel_status_bar'");
    target.rel_status_bar = Utils.castView(view, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address_name, "field 'tv_address_name'");
    target.tv_address_name = Utils.castView(view, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_phone, "field 'tv_address_phone'");
    target.tv_address_phone = Utils.castView(view, R.id.tv_address_phone, "field 'tv_address_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pay_type_wx, "field 'img_pay_type_wx'");
    target.img_pay_type_wx = Utils.castView(view, R.id.img_pay_type_wx, "field 'img_pay_type_wx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_pay_type_al, "field 'img_pay_type_al'");
    target.img_pay_type_al = Utils.castView(view, R.id.img_pay_type_al, "field 'img_pay_type_al'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_fp_name, "field 'tv_fp_name'");
    target.tv_fp_name = Utils.castView(view, R.id.tv_fp_name, "field 'tv_fp_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fp_num, "field 'tv_fp_num'");
    target.tv_fp_num = Utils.castView(view, R.id.tv_fp_num, "field 'tv_fp_num'", TextView.class);
    // tv_go_next is both a field and a click source, so it is assigned and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_go_next, "field 'tv_go_next' and method 'onClick'");
    target.tv_go_next = Utils.castView(view, R.id.tv_go_next, "field 'tv_go_next'", TextView.class);
    tvGoNextView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together. Every listener here
    // ends in the same target.onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back has no field in the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pay_type_wx, "method 'onClick'");
    viewPayTypeWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pay_type_al, "method 'onClick'");
    viewPayTypeAlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_to_sel_address, "method 'onClick'");
    viewToSelAddressView = view;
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
    // target is nulled at the end of unbind, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first so the activity stops holding views after unbinding.
    target.toolbar = null;
    target.rel_status_bar = null;
    target.tv_address_name = null;
    target.tv_address_phone = null;
    target.tv_address = null;
    target.tv_price = null;
    target.img_pay_type_wx = null;
    target.img_pay_type_al = null;
    target.tv_fp_name = null;
    target.tv_fp_num = null;
    target.tv_go_next = null;

    // Each listener is removed before its view reference is dropped, since the listener captures
    // target.
    tvGoNextView.setOnClickListener(null);
    tvGoNextView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    viewPayTypeWxView.setOnClickListener(null);
    viewPayTypeWxView = null;
    viewPayTypeAlView.setOnClickListener(null);
    viewPayTypeAlView = null;
    viewToSelAddressView.setOnClickListener(null);
    viewToSelAddressView = null;

    this.target = null;
  }
}
