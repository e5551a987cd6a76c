/*
 * Assigns VideoPagerActivity's video_recyclerview from the layout, failing if the id is missing or
 * the view is not a RecyclerView. unbind() nulls that field and clears target, so a second
 * unbind() throws.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

/**
 * Binds the pager list of VideoPagerActivity.
 */
public class VideoPagerActivity_ViewBinding<T extends VideoPagerActivity> implements Unbinder {
  protected T target;

  public VideoPagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.video_recyclerview = Utils.findRequiredViewAsType(source, R.id.video_recyclerview, "field 'video_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.video_recyclerview = null;

    this.target = null;
  }
}
