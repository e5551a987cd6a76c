/*
 * Connects the view fields of HomeCircleFragment to views in its layout, and routes clicks on the
 * publish view and the avatar to OnClick and onToPersonCenter. The two clickable views are also
 * kept in fields of their own, so unbind can remove their listeners after the fragment's fields
 * are cleared. Every lookup throws when a view is missing. For clickable views the message names
 * both the field and the method.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

public class HomeCircleFragment_ViewBinding<T extends HomeCircleFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target so the listener can still be removed in unbind after
   * target.ciecle_publish has been set to null.
   */
  private View cieclepublishClickView;

  private View avatarClickView;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public HomeCircleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.view_ciecle_publish, "field 'ciecle_publish' and method 'OnClick'");
    target.ciecle_publish = view;
    cieclepublishClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap doesn't open the
    // dialog or a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.circle_vp = Utils.findRequiredViewAsType(source, R.id.circle_vp, "field 'circle_vp'", ViewPager.class);
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_acavter, "field 'iv_acavter' and method 'onToPersonCenter'");
    // Found first as a plain View so the click handler can be attached, then cast to
    // RoundImageView; castView throws with the field name if the type doesn't match.
    target.iv_acavter = Utils.castView(view, R.id.iv_acavter, "field 'iv_acavter'", RoundImageView.class);
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToPersonCenter();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Like the other bindings, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ciecle_publish = null;
    target.rel_status_bar = null;
    target.circle_vp = null;
    target.tab_title = null;
    target.iv_acavter = null;

    // Removing the listeners stops them from calling into a fragment whose view fields are now
    // null.
    cieclepublishClickView.setOnClickListener(null);
    cieclepublishClickView = null;
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
  }
}
