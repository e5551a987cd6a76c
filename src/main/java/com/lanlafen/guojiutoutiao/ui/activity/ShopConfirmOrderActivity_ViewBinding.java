/*
 * Binds the order-confirmation screen's views under a source view into fields of the target
 * activity, and sends clicks on seven of those views to target.onClick; unbind undoes all of it.
 * The constructor looks up each required id under source, casts it to the field's type and assigns
 * it. For each clickable view it keeps its own reference, so unbind can detach the listener
 * without going through the target. The target reference is set once in the constructor and
 * cleared as the last step of unbind, so unbind works only once per instance.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

/**
 * T must declare every field assigned below and an onClick(View) method, since the constructor
 * writes to those fields and the listeners call that method directly.
 */
public class ShopConfirmOrderActivity_ViewBinding<T extends ShopConfirmOrderActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Held so unbind can clear this view's listener; the other six View fields below do the same for
   * their own ids.
   */
  private View toBuyView;

  private View imgBackView;

  private View viewToSelAddressView;

  private View viewPayTypeWxView;

  private View viewPayTypeAlView;

  private View viewPayTypeHdView;

  private View viewPayTypeKdView;

  /**
   * source is the root searched for every id. If any id is missing, construction stops with an
   * exception whose message comes from the quoted description string.
   */
  public ShopConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class; the quoted text is used only in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tv_address_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.img_avacter = Utils.findRequiredViewAsType(source, R.id.img_avacter, "field 'img_avacter'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    target.img_auth = Utils.findRequiredViewAsType(source, R.id.img_auth, "field 'img_auth'", ImageView.class);
    target.id_goods_title = Utils.findRequiredViewAsType(source, R.id.id_goods_title, "field 'id_goods_title'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tv_goods_count'", TextView.class);
    target.tv_post_cast = Utils.findRequiredViewAsType(source, R.id.tv_post_cast, "field 'tv_post_cast'", TextView.class);
    target.tv_sum_count = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tv_sum_count'", TextView.class);
    target.img_pay_type_wx = Utils.findRequiredViewAsType(source, R.id.img_pay_type_wx, "field 'img_pay_type_wx'", ImageView.class);
    target.img_pay_type_al = Utils.findRequiredViewAsType(source, R.id.img_pay_type_al, "field 'img_pay_type_al'", ImageView.class);
    target.img_pay_type_hd = Utils.findRequiredViewAsType(source, R.id.img_pay_type_hd, "field 'img_pay_type_hd'", ImageView.class);
    target.img_pay_type_kd = Utils.findRequiredViewAsType(source, R.id.img_pay_type_kd, "field 'img_pay_type_kd'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // tv_to_buy is the only view here that is both a target field and a click source, so it is
    // found once as a plain View, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tv_to_buy' and method 'onClick'");
    target.tv_to_buy = Utils.castView(view, R.id.tv_to_buy, "field 'tv_to_buy'", TextView.class);
    toBuyView = view;
    // All seven listeners forward to the same target.onClick, so that method must tell them apart
    // by the clicked view's id. DebouncingOnClickListener drops clicks that arrive while an
    // earlier one is still pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are looked up only for their clicks and the target gets no field for
    // them; the description names just the method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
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
    // The four payment-type rows each get their own listener and stored reference, even though all
    // of them call the same method.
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
    view = Utils.findRequiredView(source, R.id.view_pay_type_hd, "method 'onClick'");
    viewPayTypeHdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pay_type_kd, "method 'onClick'");
    viewPayTypeKdView = view;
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
    // A second call finds target already null and fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.tv_address_name = null;
    target.tv_address_phone = null;
    target.tv_address = null;
    target.img_avacter = null;
    target.tv_name = null;
    target.img_pic = null;
    target.img_auth = null;
    target.id_goods_title = null;
    target.tv_goods_price = null;
    target.tv_goods_count = null;
    target.tv_post_cast = null;
    target.tv_sum_count = null;
    target.img_pay_type_wx = null;
    target.img_pay_type_al = null;
    target.img_pay_type_hd = null;
    target.img_pay_type_kd = null;
    target.tv_tip = null;
    target.tv_to_buy = null;

    // Listeners are removed through the stored views, because most of these views have no field on
    // the target. Removing them also keeps the anonymous listeners from holding on to the target.
    toBuyView.setOnClickListener(null);
    toBuyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    viewToSelAddressView.setOnClickListener(null);
    viewToSelAddressView = null;
    viewPayTypeWxView.setOnClickListener(null);
    viewPayTypeWxView = null;
    viewPayTypeAlView.setOnClickListener(null);
    viewPayTypeAlView = null;
    viewPayTypeHdView.setOnClickListener(null);
    viewPayTypeHdView = null;
    viewPayTypeKdView.setOnClickListener(null);
    viewPayTypeKdView = null;

    // Cleared last, so that the guard at the top catches any repeated call.
    this.target = null;
  }
}
