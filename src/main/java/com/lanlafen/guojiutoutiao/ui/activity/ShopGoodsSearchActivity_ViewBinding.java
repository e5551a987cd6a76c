/*
 * Finds ShopGoodsSearchActivity's annotated views in the source view, assigns them to its fields
 * and routes tv_right clicks to onRightFinsh. unbind undoes this by nulling those fields,
 * detaching the listener and dropping target, so a second call throws IllegalStateException.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.FlowLayout;

public class ShopGoodsSearchActivity_ViewBinding<T extends ShopGoodsSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_right view so unbind can remove the listener installed on it.
   */
  private View view2131297737;

  @UiThread
  public ShopGoodsSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail right here, at bind time, when an id is missing or the view has the
    // wrong type, rather than leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.fl_hot_search = Utils.findRequiredViewAsType(source, R.id.fl_hot_search, "field 'fl_hot_search'", FlowLayout.class);
    target.fl_his_search = Utils.findRequiredViewAsType(source, R.id.fl_his_search, "field 'fl_his_search'", FlowLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.view_delete_his_rec = Utils.findRequiredView(source, R.id.view_delete_his_rec, "field 'view_delete_his_rec'");
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onRightFinsh'");
    view2131297737 = view;
    // DebouncingOnClickListener filters repeated rapid clicks, so a quick double tap calls
    // onRightFinsh once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightFinsh(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.fl_hot_search = null;
    target.fl_his_search = null;
    target.edit_search = null;
    target.view_delete_his_rec = null;

    // Clearing the listener stops the view from keeping the activity reachable through target.
    view2131297737.setOnClickListener(null);
    view2131297737 = null;

    this.target = null;
  }
}
