/*
 * Connects BindPhoneNumberActivity's ten annotated view fields to the views of its layout, and
 * clears them again. The constructor assigns each field from source by its id. unbind nulls all of
 * them and drops the activity reference. Calling unbind a second time throws
 * IllegalStateException, because target is already null.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

public class BindPhoneNumberActivity_ViewBinding<T extends BindPhoneNumberActivity> implements Unbinder {
  protected T target;

  public BindPhoneNumberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class. The layout must
    // therefore hold all ten ids with matching types; the quoted text only names the field in that
    // error.
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    // The view under this id must be a RoundImageView, or the cast check fails.
    target.img_fienhonelog = Utils.findRequiredViewAsType(source, R.id.img_fienhonelog, "field 'img_fienhonelog'", RoundImageView.class);
    target.tv_wenchat = Utils.findRequiredViewAsType(source, R.id.tv_wenchat, "field 'tv_wenchat'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.wechatph = Utils.findRequiredViewAsType(source, R.id.wechatph, "field 'wechatph'", EditText.class);
    target.ed_webchn = Utils.findRequiredViewAsType(source, R.id.ed_webchn, "field 'ed_webchn'", EditText.class);
    target.tv_codenumber = Utils.findRequiredViewAsType(source, R.id.tv_codenumber, "field 'tv_codenumber'", TextView.class);
    target.nextlog = Utils.findRequiredViewAsType(source, R.id.nextlog, "field 'nextlog'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rel_status_bar = null;
    target.toolbar = null;
    target.text_title = null;
    target.img_fienhonelog = null;
    target.tv_wenchat = null;
    target.iv_sex = null;
    target.wechatph = null;
    target.ed_webchn = null;
    target.tv_codenumber = null;
    target.nextlog = null;

    this.target = null;
  }
}
