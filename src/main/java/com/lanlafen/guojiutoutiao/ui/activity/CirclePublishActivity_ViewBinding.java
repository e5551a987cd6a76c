/*
 * Binds the views of a publish screen's layout to fields of a CirclePublishActivity and routes
 * their clicks back to it, as a ButterKnife Unbinder. The constructor looks up each view by id in
 * the source view, casts it where a field needs a narrower type, and attaches a debouncing click
 * listener to eight views: seven forward the clicked view to target.OnClick, and img_back calls
 * target.imgBack. Each clickable view is also kept in a private field so that unbind can detach
 * its listener. unbind may run only once after construction, and it clears both the target's
 * fields and the listeners.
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
import com.lanlafen.guojiutoutiao.widget.NoScrollGridView;

/**
 * The type parameter lets the same binder fill fields of CirclePublishActivity or of a subclass of
 * it.
 */
public class CirclePublishActivity_ViewBinding<T extends CirclePublishActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The private view fields exist only for unbind; hasdwlView, imgVideoDeleteView and imgBackView
   * have no matching field on the target, so these are the only references through which their
   * listeners can be removed.
   */
  private View imgRightView;

  private View checkView;

  private View photoView;

  private View shareMediaView;

  private View imgVideoView;

  private View imgBackView;

  private View hasdwlView;

  private View imgVideoDeleteView;

  /**
   * Every lookup is required: a missing id, or a view whose class does not match the requested
   * type, makes the Utils call throw. The quoted strings only name the field or method in that
   * exception message.
   */
  public CirclePublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    View view;
    // findRequiredView followed by castView keeps the untyped View, so the same object can be
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'OnClick'");
    target.img_right = Utils.castView(view, R.id.img_right, "field 'img_right'", ImageView.class);
    imgRightView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap does not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OnClick receives the clicked view, so it has to tell the seven sources apart by the
        // view's id.
        target.OnClick(p0);
      }
    });
    // Field names and layout ids differ here and below (ed_release from ed_content, view_share
    // from view_share_media, tv_share_title from tv_share_content), so renaming either side must
    // keep this mapping.
    target.ed_release = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_release'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.griv_photo, "field 'myGridView'", NoScrollGridView.class);
    target.tv_addres = Utils.findRequiredViewAsType(source, R.id.tv_addres, "field 'tv_addres'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chark, "field 'iv_chark' and method 'OnClick'");
    target.iv_chark = Utils.castView(view, R.id.iv_chark, "field 'iv_chark'", ImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.addFaceToolView = Utils.findRequiredView(source, R.id.add_tool, "field 'addFaceToolView'");
    target.iv_fasdwa = Utils.findRequiredViewAsType(source, R.id.iv_fasdwa, "field 'iv_fasdwa'", ImageView.class);
    target.view_fasdwa = Utils.findRequiredView(source, R.id.view_fasdwa, "field 'view_fasdwa'");
    target.activityRootView = Utils.findRequiredView(source, R.id.container, "field 'activityRootView'");
    target.llajwef = Utils.findRequiredView(source, R.id.llajwef, "field 'llajwef'");
    view = Utils.findRequiredView(source, R.id.iv_tphoto, "field 'iv_tphoto' and method 'OnClick'");
    target.iv_tphoto = view;
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.view_video = Utils.findRequiredView(source, R.id.view_video, "field 'view_video'");
    view = Utils.findRequiredView(source, R.id.view_share_media, "field 'view_share' and method 'OnClick'");
    target.view_share = view;
    shareMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video, "field 'img_video' and method 'OnClick'");
    target.img_video = Utils.castView(view, R.id.img_video, "field 'img_video'", ImageView.class);
    imgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_share_title = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'tv_share_title'", TextView.class);
    target.img_share_photo = Utils.findRequiredViewAsType(source, R.id.img_share_photo, "field 'img_share_photo'", ImageView.class);
    // img_back is the one view wired to imgBack instead of OnClick.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hasdwl, "method 'OnClick'");
    hasdwlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_delete, "method 'OnClick'");
    imgVideoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rel_status_bar = null;
    target.img_right = null;
    target.ed_release = null;
    target.myGridView = null;
    target.tv_addres = null;
    target.iv_chark = null;
    target.addFaceToolView = null;
    target.iv_fasdwa = null;
    target.view_fasdwa = null;
    target.activityRootView = null;
    target.llajwef = null;
    target.iv_tphoto = null;
    target.view_video = null;
    target.view_share = null;
    target.img_video = null;
    target.tv_share_title = null;
    target.img_share_photo = null;

    // Removing each listener drops the anonymous class that captures the activity, so a view that
    // outlives the activity no longer keeps it reachable.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    shareMediaView.setOnClickListener(null);
    shareMediaView = null;
    imgVideoView.setOnClickListener(null);
    imgVideoView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    hasdwlView.setOnClickListener(null);
    hasdwlView = null;
    imgVideoDeleteView.setOnClickListener(null);
    imgVideoDeleteView = null;
  }
}
