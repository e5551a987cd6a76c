/*
 * Binds the six views HomeWealthFragment uses into its fields by id, and clears them on unbind,
 * through ButterKnife's Unbinder. No click listeners are set here: the fragment registers its own
 * in initData and setShowLogin. target is nulled at the end of unbind, so a second call throws.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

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

public class HomeWealthFragment_ViewBinding<T extends HomeWealthFragment> implements Unbinder {
  protected T target;

  public HomeWealthFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.wealth_recyclerview = Utils.findRequiredViewAsType(source, R.id.wealth_recyclerview, "field 'wealth_recyclerview'", RecyclerView.class);
    target.lin_login = Utils.findRequiredViewAsType(source, R.id.lin_login, "field 'lin_login'", LinearLayout.class);
    // findRequiredViewAsType checks the type, so tv_homeorderlog in the layout must be a Button. A
    // missing or differently typed id fails at bind time, not on first use.
    target.tv_homeorderlog = Utils.findRequiredViewAsType(source, R.id.tv_homeorderlog, "field 'tv_homeorderlog'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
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
