/*
 * Looks up the settings screen's views inside `source`, stores them in fields of a
 * `SettingActivity`, and sends clicks on five of those views to the activity's single `OnClick`
 * method. The constructor does all the wiring in one pass, and `unbind` undoes it. `target` is
 * shared state between the two: the constructor sets it, `unbind` reads it, and clearing it marks
 * the binding as finished. Each listener is a ButterKnife `DebouncingOnClickListener`, which drops
 * a click that arrives right after another.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are kept here as well as, or instead of, on the target, so `unbind`
   * can still reach them to detach listeners after the target's fields are set to null.
   */
  private View tvEditView;

  private View tvOutLoginView;

  private View linCacheView;

  private View linFontView;

  private View linWifiView;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the listener: `findRequiredView` fetches the view and
    // `castView` then checks that it is a `TextView`.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'OnClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    // Every listener calls the same `target.OnClick`, so the activity has to tell the clicked
    // views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.tv_font = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'tv_font'", TextView.class);
    target.tv_wifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tv_wifi'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_out_login, "field 'tv_out_login' and method 'OnClick'");
    target.tv_out_login = Utils.castView(view, R.id.tv_out_login, "field 'tv_out_login'", TextView.class);
    tvOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.cb_notice = Utils.findRequiredViewAsType(source, R.id.cb_notice, "field 'cb_notice'", CheckBox.class);
    // `lin_cache`, `lin_font` and `lin_wifi` get a click listener but no field on the target, so
    // only this class holds a reference to them.
    view = Utils.findRequiredView(source, R.id.lin_cache, "method 'OnClick'");
    linCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_font, "method 'OnClick'");
    linFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wifi, "method 'OnClick'");
    linWifiView = view;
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
    // A second call to `unbind` finds `target` already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_title = null;
    target.toolbar = null;
    target.tv_edit = null;
    target.tv_cache = null;
    target.tv_font = null;
    target.tv_wifi = null;
    target.tv_version = null;
    target.tv_out_login = null;
    target.cb_notice = null;

    // Listeners are removed through the views this class kept, because `lin_*` were never stored
    // on the target.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvOutLoginView.setOnClickListener(null);
    tvOutLoginView = null;
    linCacheView.setOnClickListener(null);
    linCacheView = null;
    linFontView.setOnClickListener(null);
    linFontView = null;
    linWifiView.setOnClickListener(null);
    linWifiView = null;

    // Clearing `target` last is what makes a repeated `unbind` fail at the check above.
    this.target = null;
  }
}
