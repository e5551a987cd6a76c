/*
 * Binds the views of HomeGuoJiuFragment's layout into the fragment's fields and wires up click
 * handling, following ButterKnife's Unbinder contract. The constructor looks up each view in
 * source by id and assigns the fields the fragment reads. It attaches a debouncing click listener
 * to nine views, and every one of them forwards to target.setOnClick with the clicked view. Those
 * nine views are also kept in private fields so that unbind, which may run only once after the
 * constructor, can detach their listeners and clear the fragment's references.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.NoScrollGridView;
import com.youth.banner.Banner;

public class HomeGuoJiuFragment_ViewBinding<T extends HomeGuoJiuFragment> implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled by unbind, which uses null
   * to detect a second call.
   */
  protected T target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. Some also back a
   * fragment field; others exist only for the click.
   */
  private View viewPublishNeeds;

  private View viewPublishGoodsGuide;

  private View viewToAuth;

  private View viewGuojiuSearch;

  private View viewPublishGoods;

  private View viewPublishNeedsGuide;

  private View viewNewsTitle;

  private View viewGuojiuCenter;

  private View viewGuojiuMsg;

  /**
   * Each findRequiredView call throws IllegalStateException, naming the field or method from its
   * description string, when the id is missing from source. A layout change that drops one of
   * these ids therefore fails at bind time rather than later.
   */
  public HomeGuoJiuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.search_content = Utils.findRequiredViewAsType(source, R.id.tv_guojiu_search_content, "field 'search_content'", TextView.class);
    target.img_center = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'img_center'", ImageView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.img_msg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'img_msg'", ImageView.class);
    // Looked up without a type check, and the same object becomes both the fragment field and the
    // listener holder.
    viewGuojiuSearch = Utils.findRequiredView(source, R.id.view_guojiu_search, "field 'view_search_content' and method 'setOnClick'");
    target.view_search_content = viewGuojiuSearch;
    // DebouncingOnClickListener shares one static flag across all instances. After a click it
    // drops further clicks on any debounced view until a task posted to the view re-enables the
    // flag.
    viewGuojiuSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.gridview_home = Utils.findRequiredViewAsType(source, R.id.griv_photo, "field 'gridview_home'", NoScrollGridView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.banner_home_gj, "field 'home_banner'", Banner.class);
    // Looked up once as a View for the listener, then castView checks that it is a TextView before
    // storing it in the fragment field. A type mismatch throws IllegalStateException.
    viewNewsTitle = Utils.findRequiredView(source, R.id.tv_news_title, "field 'tv_news_title' and method 'setOnClick'");
    target.tv_news_title = Utils.castView(viewNewsTitle, R.id.tv_news_title, "field 'tv_news_title'", TextView.class);
    viewNewsTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.tv_unread_count = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tv_unread_count'", TextView.class);
    viewToAuth = Utils.findRequiredView(source, R.id.img_to_auth, "field 'img_to_auth' and method 'setOnClick'");
    target.img_to_auth = Utils.castView(viewToAuth, R.id.img_to_auth, "field 'img_to_auth'", ImageView.class);
    viewToAuth.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    // From here on the views have no fragment field. They are bound only so their clicks reach
    // setOnClick, which receives the clicked view to tell them apart.
    viewGuojiuCenter = Utils.findRequiredView(source, R.id.view_guojiu_center, "method 'setOnClick'");
    viewGuojiuCenter.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    viewGuojiuMsg = Utils.findRequiredView(source, R.id.view_guojiu_msg, "method 'setOnClick'");
    viewGuojiuMsg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    viewPublishGoods = Utils.findRequiredView(source, R.id.img_publish_goods, "method 'setOnClick'");
    viewPublishGoods.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    viewPublishNeeds = Utils.findRequiredView(source, R.id.img_publish_needs, "method 'setOnClick'");
    viewPublishNeeds.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    viewPublishGoodsGuide = Utils.findRequiredView(source, R.id.img_publish_goods_guide, "method 'setOnClick'");
    viewPublishGoodsGuide.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    viewPublishNeedsGuide = Utils.findRequiredView(source, R.id.img_publish_needs_guide, "method 'setOnClick'");
    viewPublishNeedsGuide.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing act on one reference. A second unbind
    // finds this.target null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.search_content = null;
    target.img_center = null;
    target.img_search = null;
    target.img_msg = null;
    target.view_search_content = null;
    target.gridview_home = null;
    target.appbar = null;
    target.tabs = null;
    target.viewpager = null;
    target.home_banner = null;
    target.tv_news_title = null;
    target.tv_unread_count = null;
    target.img_to_auth = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners that reference target.
    viewGuojiuSearch.setOnClickListener(null);
    viewGuojiuSearch = null;
    viewNewsTitle.setOnClickListener(null);
    viewNewsTitle = null;
    viewToAuth.setOnClickListener(null);
    viewToAuth = null;
    viewGuojiuCenter.setOnClickListener(null);
    viewGuojiuCenter = null;
    viewGuojiuMsg.setOnClickListener(null);
    viewGuojiuMsg = null;
    viewPublishGoods.setOnClickListener(null);
    viewPublishGoods = null;
    viewPublishNeeds.setOnClickListener(null);
    viewPublishNeeds = null;
    viewPublishGoodsGuide.setOnClickListener(null);
    viewPublishGoodsGuide = null;
    viewPublishNeedsGuide.setOnClickListener(null);
    viewPublishNeedsGuide = null;

    this.target = null;
  }
}
