/*
 * Binds the address screen's toolbar, status bar, list and empty view into
 * ShopGoodsAddressctivity, and sends clicks on img_back and img_right to its onClick, which
 * switches on the view id. unbind clears those fields, detaches both listeners and then drops the
 * target, so it can run only once per instance.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ShopGoodsAddressctivity_ViewBinding<T extends ShopGoodsAddressctivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View imgRightView;

  public ShopGoodsAddressctivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.address_recyclerview = Utils.findRequiredViewAsType(source, R.id.address_recyclerview, "field 'address_recyclerview'", RecyclerView.class);
    // Found as a plain View with no cast, matching the View type of the view_no_data field.
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    // Both listeners call the same onClick(View), passing the clicked view so it can branch on the
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_right has no field on the target; the view is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onClick'");
    imgRightView = view;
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
    // target is cleared at the end of this method, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.address_recyclerview = null;
    target.view_no_data = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;

    this.target = null;
  }
}
