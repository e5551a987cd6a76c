/*
 * Binds HomePictureFragment's ViewPager and TabLayout to their fields by resource ID. Both lookups
 * are required and type-checked, so a missing view or one of the wrong type fails at construction.
 * unbind clears both fields and the target, and a second unbind throws IllegalStateException.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class HomePictureFragment_ViewBinding<T extends HomePictureFragment> implements Unbinder {
  protected T target;

  public HomePictureFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.home_vp_picture = Utils.findRequiredViewAsType(source, R.id.home_vp_picture, "field 'home_vp_picture'", ViewPager.class);
    target.tab_title_picture = Utils.findRequiredViewAsType(source, R.id.tab_title_picture, "field 'tab_title_picture'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home_vp_picture = null;
    target.tab_title_picture = null;

    this.target = null;
  }
}
