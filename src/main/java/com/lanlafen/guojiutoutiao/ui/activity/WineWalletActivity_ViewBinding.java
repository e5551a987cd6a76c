/*
 * Binds WineWalletActivity's title, toolbar and list views from a root view in the constructor,
 * and clears them in unbind.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.XListview.XListView;

public class WineWalletActivity_ViewBinding<T extends WineWalletActivity> implements Unbinder {
  protected T target;

  public WineWalletActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong type; the quoted field name appears in the
    // error.
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_title = null;
    target.toolbar = null;
    target.xListView = null;

    this.target = null;
  }
}
