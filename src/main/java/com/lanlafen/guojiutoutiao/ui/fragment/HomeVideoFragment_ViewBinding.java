/*
 * Binds six views of HomeVideoFragment's layout into its fields and routes clicks on the publish
 * view to target.OnClick, through ButterKnife's Unbinder. The publish view is also kept in a field
 * of its own. That way unbind can still remove its listener after nulling the target's fields.
 * unbind finally clears target, so a second call throws.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class HomeVideoFragment_ViewBinding<T extends HomeVideoFragment> implements Unbinder {
  protected T target;

  /**
   * This is kept apart from target.video_publish, which unbind nulls first, so the listener can
   * still be detached afterwards.
   */
  private View videoPublishClickView;

  public HomeVideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the OnClick method, so a missing id reports both in
    // its error.
    View videoPublishView = Utils.findRequiredView(source, R.id.view_video_publish, "field 'video_publish' and method 'OnClick'");
    target.video_publish = videoPublishView;
    videoPublishClickView = videoPublishView;
    // DebouncingOnClickListener drops a click that follows one it has just handled, so a fast
    // double tap opens the login screen or popup only once.
    videoPublishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick();
      }
    });
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.video_recyclerview = Utils.findRequiredViewAsType(source, R.id.video_recyclerview, "field 'video_recyclerview'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.iv_nodata_bg = Utils.findRequiredViewAsType(source, R.id.iv_nodata_bg, "field 'iv_nodata_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.video_publish = null;
    target.rel_status_bar = null;
    target.video_recyclerview = null;
    target.swipe_refresh = null;
    target.iv_nodata_bg = null;

    // The listener is removed so the view no longer holds a reference back to the fragment.
    videoPublishClickView.setOnClickListener(null);
    videoPublishClickView = null;

    this.target = null;
  }
}
