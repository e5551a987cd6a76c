/*
 * Connects ShopAuthEnterpriseInfoActivity to its layout. The constructor looks up each required
 * view by id and assigns it to the matching activity field. It also routes clicks on the back
 * icon, both licence areas and the next button into the activity's onClick. unbind reverses all of
 * this by nulling the fields and detaching the listeners, and it may run only once per binding.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ShopAuthEnterpriseInfoActivity_ViewBinding<T extends ShopAuthEnterpriseInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null in unbind, which uses that to detect a second
   * call.
   */
  protected T target;

  /**
   * Each clicked view is kept so unbind can detach its listener later.
   */
  private View view2131296673;

  private View view2131297913;

  private View view2131297577;

  private View view2131297917;

  @UiThread
  public ShopAuthEnterpriseInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type, so the layout and the fields must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.img_enterprise_license = Utils.findRequiredViewAsType(source, R.id.img_enterprise_license, "field 'img_enterprise_license'", ImageView.class);
    target.tv_enterprise_license = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_license, "field 'tv_enterprise_license'", TextView.class);
    target.img_enterprise_license_pic = Utils.findRequiredViewAsType(source, R.id.img_enterprise_license_pic, "field 'img_enterprise_license_pic'", ImageView.class);
    target.img_goods_license = Utils.findRequiredViewAsType(source, R.id.img_goods_license, "field 'img_goods_license'", ImageView.class);
    target.tv_goods_license = Utils.findRequiredViewAsType(source, R.id.tv_goods_license, "field 'tv_goods_license'", TextView.class);
    target.img_goods_license_pic = Utils.findRequiredViewAsType(source, R.id.img_goods_license_pic, "field 'img_goods_license_pic'", ImageView.class);
    target.ed_license_name = Utils.findRequiredViewAsType(source, R.id.ed_license_name, "field 'ed_license_name'", EditText.class);
    target.ed_organization_num = Utils.findRequiredViewAsType(source, R.id.ed_organization_num, "field 'ed_organization_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296673 = view;
    // The debouncing listener filters out a repeat click that arrives before the first has been
    // handled, then passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both licence areas and the next button share onClick; the activity tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.view_enterprise_license, "method 'onClick'");
    view2131297913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_goods_license, "method 'onClick'");
    view2131297917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_next, "method 'onClick'");
    view2131297577 = view;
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.toolbar = null;
    target.rel_status_bar = null;
    target.img_enterprise_license = null;
    target.tv_enterprise_license = null;
    target.img_enterprise_license_pic = null;
    target.img_goods_license = null;
    target.tv_goods_license = null;
    target.img_goods_license_pic = null;
    target.ed_license_name = null;
    target.ed_organization_num = null;

    // Listeners are removed so the views no longer reach the activity through their click
    // callbacks.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131297913.setOnClickListener(null);
    view2131297913 = null;
    view2131297917.setOnClickListener(null);
    view2131297917 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;

    this.target = null;
  }
}
