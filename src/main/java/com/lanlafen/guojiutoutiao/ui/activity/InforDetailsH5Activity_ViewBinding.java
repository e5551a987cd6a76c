/*
 * ButterKnife binding that fills InforDetailsH5Activity's title, toolbar and web view fields from
 * source by id, and sets them back to null in unbind.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.Html5Webview;

public class InforDetailsH5Activity_ViewBinding<T extends InforDetailsH5Activity> implements Unbinder {
  protected T target;

  public InforDetailsH5Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fails at bind time if the webview id is missing from the layout or the view is not an
    // Html5Webview.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", Html5Webview.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_title = null;
    target.toolbar = null;
    target.webview = null;

    this.target = null;
  }
}
