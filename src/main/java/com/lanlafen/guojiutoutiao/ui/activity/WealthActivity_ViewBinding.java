/*
 * Butter Knife binding: the constructor looks up six views by id in source and stores them in the
 * target activity's fields, with findRequiredViewAsType failing when a view is absent or of
 * another type. unbind nulls those fields and then drops the target, so a second call throws.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class WealthActivity_ViewBinding<T extends WealthActivity> implements Unbinder {
  protected T target;

  public WealthActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.wealth_recyclerview = Utils.findRequiredViewAsType(source, R.id.wealth_recyclerview, "field 'wealth_recyclerview'", RecyclerView.class);
    target.lin_login = Utils.findRequiredViewAsType(source, R.id.lin_login, "field 'lin_login'", LinearLayout.class);
    target.tv_homeorderlog = Utils.findRequiredViewAsType(source, R.id.tv_homeorderlog, "field 'tv_homeorderlog'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, which makes a repeated unbind detectable here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_title = null;
    target.toolbar = null;
    target.rel_status_bar = null;
    target.wealth_recyclerview = null;
    target.lin_login = null;
    target.tv_homeorderlog = null;

    this.target = null;
  }
}
