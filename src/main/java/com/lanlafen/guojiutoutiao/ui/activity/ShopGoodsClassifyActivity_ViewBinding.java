/*
 * Connects ShopGoodsClassifyActivity's bound fields and click methods to the views found in a
 * source view, using ButterKnife's Utils and DebouncingOnClickListener, and undoes this in unbind.
 * The constructor looks up each required view by ID and assigns it to the matching activity field.
 * For the five clickable views it keeps a reference and installs a listener that forwards to
 * onClick or onTopClick. unbind clears the fields, removes the listeners and drops the target, and
 * a second call throws IllegalStateException.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

/**
 * The type parameter lets the same binding serve a subclass of the activity.
 */
public class ShopGoodsClassifyActivity_ViewBinding<T extends ShopGoodsClassifyActivity> implements Unbinder {
  /**
   * This is set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewClassify1;

  private View viewClassify2;

  private View viewClassify3;

  private View imgBack;

  private View imgRight;

  @UiThread
  public ShopGoodsClassifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each quoted description is the text ButterKnife puts in its error when a required ID is
    // missing from the source view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.grid_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.grid_swipe_refresh, "field 'grid_swipe_refresh'", SwipeRefreshLayout.class);
    target.list_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.list_swipe_refresh, "field 'list_swipe_refresh'", SwipeRefreshLayout.class);
    target.grid_recyclerview = Utils.findRequiredViewAsType(source, R.id.grid_recyclerview, "field 'grid_recyclerview'", RecyclerView.class);
    target.list_recyclerview = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'list_recyclerview'", RecyclerView.class);
    // No type is checked here because these fields are plain View.
    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    target.tv_classify_1 = Utils.findRequiredViewAsType(source, R.id.tv_classify_1, "field 'tv_classify_1'", TextView.class);
    target.tv_classify_2 = Utils.findRequiredViewAsType(source, R.id.tv_classify_2, "field 'tv_classify_2'", TextView.class);
    target.tv_classify_3 = Utils.findRequiredViewAsType(source, R.id.tv_classify_3, "field 'tv_classify_3'", TextView.class);
    target.img_classify_1 = Utils.findRequiredViewAsType(source, R.id.img_classify_1, "field 'img_classify_1'", ImageView.class);
    target.img_classify_2 = Utils.findRequiredViewAsType(source, R.id.img_classify_2, "field 'img_classify_2'", ImageView.class);
    target.img_classify_3 = Utils.findRequiredViewAsType(source, R.id.img_classify_3, "field 'img_classify_3'", ImageView.class);
    target.img_classify = Utils.findRequiredViewAsType(source, R.id.img_classify, "field 'img_classify'", ImageView.class);
    target.view_classify = Utils.findRequiredView(source, R.id.view_classify, "field 'view_classify'");
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    // All three filter tabs forward to the same onClick, which tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.view_classify_1, "method 'onClick'");
    viewClassify1 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not open and close a panel at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_classify_2, "method 'onClick'");
    viewClassify2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_classify_3, "method 'onClick'");
    viewClassify3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and the mode switch both go to onTopClick.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onTopClick'");
    imgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onTopClick'");
    imgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail at once instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.grid_swipe_refresh = null;
    target.list_swipe_refresh = null;
    target.grid_recyclerview = null;
    target.list_recyclerview = null;
    target.view_no_data = null;
    target.tv_classify_1 = null;
    target.tv_classify_2 = null;
    target.tv_classify_3 = null;
    target.img_classify_1 = null;
    target.img_classify_2 = null;
    target.img_classify_3 = null;
    target.img_classify = null;
    target.view_classify = null;
    target.edit_search = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity.
    viewClassify1.setOnClickListener(null);
    viewClassify1 = null;
    viewClassify2.setOnClickListener(null);
    viewClassify2 = null;
    viewClassify3.setOnClickListener(null);
    viewClassify3 = null;
    imgBack.setOnClickListener(null);
    imgBack = null;
    imgRight.setOnClickListener(null);
    imgRight = null;

    // This is cleared last, so any later call hits the guard above.
    this.target = null;
  }
}
