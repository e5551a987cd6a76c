/*
 * Binds HomeInforFragment's pager, tab bar, status-bar view, search hint and publish button into
 * its fields. It routes two clicks through debouncing listeners: the publish button to
 * circlePublish and the search background to setOnclick. The two clickable views are kept in
 * private fields so unbind can detach their listeners before dropping every reference; unbind may
 * run only once.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class HomeInforFragment_ViewBinding<T extends HomeInforFragment> implements Unbinder {
  protected T target;

  private View viewCirclePublish;

  private View viewSearchBg;

  public HomeInforFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.home_vp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'home_vp'", ViewPager.class);
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", TabLayout.class);
    // rel_status_bar is taken as a plain View, so no type check is made.
    target.rel_status_bar = Utils.findRequiredView(source, R.id.rel_status_bar, "field 'rel_status_bar'");
    target.tv_search_hint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tv_search_hint'", TextView.class);
    viewCirclePublish = Utils.findRequiredView(source, R.id.view_ciecle_publish, "field 'view_ciecle_publish' and method 'circlePublish'");
    target.view_ciecle_publish = viewCirclePublish;
    viewCirclePublish.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.circlePublish();
      }
    });
    // The search background has no fragment field; it is bound only for its click, and setOnclick
    // picks it out by its id R.id.rela_search_bg.
    viewSearchBg = Utils.findRequiredView(source, R.id.rela_search_bg, "method 'setOnclick'");
    viewSearchBg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home_vp = null;
    target.tab_title = null;
    target.rel_status_bar = null;
    target.tv_search_hint = null;
    target.view_ciecle_publish = null;

    viewCirclePublish.setOnClickListener(null);
    viewCirclePublish = null;
    viewSearchBg.setOnClickListener(null);
    viewSearchBg = null;

    this.target = null;
  }
}
