/*
 * Attaches the goods-detail activity's views and click handlers to the activity, and later
 * releases them. The constructor looks up each required view by resource id under `source` and
 * assigns it straight into the target's fields, converting it to the field's type where one is
 * given. Thirteen of those views also get a debouncing click listener that forwards the clicked
 * view to `target.onClick`. Each of those thirteen views is also kept in a private field. `unbind`
 * nulls every bound field, then detaches and drops each listener, then clears `target`, so a
 * second `unbind` fails fast.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * `T` is bounded by `ShopGoodsDetialOtherActivity`, so a subclass of the activity can be bound by
 * this same class. Fields are written directly on `target`, so they must be visible from this
 * package.
 */
public class ShopGoodsDetialOtherActivity_ViewBinding<T extends ShopGoodsDetialOtherActivity> implements Unbinder {
  /**
   * The activity being bound. `unbind` sets it to null, and a null value is how a repeated
   * `unbind` is detected.
   */
  protected T target;

  /**
   * Holds the clicked view so `unbind` can remove its listener. Every private `View` field below
   * plays the same role for one clickable view.
   */
  private View viewTvGetMoreMsg;

  private View viewIvSend;

  private View viewViewLove;

  private View viewTvToBuy;

  private View viewImgBack;

  private View viewImgBuyPlus;

  private View viewImgBuyAdd;

  private View viewViewLeaveMsg;

  private View viewTvLeaveMsg;

  private View viewRlToUser;

  private View viewTvToChat;

  private View viewImgNoLeaveMsg;

  private View viewImgRight;

  /**
   * Must run on the UI thread, before the activity reads any bound field. Any id missing from
   * `source`, or a view of the wrong class, makes ButterKnife's `Utils` throw an
   * `IllegalStateException`. The quoted description string is used in that exception's message.
   */
  @UiThread
  public ShopGoodsDetialOtherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local, reassigned for each clickable view before its listener is attached.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    // The field name differs from the layout id (`banner_detial_pic`). The description string
    // names the field, so an error message points at the Java field rather than the id.
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.banner_detial_pic, "field 'home_banner'", Banner.class);
    target.listViewGoodsDesc = Utils.findRequiredViewAsType(source, R.id.listview_goods_desc, "field 'listViewGoodsDesc'", NoScrollListView.class);
    target.listViewLeaveMsg = Utils.findRequiredViewAsType(source, R.id.listview_leave_msg, "field 'listViewLeaveMsg'", NoScrollListView.class);
    target.commend_recyclerview = Utils.findRequiredViewAsType(source, R.id.commend_recyclerview, "field 'commend_recyclerview'", RecyclerView.class);
    // `findRequiredView` with no type argument returns a plain `View`. This suits fields declared
    // as `View`, which need no cast.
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
    // Lookup and cast are split into two calls because this view is both a field and a click
    // source. The description names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_get_more_msg, "field 'tv_get_more_msg' and method 'onClick'");
    target.tv_get_more_msg = Utils.castView(view, R.id.tv_get_more_msg, "field 'tv_get_more_msg'", TextView.class);
    // Saved before the listener is attached, so `unbind` always has the view whose listener it
    // must clear.
    viewTvGetMoreMsg = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, then calls `doClick`. All
    // thirteen views share `target.onClick`, so that method has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // `activityRootView` comes from the id `container`, not from an id matching its name.
    target.activityRootView = Utils.findRequiredView(source, R.id.container, "field 'activityRootView'");
    target.viewSendMsg = Utils.findRequiredView(source, R.id.view_send_msg, "field 'viewSendMsg'");
    target.addFaceToolView = Utils.findRequiredView(source, R.id.add_tool, "field 'addFaceToolView'");
    target.iv_reply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'iv_reply'", ImageView.class);
    target.ed_send = Utils.findRequiredViewAsType(source, R.id.ed_send, "field 'ed_send'", EditText.class);
    // Same two-step pattern as `tv_get_more_msg`: `iv_send` is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'onClick'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", ImageView.class);
    viewIvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining plain field lookups follow the same rule: every id is required, and absence
    // throws at bind time.
    target.view_scroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'view_scroll'", ScrollView.class);
    target.tv_commend_title = Utils.findRequiredViewAsType(source, R.id.tv_commend_title, "field 'tv_commend_title'", TextView.class);
    target.img_set_love = Utils.findRequiredViewAsType(source, R.id.img_set_love, "field 'img_set_love'", ImageView.class);
    target.view_leave_msg_top = Utils.findRequiredView(source, R.id.view_leave_msg_top, "field 'view_leave_msg_top'");
    target.view_no_msg = Utils.findRequiredView(source, R.id.view_no_msg, "field 'view_no_msg'");
    // `view_love` is stored as a plain `View`, so no `castView` call is needed. The same reference
    // serves as both field and listener holder.
    view = Utils.findRequiredView(source, R.id.view_love, "field 'view_love' and method 'onClick'");
    target.view_love = view;
    viewViewLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // `tv_to_buy` needs a `TextView` cast because its field is typed that way.
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tv_to_buy' and method 'onClick'");
    target.tv_to_buy = Utils.castView(view, R.id.tv_to_buy, "field 'tv_to_buy'", TextView.class);
    viewTvToBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_love = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tv_love'", TextView.class);
    // `img_back` gets only a method binding. No target field receives it, so the private
    // `viewImgBack` is the only reference kept.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the end of the constructor, every view is method-only in the same way: a
    // listener and a private reference, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.img_buy_plus, "method 'onClick'");
    viewImgBuyPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_buy_add, "method 'onClick'");
    viewImgBuyAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_leave_msg, "method 'onClick'");
    viewViewLeaveMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_msg, "method 'onClick'");
    viewTvLeaveMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_user, "method 'onClick'");
    viewRlToUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_chat, "method 'onClick'");
    viewTvToChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_no_leave_msg, "method 'onClick'");
    viewImgNoLeaveMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last listener bound. After this, the activity's `onClick` can receive any of the thirteen
    // views.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onClick'");
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads `this.target` into a local first, so the null check and all field clearing use one
   * reference. Order: activity fields, then listeners, then `target`.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds `target` already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the view tree. After this, any use of
    // these fields in the activity sees null.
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

    // Each listener is an anonymous class holding `target`. Clearing it stops the view from
    // keeping the activity reachable, and nulling the field releases the view itself.
    viewTvGetMoreMsg.setOnClickListener(null);
    viewTvGetMoreMsg = null;
    viewIvSend.setOnClickListener(null);
    viewIvSend = null;
    viewViewLove.setOnClickListener(null);
    viewViewLove = null;
    viewTvToBuy.setOnClickListener(null);
    viewTvToBuy = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgBuyPlus.setOnClickListener(null);
    viewImgBuyPlus = null;
    viewImgBuyAdd.setOnClickListener(null);
    viewImgBuyAdd = null;
    viewViewLeaveMsg.setOnClickListener(null);
    viewViewLeaveMsg = null;
    viewTvLeaveMsg.setOnClickListener(null);
    viewTvLeaveMsg = null;
    viewRlToUser.setOnClickListener(null);
    viewRlToUser = null;
    viewTvToChat.setOnClickListener(null);
    viewTvToChat = null;
    viewImgNoLeaveMsg.setOnClickListener(null);
    viewImgNoLeaveMsg = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;

    // Done last, so a failure in the listener clearing above leaves `target` set and the binding
    // not marked as cleared.
    this.target = null;
  }
}
