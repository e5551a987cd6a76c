/*
 * Binds the toolbar and title of a FeedbackActivity and routes taps on img_back to its balckView
 * method. The back view is kept in a field so unbind can remove the listener.
 * DebouncingOnClickListener ignores a tap that comes right after another, so a double tap calls
 * balckView only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

/**
 * Binds the toolbar and title, and routes taps on img_back to balckView.
 */
public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;
  /**
   * Kept only so unbind can detach the listener. The target does not hold this view itself.
   */
  private View imgBackView;

  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    imgBackView = Utils.findRequiredView(source, R.id.img_back, "method 'balckView'");
    imgBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balckView();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.text_title = null;
    // Detaching the listener breaks the view's reference to the anonymous listener and, through
    // it, to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    // After this, a second unbind call throws IllegalStateException.
    this.target = null;
  }
}
