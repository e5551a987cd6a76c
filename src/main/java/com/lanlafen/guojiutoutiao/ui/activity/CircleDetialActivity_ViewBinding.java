/*
 * Connects CircleDetialActivity's annotated fields and click handlers to its layout, and removes
 * them again. The constructor fills twelve view fields by id and attaches debouncing click
 * listeners to six views. img_back calls imgBack(). iv_send, img_right, view_share, view_comment
 * and view_like all call OnClick(v), which must tell them apart by the view's id. The six clicked
 * views are kept in fields so unbind can detach their listeners before nulling everything.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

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
import com.lanlafen.guojiutoutiao.widget.MyRefreshLayout;

public class CircleDetialActivity_ViewBinding<T extends CircleDetialActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the same view is also the target's iv_send field.
   */
  private View viewIvSend;

  private View viewImgBack;

  private View viewImgRight;

  private View viewShare;

  private View viewComment;

  private View viewLike;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public CircleDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    // Bound as a plain View, so the only check is that the id is present.
    target.activityRootView = Utils.findRequiredView(source, R.id.container, "field 'activityRootView'");
    target.viewSendMsg = Utils.findRequiredView(source, R.id.view_send_msg, "field 'viewSendMsg'");
    target.addFaceToolView = Utils.findRequiredView(source, R.id.add_tool, "field 'addFaceToolView'");
    target.iv_reply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'iv_reply'", ImageView.class);
    target.ed_send = Utils.findRequiredViewAsType(source, R.id.ed_send, "field 'ed_send'", EditText.class);
    // One lookup serves both the field and the click method, so the description names both.
    View view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'OnClick'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", ImageView.class);
    viewIvSend = view;
    // DebouncingOnClickListener ignores clicks while a previous click's re-enable post is pending,
    // so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.myRefreshLayout, "field 'myRefreshLayout'", MyRefreshLayout.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    // Bound only for its click method; the target has no field for this view.
    viewImgBack = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    viewImgBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgBack();
      }
    });
    // Shares OnClick with the other action views; v.getId() is how the handler tells them apart.
    viewImgRight = Utils.findRequiredView(source, R.id.img_right, "method 'OnClick'");
    viewImgRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    viewShare = Utils.findRequiredView(source, R.id.view_share, "method 'OnClick'");
    viewShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    viewComment = Utils.findRequiredView(source, R.id.view_comment, "method 'OnClick'");
    viewComment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    viewLike = Utils.findRequiredView(source, R.id.view_like, "method 'OnClick'");
    viewLike.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.rel_status_bar = null;
    target.activityRootView = null;
    target.viewSendMsg = null;
    target.addFaceToolView = null;
    target.iv_reply = null;
    target.ed_send = null;
    target.iv_send = null;
    target.myRefreshLayout = null;
    target.tv_comment_count = null;
    target.tv_like = null;
    target.img_like = null;

    // Detaching the listeners lets these views drop the anonymous classes that hold the target.
    viewIvSend.setOnClickListener(null);
    viewIvSend = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewLike.setOnClickListener(null);
    viewLike = null;

    this.target = null;
  }
}
