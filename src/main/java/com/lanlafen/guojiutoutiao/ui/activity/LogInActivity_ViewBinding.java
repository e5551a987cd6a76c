/*
 * Binds eight views of the login layout into a LogInActivity. The constructor resolves each id in
 * the source view and writes it to the matching field. unbind nulls those fields and the held
 * target, so the binding no longer keeps the views or the activity. Construction must come first,
 * and unbind works only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class LogInActivity_ViewBinding<T extends LogInActivity> implements Unbinder {
  protected T target;

  public LogInActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view class throws with the field name in
    // the message, so the layout must keep all eight views.
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
    target.tv_verificationcode = Utils.findRequiredViewAsType(source, R.id.tv_verificationcode, "field 'tv_verificationcode'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.ibtn_wechat_login = Utils.findRequiredViewAsType(source, R.id.ibtn_wechat_login, "field 'ibtn_wechat_login'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rel_status_bar = null;
    target.toolbar = null;
    target.text_title = null;
    target.ed_phone = null;
    target.ed_password = null;
    target.tv_verificationcode = null;
    target.tv_login = null;
    target.ibtn_wechat_login = null;

    this.target = null;
  }
}
