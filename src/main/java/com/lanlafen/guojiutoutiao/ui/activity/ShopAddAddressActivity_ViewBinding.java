/*
 * Connects `ShopAddAddressActivity` to its layout. The constructor looks up the required views in
 * `source`, stores them in the activity's fields, and routes clicks on the address field, the back
 * button and the save button to the activity's `onClick` through debouncing listeners. `unbind`
 * clears the fields and listeners it set, and can be called only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ShopAddAddressActivity_ViewBinding<T extends ShopAddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so `unbind` can remove their listeners even when the
   * target has no field for them, as with `img_back` and `tv_save`.
   */
  private View tvAddressView;

  private View imgBackView;

  private View tvSaveView;

  public ShopAddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_phone_num = Utils.findRequiredViewAsType(source, R.id.ed_phone_num, "field 'ed_phone_num'", EditText.class);
    target.ed_address_detial = Utils.findRequiredViewAsType(source, R.id.ed_address_detial, "field 'ed_address_detial'", EditText.class);
    // `tv_address` is both a field and a click source, so it is fetched once and cast separately.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and save views are bound only for clicks; the activity's `onClick` tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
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
    // Throws when the binding was already cleared, so a double unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.ed_name = null;
    target.ed_phone_num = null;
    target.ed_address_detial = null;
    target.tv_address = null;

    // Listeners are removed through the stored views, which drops the listeners' references to the
    // target.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
