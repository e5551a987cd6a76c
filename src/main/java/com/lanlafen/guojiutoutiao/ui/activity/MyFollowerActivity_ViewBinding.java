/*
 * Binds MyFollowerActivity's layout views to its fields and the back button to imgBack, and undoes
 * both in unbind. The constructor looks up each required view by id in the source view and assigns
 * it. unbind nulls those fields, detaches the click listener and clears target, so a second call
 * to unbind throws.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.MyRefreshLayout;

public class MyFollowerActivity_ViewBinding<T extends MyFollowerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the back button.
   */
  private View view2131296673;

  public MyFollowerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.iv_nofens = Utils.findRequiredViewAsType(source, R.id.iv_nofens, "field 'iv_nofens'", ImageView.class);
    target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.myRefreshLayout, "field 'myRefreshLayout'", MyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    view2131296673 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls imgBack only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.iv_nofens = null;
    target.myRefreshLayout = null;

    view2131296673.setOnClickListener(null);
    view2131296673 = null;

    this.target = null;
  }
}
