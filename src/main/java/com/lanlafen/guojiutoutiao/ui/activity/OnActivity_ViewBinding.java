/*
 * Fills text_title and toolbar of an OnActivity from its layout, and nulls them in unbind. No
 * click listeners are bound here, so unbind only has fields to clear.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

/**
 * Binds the title and toolbar; initview looks up the rows itself.
 */
public class OnActivity_ViewBinding<T extends OnActivity> implements Unbinder {
  protected T target;

  public OnActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.text_title = null;
    target.toolbar = null;
    // Releases the activity so it can be collected after the view is destroyed.
    this.target = null;
  }
}
