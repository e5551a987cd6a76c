/*
 * Copies the three views a MsgSystemFragment uses out of its inflated layout into the fragment's
 * fields, and sets those fields back to null when the views are released.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.SlideRecyclerView;

public class MsgSystemFragment_ViewBinding<T extends MsgSystemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MsgSystemFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different class. A
    // layout change therefore fails here, not later as a null field.
    target.msg_recyclerview = Utils.findRequiredViewAsType(source, R.id.msg_recyclerview, "field 'msg_recyclerview'", SlideRecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.iv_nodata_bg = Utils.findRequiredViewAsType(source, R.id.iv_nodata_bg, "field 'iv_nodata_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: after the first unbind it is null, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msg_recyclerview = null;
    target.swipe_refresh = null;
    target.iv_nodata_bg = null;

    this.target = null;
  }
}
