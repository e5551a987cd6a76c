/*
 * Binds the three view fields of FriendVideoListFragment to views found by id in the inflated
 * layout, and sets them back to null on unbind. Each lookup throws if the view is missing or has
 * the wrong type, and the message names the field.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class FriendVideoListFragment_ViewBinding<T extends FriendVideoListFragment> implements Unbinder {
  protected T target;

  public FriendVideoListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The RecyclerView field is bound to the layout id infor_recyclerview, not to an id matching
    // the field name.
    target.video_recyclerview = Utils.findRequiredViewAsType(source, R.id.infor_recyclerview, "field 'video_recyclerview'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.iv_nodata_bg = Utils.findRequiredViewAsType(source, R.id.iv_nodata_bg, "field 'iv_nodata_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_recyclerview = null;
    target.swipe_refresh = null;
    target.iv_nodata_bg = null;
  }
}
