/*
 * Shows one goods listing to a visitor and lets them comment on it, reply to comments, mark it as
 * wanted, chat with the seller, share it, pick a quantity and go to the order screen. initData
 * binds the adapters and asks the presenter for the detail, the view count and the recommended
 * goods. The public methods showData, showLongData, setComments, setLove, showCommwnd and toChat
 * fill or update the screen from data they are given. The last detail passed to showLongData is
 * kept in goodsDetial, and most click handlers do nothing until it is set. Two flags track the
 * input area: boardType is set while the soft keyboard is up, and isVisbilityFace while the emoji
 * panel is shown. The touch, layout and click handlers read and reset both flags.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.chat.ui.ChatActivity;
import com.lanlafen.guojiutoutiao.chat.utils.ConversationListCatch;
import com.lanlafen.guojiutoutiao.net.ShopGlideImageLoader;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsDetial;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.LeaveMsgItems;
import com.lanlafen.guojiutoutiao.net.entity.tag.BackfinishMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.present.ShopGoodsDetialOtherPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.GoodsDetialLeaveMsgAdapter;
import com.lanlafen.guojiutoutiao.ui.big.ShopImagePagerActivity;
import com.lanlafen.guojiutoutiao.ui.view.emojidemo.SelectFaceHelper;
import com.lanlafen.guojiutoutiao.utils.AndroidWorkaround;
import com.lanlafen.guojiutoutiao.utils.AnimationUtil;
import com.lanlafen.guojiutoutiao.utils.CommonUtils;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;
import com.lanlafen.guojiutoutiao.widget.NoScrollListView;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.citypicker.adapter.decoration.GridItemDecoration;

import java.util.ArrayList;

/**
 * Implements the load-more callback so the recommended-goods adapter can ask for its next page
 * through onLoadMoreRequested.
 */
