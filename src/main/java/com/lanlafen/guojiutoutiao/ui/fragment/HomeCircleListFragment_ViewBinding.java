/*
 * Looks up five views in the fragment's inflated layout and assigns them to its fields on
 * construction, then nulls them on unbind.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class HomeCircleListFragment_ViewBinding<T extends HomeCircleListFragment> implements Unbinder {
  protected T target;

  public HomeCircleListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Field and id names differ: this list binds infor_recyclerview and the attention list binds
    // infor_recyclerview_h; a missing required id makes the lookup throw.
    target.circle_recyclerview = Utils.findRequiredViewAsType(source, R.id.infor_recyclerview, "field 'circle_recyclerview'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.iv_nodata_bg = Utils.findRequiredViewAsType(source, R.id.iv_nodata_bg, "field 'iv_nodata_bg'", ImageView.class);
    // Untyped lookup, so lin_login gets no cast check.
    target.lin_login = Utils.findRequiredView(source, R.id.lin_login, "field 'lin_login'");
    target.atten_recyclerview = Utils.findRequiredViewAsType(source, R.id.infor_recyclerview_h, "field 'atten_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circle_recyclerview = null;
    target.swipe_refresh = null;
    target.iv_nodata_bg = null;
    target.lin_login = null;
    target.atten_recyclerview = null;

    // Releasing the reference lets the fragment be collected.
    this.target = null;
  }
}
