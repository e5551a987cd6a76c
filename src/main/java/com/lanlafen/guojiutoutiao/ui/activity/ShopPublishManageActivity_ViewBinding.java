/*
 * Binds ShopPublishManageActivity's toolbar, status-bar container, ViewPager and TabLayout into
 * its fields, and calls imgBack when img_back is clicked. The constructor needs the inflated
 * layout and throws on a missing id. unbind nulls the fields, removes the one listener and throws
 * if called a second time.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ShopPublishManageActivity_ViewBinding<T extends ShopPublishManageActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the img_back view only so that unbind can remove its listener.
   */
  private View view2131296673;

  public ShopPublishManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.publish_vp = Utils.findRequiredViewAsType(source, R.id.publish_vp, "field 'publish_vp'", ViewPager.class);
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.publish_vp = null;
    target.tab_title = null;

    view2131296673.setOnClickListener(null);
    view2131296673 = null;

    this.target = null;
  }
}
