/*
 * Connects AdvertisingActivity's five annotated view fields to the views of a layout, and clears
 * them again. The constructor looks up each id in source and assigns the view to its field. unbind
 * sets every field back to null and drops the activity reference. A second unbind call throws
 * IllegalStateException.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.Html5Webview;

public class AdvertisingActivity_ViewBinding<T extends AdvertisingActivity> implements Unbinder {
  protected T target;

  public AdvertisingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class; the quoted text only names the field in that error.
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", Html5Webview.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.text_title = null;
    target.toolbar = null;
    target.tv_title = null;
    target.tv_time = null;
    target.webview = null;

    this.target = null;
  }
}
