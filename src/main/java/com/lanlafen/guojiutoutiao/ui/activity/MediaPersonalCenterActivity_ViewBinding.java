/*
 * Fills MediaPersonalCenterActivity's four view fields by looking up each id in the source view.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind clears those
 * fields and the held target.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class MediaPersonalCenterActivity_ViewBinding<T extends MediaPersonalCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MediaPersonalCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.img_auth = Utils.findRequiredViewAsType(source, R.id.img_auth, "field 'img_auth'", ImageView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.iv_hander_bg = Utils.findRequiredViewAsType(source, R.id.iv_hander_bg, "field 'iv_hander_bg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity no longer holds its views after unbinding.
    target.img_auth = null;
    target.text_title = null;
    target.iv_hander_bg = null;
    target.toolbar = null;

    this.target = null;
  }
}
