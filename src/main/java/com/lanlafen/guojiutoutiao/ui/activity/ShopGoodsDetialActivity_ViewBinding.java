/*
 * Binds the views of a shop goods detail screen into the fields of a ShopGoodsDetialActivity and
 * sends clicks on thirteen of those views to the activity's single onClick method. The constructor
 * looks up each id under the given source view and stores the result in the target's fields. For
 * every clickable view it also attaches a debouncing listener and keeps its own reference to that
 * view. unbind undoes this: it nulls the target's fields, detaches every listener and drops the
 * target. It is meant to be called once after construction, and a second call throws.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.NoScrollListView;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;
import com.youth.banner.Banner;

/**
 * The type parameter lets the same binding serve ShopGoodsDetialActivity or a subclass of it, and
 * the listeners call onClick on that exact instance.
 */
public class ShopGoodsDetialActivity_ViewBinding<T extends ShopGoodsDetialActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; unbind uses a null value here as its marker that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these private View fields keeps one view that received a click listener in the
   * constructor, so unbind can set its listener back to null. Several of these views, such as the
   * back button, are not stored in any target field, so these references are the only way to reach
   * them again.
   */
  private View view2131297572;

  private View view2131296829;

  private View view2131297934;

  private View view2131297780;

  private View view2131296673;

  private View view2131296675;

  private View view2131296674;

  private View view2131297928;

  private View view2131297641;

  private View view2131297224;

  private View view2131297782;

  private View view2131296709;

  private View view2131296723;

  /**
   * Every lookup searches the source hierarchy, so source must already contain each id used below.
   * One missing id, or one view of the wrong type, stops construction with an exception whose
   * message includes the quoted description string.
   */
  public ShopGoodsDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This scratch variable is reused for each view that needs both a field and a listener. It is
    // read right after each lookup, so the order of the statements in each group matters.
    View view;
    // findRequiredViewAsType finds the view and checks that it has the requested class before it
    // is assigned to the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.banner_detial_pic, "field 'home_banner'", Banner.class);
    target.listViewGoodsDesc = Utils.findRequiredViewAsType(source, R.id.listview_goods_desc, "field 'listViewGoodsDesc'", NoScrollListView.class);
    target.listViewLeaveMsg = Utils.findRequiredViewAsType(source, R.id.listview_leave_msg, "field 'listViewLeaveMsg'", NoScrollListView.class);
    target.commend_recyclerview = Utils.findRequiredViewAsType(source, R.id.commend_recyclerview, "field 'commend_recyclerview'", RecyclerView.class);
    // These lookups use findRequiredView with no class argument, so only presence is checked and
    // the views are stored as plain View.
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.view_buy_count = Utils.findRequiredView(source, R.id.view_buy_count, "field 'view_buy_count'");
    target.tv_to_buy_count = Utils.findRequiredViewAsType(source, R.id.tv_to_buy_count, "field 'tv_to_buy_count'", TextView.class);
    target.tv_sum_count = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tv_sum_count'", TextView.class);
    target.tv_goods_detial_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_detial_title, "field 'tv_goods_detial_title'", TextView.class);
    target.tv_now_price = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tv_now_price'", TextView.class);
    target.tv_souce_price = Utils.findRequiredViewAsType(source, R.id.tv_souce_price, "field 'tv_souce_price'", TextView.class);
    target.tv_post_type1 = Utils.findRequiredViewAsType(source, R.id.tv_post_type1, "field 'tv_post_type1'", TextView.class);
    target.tv_post_type2 = Utils.findRequiredViewAsType(source, R.id.tv_post_type2, "field 'tv_post_type2'", TextView.class);
    target.tv_post_type3 = Utils.findRequiredViewAsType(source, R.id.tv_post_type3, "field 'tv_post_type3'", TextView.class);
    target.tv_good_count = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tv_good_count'", TextView.class);
    target.tv_good_deal_count = Utils.findRequiredViewAsType(source, R.id.tv_good_deal_count, "field 'tv_good_deal_count'", TextView.class);
    target.tv_good_post = Utils.findRequiredViewAsType(source, R.id.tv_good_post, "field 'tv_good_post'", TextView.class);
    target.img_avacter = Utils.findRequiredViewAsType(source, R.id.img_avacter, "field 'img_avacter'", RoundImageView.class);
    target.img_auth = Utils.findRequiredViewAsType(source, R.id.img_auth, "field 'img_auth'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_pub_time = Utils.findRequiredViewAsType(source, R.id.tv_pub_time, "field 'tv_pub_time'", TextView.class);
    target.tv_user_want = Utils.findRequiredViewAsType(source, R.id.tv_user_want, "field 'tv_user_want'", TextView.class);
    target.tv_user_scan = Utils.findRequiredViewAsType(source, R.id.tv_user_scan, "field 'tv_user_scan'", TextView.class);
    target.tv_sell_count = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tv_sell_count'", TextView.class);
    target.tv_buy_count = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tv_buy_count'", TextView.class);
    target.tv_account_deal = Utils.findRequiredViewAsType(source, R.id.tv_account_deal, "field 'tv_account_deal'", TextView.class);
    target.tv_goods_year = Utils.findRequiredViewAsType(source, R.id.tv_goods_year, "field 'tv_goods_year'", TextView.class);
    target.tv_goods_cag = Utils.findRequiredViewAsType(source, R.id.tv_goods_cag, "field 'tv_goods_cag'", TextView.class);
    target.tv_goods_pack = Utils.findRequiredViewAsType(source, R.id.tv_goods_pack, "field 'tv_goods_pack'", TextView.class);
    target.tv_goods_mode = Utils.findRequiredViewAsType(source, R.id.tv_goods_mode, "field 'tv_goods_mode'", TextView.class);
    target.tv_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tv_goods_desc'", TextView.class);
    // The description names both the field and the onClick method, so an error message for a
    // missing tv_get_more_msg covers both of its uses.
    view = Utils.findRequiredView(source, R.id.tv_get_more_msg, "field 'tv_get_more_msg' and method 'onClick'");
    // castView checks the view already found against TextView instead of searching the hierarchy
    // again.
    target.tv_get_more_msg = Utils.castView(view, R.id.tv_get_more_msg, "field 'tv_get_more_msg'", TextView.class);
    // The same view is saved privately because unbind nulls target.tv_get_more_msg before it
    // removes listeners, and would then have no other way to reach this view.
    view2131297572 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself shortly after
    // the first one. A double tap on a button such as the buy button therefore calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor forwards the clicked view to the same target.onClick.
        // The activity has to tell the thirteen sources apart from the view it receives.
        target.onClick(clicked);
      }
    });
    target.activityRootView = Utils.findRequiredView(source, R.id.container, "field 'activityRootView'");
    target.viewSendMsg = Utils.findRequiredView(source, R.id.view_send_msg, "field 'viewSendMsg'");
    target.addFaceToolView = Utils.findRequiredView(source, R.id.add_tool, "field 'addFaceToolView'");
    target.iv_reply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'iv_reply'", ImageView.class);
    target.ed_send = Utils.findRequiredViewAsType(source, R.id.ed_send, "field 'ed_send'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'onClick'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", ImageView.class);
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.view_scroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'view_scroll'", ScrollView.class);
    target.tv_commend_title = Utils.findRequiredViewAsType(source, R.id.tv_commend_title, "field 'tv_commend_title'", TextView.class);
    target.img_set_love = Utils.findRequiredViewAsType(source, R.id.img_set_love, "field 'img_set_love'", ImageView.class);
    target.view_leave_msg_top = Utils.findRequiredView(source, R.id.view_leave_msg_top, "field 'view_leave_msg_top'");
    target.view_no_msg = Utils.findRequiredView(source, R.id.view_no_msg, "field 'view_no_msg'");
    view = Utils.findRequiredView(source, R.id.view_love, "field 'view_love' and method 'onClick'");
    // view_love is assigned straight from findRequiredView without castView, so no class check
    // happens for it.
    target.view_love = view;
    view2131297934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tv_to_buy' and method 'onClick'");
    target.tv_to_buy = Utils.castView(view, R.id.tv_to_buy, "field 'tv_to_buy'", TextView.class);
    view2131297780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_love = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tv_love'", TextView.class);
    // From this lookup on, the views are bound only for clicks. The description mentions just the
    // method, and the target gets no field for them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_buy_plus, "method 'onClick'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_buy_add, "method 'onClick'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_leave_msg, "method 'onClick'");
    view2131297928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_msg, "method 'onClick'");
    view2131297641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_user, "method 'onClick'");
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_chat, "method 'onClick'");
    view2131297782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_no_leave_msg, "method 'onClick'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // img_right is the last listener set up here, and its reference, like the other twelve, is
    // cleared at the end of unbind.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Call this once, when the activity's views are no longer needed. After it returns, the target's
   * bound fields are null and clicks on these views no longer reach the activity.
   */
  @Override
  public void unbind() {
    // The field is copied into a local so the check and all the clearing below act on one
    // reference, even though this.target is only reset at the end.
    T target = this.target;
    // A second call finds this.target already null and fails here instead of calling
    // setOnClickListener on view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the forty-eight view fields assigned in the constructor are cleared. The views that
    // were bound only for clicks have no target field to reset.
    target.toolbar = null;
    target.rel_status_bar = null;
    target.home_banner = null;
    target.listViewGoodsDesc = null;
    target.listViewLeaveMsg = null;
    target.commend_recyclerview = null;
    target.view_bottom = null;
    target.view_buy_count = null;
    target.tv_to_buy_count = null;
    target.tv_sum_count = null;
    target.tv_goods_detial_title = null;
    target.tv_now_price = null;
    target.tv_souce_price = null;
    target.tv_post_type1 = null;
    target.tv_post_type2 = null;
    target.tv_post_type3 = null;
    target.tv_good_count = null;
    target.tv_good_deal_count = null;
    target.tv_good_post = null;
    target.img_avacter = null;
    target.img_auth = null;
    target.tv_name = null;
    target.tv_pub_time = null;
    target.tv_user_want = null;
    target.tv_user_scan = null;
    target.tv_sell_count = null;
    target.tv_buy_count = null;
    target.tv_account_deal = null;
    target.tv_goods_year = null;
    target.tv_goods_cag = null;
    target.tv_goods_pack = null;
    target.tv_goods_mode = null;
    target.tv_goods_desc = null;
    target.tv_get_more_msg = null;
    target.activityRootView = null;
    target.viewSendMsg = null;
    target.addFaceToolView = null;
    target.iv_reply = null;
    target.ed_send = null;
    target.iv_send = null;
    target.view_scroll = null;
    target.tv_commend_title = null;
    target.img_set_love = null;
    target.view_leave_msg_top = null;
    target.view_no_msg = null;
    target.view_love = null;
    target.tv_to_buy = null;
    target.tv_love = null;

    // Each listener is detached before its reference is dropped, because the anonymous listener
    // keeps a reference to target. If a detached view outlived the activity, that link would
    // otherwise keep the activity reachable.
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131297934.setOnClickListener(null);
    view2131297934 = null;
    view2131297780.setOnClickListener(null);
    view2131297780 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131297928.setOnClickListener(null);
    view2131297928 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131297782.setOnClickListener(null);
    view2131297782 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;

    // This is cleared last so that the null check above treats any later call as already unbound.
    this.target = null;
  }
}
