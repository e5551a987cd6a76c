/*
 * Wires the views of a MyWalletActivity layout onto the activity's fields and later clears them.
 * The constructor looks up each view by id in source and casts it to the field's type. unbind
 * nulls the same six fields so the activity no longer holds them; it must follow construction and
 * may run only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  public MyWalletActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequired call throws an exception naming the field if the id is absent from source,
    // so every listed id must exist in the layout.
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title_line = Utils.findRequiredView(source, R.id.title_line, "field 'title_line'");
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mywallet_money = Utils.findRequiredViewAsType(source, R.id.mywallet_money, "field 'mywallet_money'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_title = null;
    target.toolbar = null;
    target.title_line = null;
    target.rel_status_bar = null;
    target.recyclerView = null;
    target.mywallet_money = null;

    this.target = null;
  }
}