public class ShopGoodsDetialOtherActivity extends XActivity<ShopGoodsDetialOtherPresent> implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.listViewGoodsDesc)
    NoScrollListView listViewGoodsDesc;
    @BindView(R.id.view_scroll)
    ScrollView view_scroll;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_goods_detial_title)
    TextView tv_goods_detial_title;
    @BindView(R.id.tv_now_price)
    TextView tv_now_price;
    @BindView(R.id.tv_user_want)
    TextView tv_user_want;
    @BindView(R.id.tv_user_scan)
    TextView tv_user_scan;
    @BindView(R.id.tv_goods_year)
    TextView tv_goods_year;
    @BindView(R.id.tv_goods_cag)
    TextView tv_goods_cag;
    @BindView(R.id.tv_goods_pack)
    TextView tv_goods_pack;
    @BindView(R.id.tv_goods_mode)
    TextView tv_goods_mode;
    @BindView(R.id.tv_goods_desc)
    TextView tv_goods_desc;
    @BindView(R.id.img_avacter)
    RoundImageView img_avacter;
    @BindView(R.id.img_auth)
    ImageView img_auth;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_pub_time)
    TextView tv_pub_time;
    @BindView(R.id.tv_sell_count)
    TextView tv_sell_count;

    @BindView(R.id.tv_buy_count)
    TextView tv_buy_count;
    @BindView(R.id.tv_account_deal)
    TextView tv_account_deal;

    @BindView(R.id.listViewLeaveMsg)
    NoScrollListView listViewLeaveMsg;
    @BindView(R.id.img_set_love)
    ImageView img_set_love;
    @BindView(R.id.tv_love)
    TextView tv_love;
    @BindView(R.id.tv_to_buy)
    TextView tv_to_buy;
    @BindView(R.id.tv_sum_count)
    TextView tv_sum_count;
    @BindView(R.id.tv_to_buy_count)
    TextView tv_to_buy_count;
    @BindView(R.id.view_bottom)
    View view_bottom;
    @BindView(R.id.view_love)
    View view_love;
    @BindView(R.id.view_buy_count)
    View view_buy_count;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;

    @BindView(R.id.iv_reply)
    ImageView iv_reply;
    @BindView(R.id.iv_send)
    ImageView iv_send;
    @BindView(R.id.ed_send)
    EditText ed_send;
    @BindView(R.id.view_send_msg)
    View viewSendMsg;
    /**
     * Panel of emoji faces passed to SelectFaceHelper. Its visibility is switched by the reply
     * icon, the input touch handler, setInitialization and the delayed handler message.
     */
    View addFaceToolView;
    @BindView(R.id.view_no_msg)
    View view_no_msg;
    @BindView(R.id.view_leave_msg_top)
    View view_leave_msg_top;
    @BindView(R.id.home_banner)
    Banner home_banner;
    @BindView(R.id.tv_commend_title)
    TextView tv_commend_title;
    @BindView(R.id.commend_recyclerview)
    RecyclerView commend_recyclerview;
    @BindView(R.id.tv_goods_count)
    TextView tv_good_count;
    @BindView(R.id.tv_good_post)
    TextView tv_good_post;
    @BindView(R.id.tv_post_type1)
    TextView tv_post_type1;
    @BindView(R.id.tv_post_type2)
    TextView tv_post_type2;
    @BindView(R.id.tv_post_type3)
    TextView tv_post_type3;
    @BindView(R.id.tv_souce_price)
    TextView tv_souce_price;
    @BindView(R.id.tv_good_deal_count)
    TextView tv_good_deal_count;
    @BindView(R.id.tv_get_more_msg)
    TextView tv_get_more_msg;

    private SelectFaceHelper mFaceHelper;

    /**
     * Message code posted to handler so that the emoji panel is shown 50 ms after the keyboard is
     * asked to hide.
     */
    private final int JJD_WDW = 100;
    private DescAdapter descAdapter;
    private GoodsDetialLeaveMsgAdapter leaveMsgAdapter;
    private GoodsDetial goodsDetial;
    /**
     * Quantity chosen in the buy-count panel. It starts at 1, the minus button never takes it
     * below 1, and the plus button stops at the stock count cg_number.
     */
    private int buy_count = 1;

    /**
     * True while the emoji panel is meant to be showing. The reply icon, the input touch handler
     * and setInitialization toggle it.
     */
    private boolean isVisbilityFace = false;
    /**
     * True while the global-layout listener sees the soft keyboard open, meaning the root is
     * shorter than its window by more than 150 px.
     */
    private boolean boardType = false;
    private static final int SpanCount = 2;
    /**
     * Comment depth sent with replyGoods: "1" for a top-level message from setPostComment, "2" for
     * a reply from setReplyComment.
     */
    private String level = "1";
    /**
     * Target of the next reply. It is empty for a top-level message and filled from the tapped
     * comment for a reply.
     */
    private String touser_id = "";
    private String touser_name = "";
    private String reply_id = "";


    @Override
    public void initData(Bundle savedInstanceState) {
        // The status bar and toolbar are styled before any data arrives, so the layout is settled
        // when the detail comes back.
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        AndroidWorkaround.assistActivity(this);
        // The goods id from the launching intent must reach the presenter before getGoodsDetial
        // below, which relies on it.
        getP().setCgId(getIntent().getStringExtra("other_good_id"));
        leaveMsgAdapter = new GoodsDetialLeaveMsgAdapter(this);
        // Tapping a comment in the list routes its target ids into setReplyComment, which switches
        // the input to reply mode.
        leaveMsgAdapter.setOnGoodsCommentClick(new GoodsDetialLeaveMsgAdapter.OnGoodsCommentClick() {
            @Override
            public void setCommentInfo(String touser_id, String touser_name, String reply_id) {
                setReplyComment(touser_id, touser_name, reply_id);
            }
        });
        listViewLeaveMsg.setAdapter(leaveMsgAdapter);
        descAdapter = new DescAdapter();
        listViewGoodsDesc.setAdapter(descAdapter);
        // The recommended goods are laid out as a two-column grid with 6 dp gaps. Nested scrolling
        // is turned off so the grid scrolls with the outer ScrollView instead of on its own.
        commend_recyclerview.addItemDecoration(new GridItemDecoration(SpanCount, ScreenUtils.dip2px(this, 6)));
        commend_recyclerview.setLayoutManager(new GridLayoutManager(this, SpanCount));
        commend_recyclerview.setNestedScrollingEnabled(false);
        commend_recyclerview.setAdapter(getP().ShopCommendGoodsAdapter());
        // The adapters are attached before the requests start, so results arriving later always
        // have somewhere to go.
        getP().getGoodsDetial(true);
        getP().setViewCount();
        setEvent();

        // A press inside this overlay but above its bottom 145 dp closes the buy-count panel and
        // resets the button label. For example, with a 1920 px screen at density 3, presses with y
        // below 1920 - 435 = 1485 close it. Presses lower down reach the panel controls.
        view_buy_count.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < UIUtils.getScreenHeidth(ShopGoodsDetialOtherActivity.this) - UIUtils.dp2px(145)) {
                    view_buy_count.setVisibility(View.GONE);
                    tv_to_buy.setText("马上买");
                    return true;
                }
                return false;
            }
        });
        iv_reply.setOnClickListener(new View.OnClickListener() {
            private TranslateAnimation showToViewLocation;

            @Override
            public void onClick(View v) {
                if (mFaceHelper == null) {
                    mFaceHelper = new SelectFaceHelper(ShopGoodsDetialOtherActivity.this, addFaceToolView);
                    mFaceHelper.setFaceOpreateListener(new SelectFaceHelper.OnFaceOprateListener() {
                        @Override
                        public void onFaceSelected(int unicode) {
                            ed_send.append(getP().getEmojiStringByUnicode(unicode));
                        }

                        @Override
                        public void onFaceDeleted() {

                        }
                    });
                }
                // When the panel is already showing, this branch hides it, swaps the icon back to
                // the face image and reopens the keyboard on the input. The other branch hides the
                // keyboard and posts JJD_WDW to show the panel.
                if (isVisbilityFace) {//隐藏
                    isVisbilityFace = false;
                    iv_reply.setImageResource(R.drawable.facenew);
                    addFaceToolView.setVisibility(View.GONE);
                    showToViewLocation = AnimationUtil.showToViewLocation();
                    addFaceToolView.setAnimation(showToViewLocation);
                    ed_send.requestFocus();
                    CommonUtils.showSoftInput(ed_send.getContext(), ed_send);

                } else {//显示表情
                    isVisbilityFace = true;
                    iv_reply.setImageResource(R.drawable.keyboardicon);
                    CommonUtils.hideSoftInput(ed_send.getContext(), ed_send);
                    handler.sendEmptyMessageDelayed(JJD_WDW, 50);

                }
            }
        });

        // Returns false so the EditText still gets the touch and can raise the keyboard. If the
        // face panel is flagged visible, the flag is cleared and the panel hidden here.
        ed_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (isVisbilityFace) {
                    isVisbilityFace = false;
                    addFaceToolView.setVisibility(View.GONE);
                } else {
                    addFaceToolView.setVisibility(View.GONE);
                    iv_reply.setImageResource(R.drawable.facenew);
                }
                ed_send.requestFocus();

                return false;
            }
        });
        // Returns false so the ScrollView still scrolls. A press or drag while the keyboard or
        // emoji panel is open collapses the input area through setInitialization.
        view_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (boardType || isVisbilityFace) {
                            setInitialization();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (boardType || isVisbilityFace) {
                            setInitialization();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });

        // Detects the keyboard by the gap between the root window height and this layout's height.
        // For example, 1920 - 1100 = 820 is more than 150, so the keyboard counts as open and the
        // send bar is shown.
        activityRootView.getViewTreeObserver().   //监听输入法弹出或隐藏
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();

                        if (heightDiff > 150) {
                            boardType = true;    //输入法打开状态
                            viewSendMsg.setVisibility(View.VISIBLE);
                            iv_reply.setImageResource(R.drawable.facenew);


                        } else {

                            // With the keyboard closed, the send bar stays visible only while the
                            // emoji panel is showing. In that case the icon offers the keyboard
                            // instead.
                            if (!isVisbilityFace) {//表情隐藏状态
                                viewSendMsg.setVisibility(View.GONE);

                            } else {//表情显示状态
                                iv_reply.setImageResource(R.drawable.keyboardicon);
                            }
                            boardType = false;//输入法关闭状态


                        }
                    }
                });


    }


    /**
     * Subscribes to two bus events. A login event reloads the detail with false, for example to
     * refresh the favourite state. A BackfinishMessage closes this screen.
     */
    private void setEvent() {

        BusProvider.getBus().subscribe(this, new RxBus.Callback<LogInMessage>() {
            @Override
            public void onEvent(LogInMessage logInMessage) {
                if (logInMessage.isLogin) {
                    getP().getGoodsDetial(false);
                }
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<BackfinishMessage>() {
            @Override
            public void onEvent(BackfinishMessage backfinishMessage) {
                finish();
            }
        });
    }

    /**
     * Root layout watched by the global-layout listener in initData to detect the keyboard.
     */
    @BindView(R.id.show_and_hide_rl)
    View activityRootView;

    @Override
    public ShopGoodsDetialOtherPresent newP() {
        return new ShopGoodsDetialOtherPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_goods_detial;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * A single handler for all bound clicks. Most branches need goodsDetial, so they do nothing
     * until showLongData has stored it.
     */
    @OnClick({R.id.view_leave_msg, R.id.view_love, R.id.tv_to_chat, R.id.tv_to_buy, R.id.img_back,
            R.id.img_buy_plus, R.id.img_buy_add, R.id.tv_leave_msg, R.id.iv_send, R.id.img_no_leave_msg,
            R.id.tv_get_more_msg, R.id.img_right, R.id.rl_to_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_leave_msg:
            case R.id.img_no_leave_msg:
                if (goodsDetial != null)
                    setPostComment();
                break;
            case R.id.iv_send:
                // Only non-blank text is sent. The current level and reply target go with it, so a
                // pending reply stays in reply mode until setInitialization or setPostComment
                // resets it.
                String trim = ed_send.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    getP().replyGoods(trim, String.valueOf(level), reply_id, touser_id, touser_name);
                } else {
                    ToastUtils.showToast(this, "回复的内容不能为空");
                }
                break;

            case R.id.img_back:
                finish();
                break;
            // Decreases the quantity but never below 1. For example, at 2 a tap gives 1, and
            // further taps keep 1.
            case R.id.img_buy_plus:
                if (buy_count > 1) {
                    buy_count--;
                    tv_to_buy_count.setText(String.valueOf(buy_count));
                } else {
                    buy_count = 1;
                    tv_to_buy_count.setText(String.valueOf(buy_count));
                }
                break;
            case R.id.img_buy_add:
                // Increases the quantity up to the stock count parsed from cg_number. For example,
                // with stock "3" the taps go 1, 2, 3 and then stop.
                if (buy_count < Integer.valueOf(goodsDetial.cg_number)) {
                    buy_count++;
                    tv_to_buy_count.setText(String.valueOf(buy_count));
                }

                break;
            // Buying takes two taps. The first shows the quantity panel and relabels the button
            // "确定". The second hides the panel, opens the order screen with the detail and the
            // count, and restores "马上买". Listings under review (cg_stt "0"), taken down (cg_stt
            // "2") or with zero stock are stopped with a toast first.
            case R.id.tv_to_buy:
                if (goodsDetial != null)
                    if (UserCenter.jumpLogIn(this)) {
                        if (goodsDetial.cg_stt.equals("0")) {
                            ToastUtils.showToast(this, "该商品正在审核中，不能购买");
                        } else if (goodsDetial.cg_stt.equals("2")) {
                            ToastUtils.showToast(this, "该商品已下架，不能购买");
                        } else if (goodsDetial.cg_number.equals("0")) {
                            ToastUtils.showToast(this, "该商品已售罄");
                        } else {
                            if (view_buy_count.getVisibility() == View.VISIBLE) {
                                view_buy_count.setVisibility(View.GONE);
                                Intent intent = new Intent(ShopGoodsDetialOtherActivity.this, ShopConfirmOrderActivity.class);
                                intent.putExtra("detial", goodsDetial);
                                intent.putExtra("detial_count", buy_count);
                                startActivity(intent);
                                tv_to_buy.setText("马上买");
                            } else {
                                view_buy_count.setVisibility(View.VISIBLE);
                                tv_to_buy.setText("确定");
                            }
                        }
                    }
                break;
            case R.id.view_love:

                if (goodsDetial != null)
                    if (UserCenter.jumpLogIn(this)) {
                        // Toggles the favourite: isFavor "1" sends "0" to remove it, and any other
                        // value, null included, sends "1" to add it. The screen itself changes
                        // only when setLove is called with the result.
                        if (goodsDetial.isFavor != null && goodsDetial.isFavor.equals("1")) {
                            getP().addFavoriteGoods(goodsDetial.cg_id, "0");
                        } else {
                            getP().addFavoriteGoods(goodsDetial.cg_id, "1");
                        }
                    }
                break;
            // Leaving a message first closes an open quantity panel, so the two panels are never
            // shown together.
            case R.id.view_leave_msg:

                if (goodsDetial != null) {
                    if (view_buy_count.getVisibility() == View.VISIBLE) {
                        view_buy_count.setVisibility(View.GONE);
                        tv_to_buy.setText("马上买");
                    }
                    setPostComment();
                }
                break;
            case R.id.tv_to_chat:
                if (goodsDetial != null) {
                    if (view_buy_count.getVisibility() == View.VISIBLE) {
                        view_buy_count.setVisibility(View.GONE);
                        tv_to_buy.setText("马上买");
                    }
                    if (UserCenter.jumpLogIn(this)) {
                        // The presenter is handed the seller id before chatting. The chat screen
                        // itself is opened by toChat.
                        getP().setConversationGoods(goodsDetial.cg_user_id);
                    }
                }
                break;
            case R.id.tv_get_more_msg:
                // false asks the presenter for the next page of comments, which setComments then
                // appends.
                getP().getGoodsComments(false);
                break;
            case R.id.img_right:
                // Shares using the type name and the first picture, so the picture list must not
                // be empty.
                if (goodsDetial != null)
                    getP().getShareModel(goodsDetial.cgt_name, goodsDetial.getPicUrl().get(0));
                break;
            case R.id.rl_to_user:
                if (goodsDetial != null) {
                    Intent intent = new Intent(this, ShopUserDetialActivity.class);
                    intent.putExtra("shop_user_id", goodsDetial.cg_user_id);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Opens the chat with the seller of the stored goodsDetial, so showLongData must have run
     * first. The seller's chat user id is looked up from cg_user_id through ConversationListCatch.
     */
    public void toChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", ConversationListCatch.getUsername(goodsDetial.cg_user_id));
        intent.putExtra("cg_user_id", goodsDetial.cg_user_id);
        intent.putExtra("user_avatar", goodsDetial.getAvatar());
        intent.putExtra("ccr_avatar", UserCenter.getCcr_avatar());
        intent.putExtra("ccr_username", goodsDetial.getcCcrName());
        startActivity(intent);
    }

    /**
     * Fills the whole page from a fresh detail. showLongData runs first because it stores detial
     * into goodsDetial, which the seller-name line further down reads.
     */
    public void showData(GoodsDetial detial) {
        showLongData(detial);
        // The picture banner changes page every 2000 ms. A tap opens the full-screen pager at the
        // tapped index with the same picture list.
        home_banner.setBannerStyle(1);
        home_banner.setImages(detial.getPicUrl());
        home_banner.setImageLoader(new ShopGlideImageLoader(0,330));
        home_banner.setBannerAnimation(Transformer.DepthPage);
        home_banner.setDelayTime(2000);
        home_banner.setIndicatorGravity(6);
        home_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(ShopGoodsDetialOtherActivity.this, ShopImagePagerActivity.class);
                intent.putExtra("image_index_str", position);
                intent.putExtra("image_data_str", detial.getPicUrl());
                startActivity(intent);
            }
        });
        home_banner.start();

        tv_goods_detial_title.setText(detial.cg_title);
        // Type "2" listings show a min-max price range and hide the original price and postage.
        // Other listings show one price, the original price struck through, and postage, where 0.0
        // shows "包邮" instead of an amount.
        if (detial.cg_type.equals("2")) {
            tv_now_price.setText("¥" + WithdrawTag.amountConversion(String.valueOf(detial.cg_min_price))
                    + "-" + WithdrawTag.amountConversion(String.valueOf(detial.cg_max_price)));
            tv_souce_price.setVisibility(View.GONE);
            tv_good_post.setVisibility(View.INVISIBLE);
        } else {
            tv_now_price.setText("¥" + WithdrawTag.amountConversion(String.valueOf(detial.cg_price)));
            tv_souce_price.setVisibility(View.VISIBLE);
            tv_souce_price.setText("¥" + WithdrawTag.amountConversion(String.valueOf(detial.cg_ori_price)));
            tv_souce_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_souce_price.getPaint().setAntiAlias(true);
            tv_good_post.setVisibility(View.VISIBLE);
            if (detial.cg_postage != 0.0) {
                tv_good_post.setText("邮费：¥" + WithdrawTag.amountConversion(String.valueOf(detial.cg_postage)));
            } else {
                tv_good_post.setText("邮费：包邮");
            }
        }
        // Each digit 1, 2 or 3 found in cg_deal_type reveals its matching deal-type label. Labels
        // are only ever made visible here, never hidden again.
        if (detial.cg_deal_type != null) {
            if (detial.cg_deal_type.contains("1")) {
                tv_post_type1.setVisibility(View.VISIBLE);
            }
            if (detial.cg_deal_type.contains("2")) {
                tv_post_type2.setVisibility(View.VISIBLE);
            }
            if (detial.cg_deal_type.contains("3")) {
                tv_post_type3.setVisibility(View.VISIBLE);
            }
        }
        tv_good_count.setText("数量：" + detial.cg_number);
        tv_good_deal_count.setText("成交：" + detial.dealNumber + "件");
        ILFactory.getLoader().loadNet(img_avacter, detial.getAvatar(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        // The verified badge appears only for author status "2". Type "1" gets the blue badge and
        // any other type the yellow one.
        if (detial.ca_author_status != null && detial.ca_author_status.equals("2")) {
            img_auth.setVisibility(View.VISIBLE);
            if (detial.ca_author_type.equals("1")) {
                img_auth.setImageResource(R.mipmap.gj_auth_blue);
            } else {
                img_auth.setImageResource(R.mipmap.gj_auth_yellow);
            }
        } else {
            img_auth.setVisibility(View.GONE);
        }
        tv_name.setText(goodsDetial.getcCcrName());
        if (detial.cg_create_time != null) {
            // The last two characters of the creation time are cut off before the time difference
            // is computed. For example, a 21-character value is passed as its first 19 characters.
            // The difference is then rendered as elapsed days, hours and minutes before the city
            // name.
            tv_pub_time.setText(TimeUtil.minConvertDayHourMin(Long.valueOf(TimeUtil.getTimeDifferenceNew(detial.cg_create_time.substring(0, detial.cg_create_time.length() - 2))))
                    + "发布于" + detial.city_name);
        } else {
            tv_pub_time.setText("发布于" + detial.city_name);
        }
        tv_user_want.setText(detial.favorCount + "人想要");
        tv_user_scan.setText("浏览" + detial.cg_view_count);
        tv_sell_count.setText(detial.sell_goods_number);
        tv_buy_count.setText(detial.bought_goods);
        tv_account_deal.setText(detial.total_deal_count);
        tv_goods_year.setText(detial.cg_year + "年");
        tv_goods_cag.setText(detial.cgt_name);
        // Pack "1" means bottles, so cg_standard is read as ml per bottle. Any other value means
        // cases, with cg_standard as bottles per case.
        if (detial.cg_pack.equals("1")) {
            tv_goods_pack.setText("瓶装");
            tv_goods_mode.setText(detial.cg_standard + "ml/瓶");
        } else {
            tv_goods_pack.setText("箱装");
            tv_goods_mode.setText(detial.cg_standard + "瓶/箱");
        }
        tv_goods_desc.setText(detial.cg_desc);
        descAdapter.setList(detial.getPicUrl());
        tv_sum_count.setText("库存：" + detial.cg_number);

    }

    /**
     * Stores the detail and sets up only the bottom action bar, so it can refresh the bar without
     * redrawing the page. The bar is hidden when the seller id equals the signed-in user's id.
     */
    public void showLongData(GoodsDetial detial) {
        goodsDetial = detial;
        if (detial.cg_user_id != null && detial.cg_user_id.equals(UserCenter.getCcr_id())) {
            view_bottom.setVisibility(View.GONE);
        } else {
            view_bottom.setVisibility(View.VISIBLE);
            if (detial.isFavor != null && detial.isFavor.equals("1")) {
                img_set_love.setImageResource(R.mipmap.gj_set_love_sel);
                tv_love.setText("取消");
            } else {
                img_set_love.setImageResource(R.mipmap.gj_set_love);
                tv_love.setText("想要");
            }
            // Type "2" listings have no buy button. Listings under review or taken down keep the
            // button but show it grey.
            if (detial.cg_type.equals("2")) {
                tv_to_buy.setVisibility(View.GONE);
            } else {
                tv_to_buy.setVisibility(View.VISIBLE);
            }
            if (goodsDetial.cg_stt.equals("0") || goodsDetial.cg_stt.equals("2")) {
                tv_to_buy.setBackgroundColor(getResources().getColor(R.color.color_BABABA));
            } else {
                tv_to_buy.setBackgroundColor(getResources().getColor(R.color.color_F7423E));
            }
        }

    }


    /**
     * A refresh replaces the comment list, otherwise the items are appended. "More" stays visible
     * only while fewer than the total are loaded and the last page was not empty. For example,
     * with a total of 25 and 10 loaded it shows, and an empty page hides it even if the list is
     * short.
     */
    public void setComments(boolean isReFresh, LeaveMsgItems leaveMsgItems) {
        if (isReFresh) {
            leaveMsgAdapter.setData(leaveMsgItems.items);
        } else {
            leaveMsgAdapter.addData(leaveMsgItems.items);
        }

        if (leaveMsgAdapter.getCount() < leaveMsgItems.count && leaveMsgItems.items.size() != 0) {
            tv_get_more_msg.setVisibility(View.VISIBLE);
        } else {

            tv_get_more_msg.setVisibility(View.GONE);
        }
        // With no comments, the empty placeholder replaces both the list header and the list.
        if (leaveMsgAdapter.getCount() <= 0) {
            view_no_msg.setVisibility(View.VISIBLE);
            view_leave_msg_top.setVisibility(View.GONE);
            listViewLeaveMsg.setVisibility(View.GONE);
        } else {
            view_no_msg.setVisibility(View.GONE);
            view_leave_msg_top.setVisibility(View.VISIBLE);
            listViewLeaveMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // false asks the presenter for the next page of recommended goods.
        getP().getCommendGoodsList(false);
    }

    /**
     * Lists the listing's pictures as full-width description images in a list that does not scroll
     * on its own. The placeholder image is picked from the size that StringUtils.getUrlWH reads
     * out of each URL.
     */
    class DescAdapter extends BaseAdapter {
        private ArrayList<String> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Always 0, so item ids carry no meaning for this list.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoler holer;
            View view;
            // Recycled rows reuse their stored holder, so the image view is looked up only once
            // per row.
            if (convertView == null) {
                holer = new ViewHoler();
                view = View.inflate(ShopGoodsDetialOtherActivity.this, R.layout.item_good_detial_desc, null);
                holer.img_desc = ((ImageView) view.findViewById(R.id.img_desc));
                view.setTag(holer);
            } else {
                view = convertView;
                holer = (ViewHoler) view.getTag();
            }
            String desc_url = items.get(position);
            //图片自适应高度和宽度
            holer.img_desc.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holer.img_desc.setAdjustViewBounds(true);
            // Index 0 is compared as the width and index 1 as the height. If either is missing, or
            // they are equal, the square placeholder is used.
            String[] urlWH = StringUtils.getUrlWH(desc_url);
            holer.img_desc.setMaxWidth(UIUtils.getScreenWidth(ShopGoodsDetialOtherActivity.this));
            if (urlWH[0] == null || urlWH[1] == null) {
                ILFactory.getLoader().loadNet(holer.img_desc, desc_url, new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
            } else {
                if (urlWH[0].equals(urlWH[1])) {//等于长度
                    ILFactory.getLoader().loadNet(holer.img_desc, desc_url, new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
                } else {
                    // Wider images pick a placeholder by width minus height. For example, 800 x
                    // 750 gives 50, the _w_1 image. A gap of 150 gives _w_2, and 220 or more gives
                    // _w.
                    if (Integer.valueOf(urlWH[0]) > Integer.valueOf(urlWH[1])) {//长大于宽

                        int w_minh = Integer.valueOf(urlWH[0]) - Integer.valueOf(urlWH[1]);
                        if (w_minh > 0 && w_minh < 100) {
                            ILFactory.getLoader().loadNet(holer.img_desc, desc_url, new ILoader.Options(R.mipmap.fales_asd_w_1, R.mipmap.fales_asd_w_1));
                        } else if (w_minh >= 100 && w_minh < 220) {
                            ILFactory.getLoader().loadNet(holer.img_desc, desc_url, new ILoader.Options(R.mipmap.fales_asd_w_2, R.mipmap.fales_asd_w_2));
                        } else {
                            ILFactory.getLoader().loadNet(holer.img_desc, desc_url, new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
                        }

                    } else {//高大于宽

                        // Taller images use height minus width with thresholds of 100 and 200,
                        // choosing _h_1, _h_2 or _h.
                        int h_minw = Integer.valueOf(urlWH[1]) - Integer.valueOf(urlWH[0]);
                        if (h_minw > 0 && h_minw < 100) {
                            ILFactory.getLoader().loadNet(holer.img_desc, desc_url, new ILoader.Options(R.mipmap.fales_asd_h_1, R.mipmap.fales_asd_h_1));
                        } else if (h_minw >= 100 && h_minw < 200) {
                            ILFactory.getLoader().loadNet(holer.img_desc, desc_url, new ILoader.Options(R.mipmap.fales_asd_h_2, R.mipmap.fales_asd_h_2));
                        } else {
                            ILFactory.getLoader().loadNet(holer.img_desc, desc_url, new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
                        }
                    }
                }
            }

            return view;
        }

        /**
         * Swaps in the given list itself rather than a copy, then redraws the rows.
         */
        public void setList(ArrayList<String> list) {
            items = list;
            notifyDataSetChanged();
        }

        class ViewHoler {
            ImageView img_desc;
        }
    }


    /**
     * Starts a top-level message to the seller after a login check. If the keyboard is already up,
     * the tap closes the input instead. Otherwise level goes back to "1", the reply target is
     * cleared and the keyboard opens on the input.
     */
    private void setPostComment() {
        if (UserCenter.jumpLogIn(this)) {
            if (goodsDetial == null) {
                return;
            }
            if (boardType) {
                setInitialization();
            } else {
                if (isVisbilityFace) {
                    addFaceToolView.setVisibility(View.GONE);
                }
                level = "1";
                touser_id = "";
                touser_name = goodsDetial.ccr_username;
                reply_id = "";
                ed_send.setHint("请您输入留言信息");
                ed_send.requestFocus();
                CommonUtils.showSoftInput(ed_send.getContext(), ed_send);
            }
        }
    }

    /**
     * Same toggle as setPostComment, but it switches to reply mode. It sets level "2", stores the
     * target ids and shows the target name in the hint through StringUtils.setPhoneData.
     */
    private void setReplyComment(String touser_name, String touser_id, String reply_id) {
        if (UserCenter.jumpLogIn(this)) {
            if (boardType) {
                setInitialization();
            } else {
                if (isVisbilityFace) {
                    addFaceToolView.setVisibility(View.GONE);
                }
                level = "2";
                this.touser_id = touser_id;
                this.touser_name = touser_name;
                this.reply_id = reply_id;
                ed_send.setHint("回复" + StringUtils.setPhoneData(touser_name));
                ed_send.requestFocus();
                CommonUtils.showSoftInput(ed_send.getContext(), ed_send);
            }
        }
    }

    /**
     * Closes whichever input is open, emoji panel or keyboard, hides the send bar, clears both
     * flags, and empties the text so the next message starts fresh.
     */
    public void setInitialization() {
        if (isVisbilityFace) {
            isVisbilityFace = false;
            viewSendMsg.setVisibility(View.GONE);
            addFaceToolView.setVisibility(View.GONE);
        }
        if (boardType) {
            boardType = false;
            viewSendMsg.setVisibility(View.GONE);
            CommonUtils.hideSoftInput(ed_send.getContext(), ed_send);
        }
        ed_send.setText("");
        ed_send.setHint("请您输入留言信息");
    }

    /**
     * Shows the emoji panel with its slide-in animation when the JJD_WDW message posted by the
     * reply icon arrives. Any other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == JJD_WDW) {

                addFaceToolView.setVisibility(View.VISIBLE);
                TranslateAnimation animation = AnimationUtil.moveToViewLocation();
                addFaceToolView.setAnimation(animation);

            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open quantity panel and restores the buy label. Only when that
        // panel is closed does it leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && view_buy_count.getVisibility() == View.VISIBLE) {
            view_buy_count.setVisibility(View.GONE);
            tv_to_buy.setText("马上买");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reveals the recommended-goods title and grid, which stay hidden until this is called.
     */
    public void showCommwnd() {
        tv_commend_title.setVisibility(View.VISIBLE);
        commend_recyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the favourite result to the stored detail, so the next tap on the favourite button
     * sends the opposite request, and updates the icon and label to match.
     */
    public void setLove(boolean is_love) {
        if (is_love) {
            goodsDetial.isFavor = "1";
            img_set_love.setImageResource(R.mipmap.gj_set_love_sel);
            tv_love.setText("取消");
        } else {
            goodsDetial.isFavor = "0";
            img_set_love.setImageResource(R.mipmap.gj_set_love);
            tv_love.setText("想要");
        }
    }
}
