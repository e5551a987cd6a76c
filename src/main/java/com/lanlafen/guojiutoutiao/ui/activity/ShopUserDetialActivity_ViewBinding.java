/*
 * Fills the activity's view fields from its layout and routes taps on the following count, the fan
 * count and the follow button to the activity's onClick. unbind undoes both so the views no longer
 * reach the activity. The constructor must run before the activity uses any field, and unbind may
 * run only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

public class ShopUserDetialActivity_ViewBinding<T extends ShopUserDetialActivity> implements Unbinder {
  /**
   * Cleared by unbind and used there to detect a second call.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131297444;

  private View view2131297564;

  private View view2131297779;

  public ShopUserDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent, so a layout missing any of these views
    // fails here instead of later with a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    // The field name and the id differ: tab_title binds R.id.tab_layout and, below, iv_hander_bg
    // binds R.id.iv_gaussian.
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_title'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv_hander_bg = Utils.findRequiredViewAsType(source, R.id.iv_gaussian, "field 'iv_hander_bg'", ImageView.class);
    target.img_avacter = Utils.findRequiredViewAsType(source, R.id.img_avacter, "field 'img_avacter'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_atten, "field 'tv_atten' and method 'onClick'");
    target.tv_atten = Utils.castView(view, R.id.tv_atten, "field 'tv_atten'", TextView.class);
    view2131297444 = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so one quick double tap does not send
    // two follow requests or open a list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_atten, "field 'tv_to_atten' and method 'onClick'");
    target.tv_to_atten = Utils.castView(view, R.id.tv_to_atten, "field 'tv_to_atten'", TextView.class);
    view2131297779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_to_introduce = Utils.findRequiredViewAsType(source, R.id.tv_to_introduce, "field 'tv_to_introduce'", TextView.class);
    // Bound as a plain View because only its visibility is changed.
    target.view_auth = Utils.findRequiredView(source, R.id.view_auth, "field 'view_auth'");
    target.img_auth = Utils.findRequiredViewAsType(source, R.id.img_auth, "field 'img_auth'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on the already cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.appbar = null;
    target.text_title = null;
    target.tab_title = null;
    target.viewpager = null;
    target.iv_hander_bg = null;
    target.img_avacter = null;
    target.tv_name = null;
    target.tv_atten = null;
    target.tv_follow = null;
    target.tv_to_atten = null;
    target.tv_to_introduce = null;
    target.view_auth = null;
    target.img_auth = null;

    // Removing the listeners drops their reference to the activity, which lets it be collected
    // after the views outlive it.
    view2131297444.setOnClickListener(null);
    view2131297444 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
    view2131297779.setOnClickListener(null);
    view2131297779 = null;

    this.target = null;
  }
}
