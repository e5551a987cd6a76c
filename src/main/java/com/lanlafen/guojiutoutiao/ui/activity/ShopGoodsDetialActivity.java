/*
 * Shows the detail page for one goods item. initData stores the goods id from the intent in the
 * presenter. It then sets adapters for comments, description pictures and a two-column recommended
 * grid, and asks the presenter to load the detail and record a view. Results arrive through the
 * public methods showData, showLongData, setComments, showCommwnd, setLove and toChat; of these,
 * only showData calls showLongData here. One bottom input bar serves both top-level comments and
 * replies: setPostComment or setReplyComment fill level, touser_id, touser_name and reply_id
 * before the send button reads them. Two flags, boardType (soft keyboard open) and isVisbilityFace
 * (emoji panel shown), decide how touches collapse that bar, and setInitialization resets both.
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
import com.lanlafen.guojiutoutiao.present.ShopGoodsDetialPresent;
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
 * Also serves as the load-more listener for the recommended list, so each request for more asks
 * the presenter for the next page of recommendations.
 */
public class ShopGoodsDetialActivity extends XActivity<ShopGoodsDetialPresent> implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Used by both the grid decoration and the grid layout manager, so the spacing always matches
     * the number of columns.
     */
    private final static int SpanCount = 2;
    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    private DescAdapter descAdapter;

    RoundImageView img_avacter;
    ImageView img_auth;
    TextView tv_name;
    TextView tv_pub_time;
    TextView tv_user_want;
    TextView tv_user_scan;

    Banner home_banner;
    TextView tv_goods_detial_title;
    TextView tv_now_price;
    TextView tv_souce_price;
    TextView tv_post_type1;
    TextView tv_post_type2;
    TextView tv_post_type3;
    TextView tv_good_post;
    TextView tv_good_count;
    TextView tv_good_deal_count;

    TextView tv_buy_count;
    TextView tv_sell_count;
    TextView tv_account_deal;

    TextView tv_goods_year;
    TextView tv_goods_cag;
    TextView tv_goods_pack;
    TextView tv_goods_mode;
    TextView tv_goods_desc;
    TextView tv_sum_count;

    TextView tv_get_more_msg;
    NoScrollListView listViewLeaveMsg;
    private GoodsDetialLeaveMsgAdapter leaveMsgAdapter;

    RecyclerView commend_recyclerview;
    NoScrollListView listViewGoodsDesc;

    View view_leave_msg_top;
    View view_no_msg;
    TextView tv_commend_title;
    View view_bottom;
    View view_love;
    ImageView img_set_love;
    TextView tv_love;
    TextView tv_to_buy;

    View addFaceToolView;
    ScrollView view_scroll;
    EditText ed_send;
    ImageView iv_reply;
    ImageView iv_send;
    View viewSendMsg;
    View activityRootView;

    View view_buy_count;

    TextView tv_to_buy_count;
    /**
     * Quantity chosen in the buy panel. The add and minus cases keep it between 1 and the stock in
     * cg_number. It starts at 1 and is not reset after an order is started.
     */
    private int buy_count = 1;
    /**
     * Stays null until showLongData stores the first loaded result. Most click cases check it
     * before use, because taps can arrive before loading ends.
     */
    private GoodsDetial goodsDetial;

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        AndroidWorkaround.assistActivity(this);
        // The goods id must reach the presenter before the getGoodsDetial and setViewCount calls
        // below, which rely on it.
        getP().setCgId(getIntent().getStringExtra("goods_id"));

        leaveMsgAdapter = new GoodsDetialLeaveMsgAdapter(this);
        leaveMsgAdapter.setOnGoodsCommentClick(new GoodsDetialLeaveMsgAdapter.OnGoodsCommentClick() {
            @Override
            public void setCommentInfo(String toPhone, String to_id, String orginalId) {
                setReplyComment(toPhone, to_id, orginalId);
            }
        });
        listViewLeaveMsg.setAdapter(leaveMsgAdapter);
        descAdapter = new DescAdapter();
        listViewGoodsDesc.setAdapter(descAdapter);

        commend_recyclerview.addItemDecoration(new GridItemDecoration(SpanCount, ScreenUtils.dip2px(this, 6)));
        commend_recyclerview.setLayoutManager(new GridLayoutManager(this, SpanCount));
        commend_recyclerview.setNestedScrollingEnabled(false);
        // The presenter creates and owns the recommended-goods adapter; showCommwnd only reveals
        // the grid once data exists.
        commend_recyclerview.setAdapter(getP().ShopCommendGoodsAdapter());

        getP().getGoodsDetial(true);
        getP().setViewCount();
        setEvent();

        // Acts as a dismiss area for the quantity panel. A press whose y is above the bottom 145
        // dp of the screen height closes the panel, restores the buy label and consumes the event.
        // Presses lower down fall through to the panel's own buttons. Example: a 1920 px screen at
        // density 3 gives 1920 - 435 = 1485, so a press at y = 1200 closes the panel.
        view_buy_count.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (event.getY() < (UIUtils.getScreenHeidth(ShopGoodsDetialActivity.this) - UIUtils.dp2px(145))) {
                            view_buy_count.setVisibility(View.GONE);
                            tv_to_buy.setText("马上买");
                            return true;
                        }

                        break;
                }
                return false;
            }
        });

        iv_reply.setOnClickListener(new View.OnClickListener() {
            private TranslateAnimation showToViewLocation;

            @Override
            public void onClick(View v) {
                // The emoji helper is created lazily on the first tap and then reused. Selected
                // faces are appended to the input as the presenter's string for that code point.
                if (null == mFaceHelper) {
                    mFaceHelper = new SelectFaceHelper(ShopGoodsDetialActivity.this, addFaceToolView);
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
                // Toggles between the two input modes. With the panel showing, it hides the panel,
                // slides it away and reopens the keyboard. Otherwise it hides the keyboard and
                // shows the panel.
                if (isVisbilityFace) {
                    //键盘
                    //显示软键盘
                    isVisbilityFace = false;
                    iv_reply.setImageResource(R.drawable.facenew);
                    addFaceToolView.setVisibility(View.GONE);
                    showToViewLocation = AnimationUtil.showToViewLocation();
                    addFaceToolView.setAnimation(showToViewLocation);
                    ed_send.requestFocus();
                    CommonUtils.showSoftInput(ed_send.getContext(), ed_send);
                } else {
                    //表情
                    isVisbilityFace = true;
                    iv_reply.setImageResource(R.drawable.keyboardicon);
                    //显示表情
                    CommonUtils.hideSoftInput(ed_send.getContext(), ed_send);
                    //延迟显示底部表情的动画
                    handler.sendEmptyMessageDelayed(JJD_WDW, 50);

                }
            }
        });

        ed_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the face panel was showing, the flag is cleared and the panel hidden here.
                // The icon is reset by the layout listener once the keyboard opens. Returning
                // false lets the EditText still place the cursor.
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

        // Any press or drag on the scroll view while the keyboard or the emoji panel is up
        // collapses the input through setInitialization. Returning false keeps normal scrolling.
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
                }
                return false;
            }
        });

        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Treats the keyboard as open when the root view is more than 150 px taller than
                // the activity content. Example: root 1920, content 1100 gives a difference of
                // 820, so the keyboard counts as open and the input bar is shown. When the
                // keyboard closes, the bar stays visible only while the emoji panel is up, and the
                // icon then offers the keyboard.
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();

                if (heightDiff > 150) {
                    boardType = true;
                    viewSendMsg.setVisibility(View.VISIBLE);
                    iv_reply.setImageResource(R.drawable.facenew);
                }else {
                    if (!isVisbilityFace) {
                        viewSendMsg.setVisibility(View.GONE);
                    }else {
                        iv_reply.setImageResource(R.drawable.keyboardicon);
                    }
                    boardType = false;
                }
            }
        });
    }

    private void setEvent() {
        // A login event with isLogin set reloads the detail with false. The argument differs from
        // the true passed by initData.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LogInMessage>() {
            @Override
            public void onEvent(LogInMessage logInMessage) {
                if (logInMessage.isLogin) {
                    getP().getGoodsDetial(false);
                }
            }
        });
        // Any BackfinishMessage closes this page; its fields are not read.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<BackfinishMessage>() {
            @Override
            public void onEvent(BackfinishMessage logInMessage) {
                finish();
            }
        });
    }

    /**
     * Created on the first tap of iv_reply, so it is null until then.
     */
    private SelectFaceHelper mFaceHelper;
    /**
     * True while the global layout listener sees the keyboard as open; setInitialization clears
     * it.
     */
    private boolean boardType = false;
    /**
     * Target of the next send. setPostComment sets level "1" with empty ids and the seller name.
     * setReplyComment sets level "2" with the tapped comment's user and id.
     */
    private String level = "1";
    private String touser_id = "";
    private String touser_name = "";
    private String reply_id = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_goods_detial;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public ShopGoodsDetialPresent newP() {
        return new ShopGoodsDetialPresent();
    }


    /**
     * Dispatches taps by view id. The quantity, favorite, chat and buy cases depend on the loaded
     * goodsDetial.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.iv_send://发送
                // Text is trimmed, so whitespace-only input gets the empty-content toast instead
                // of a request. Send uses whatever target the last setPostComment or
                // setReplyComment left in the fields.
                String text = ed_send.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    getP().replyGoods(text, level, reply_id, touser_id, touser_name);
                } else {
                    ToastUtils.showToast(this, "回复的内容不能为空");
                }
                break;

            case R.id.img_buy_add:
                // Raises the quantity only while it is below the stock parsed from cg_number.
                // Integer.valueOf throws NumberFormatException for non-numeric stock.
                if (buy_count < Integer.valueOf(goodsDetial.cg_number)) {
                    buy_count++;
                    tv_to_buy_count.setText(String.valueOf(buy_count));
                }
                break;

            // This case lowers the quantity and pins it at 1, so the count never drops below one.
            case R.id.img_buy_plus:
                if (buy_count > 1) {
                    buy_count--;
                    tv_to_buy_count.setText(String.valueOf(buy_count));
                } else {
                    buy_count = 1;
                    tv_to_buy_count.setText("1");
                }
                break;

            case R.id.rl_to_user:
                if (null != goodsDetial) {
                    Intent intent = new Intent(this, ShopUserDetialActivity.class);
                    intent.putExtra("shop_user_id", goodsDetial.cg_user_id);
                    startActivity(intent);
                }
                break;

            // The quantity panel is closed first, so the panel and the input bar are never open at
            // the same time.
            case R.id.view_leave_msg:
                if (null != goodsDetial) {
                    if (view_buy_count.getVisibility() == View.VISIBLE) {
                        view_buy_count.setVisibility(View.GONE);
                        tv_to_buy.setText("马上买");
                    }
                    setPostComment();
                }
                break;

            case R.id.img_no_leave_msg:
                if (null != goodsDetial) {
                    setPostComment();
                }
                break;

            case R.id.tv_leave_msg:
                if (null != goodsDetial) {
                    setPostComment();
                }
                break;

            case R.id.img_right:
                if (null != goodsDetial) {
                    // Sharing uses the category name and the first picture, so getPicUrl must hold
                    // at least one entry.
                    getP().getShareModel(goodsDetial.cgt_name, goodsDetial.getPicUrl().get(0));
                }
                break;

            case R.id.view_love:
                if (null != goodsDetial) {
                    if (UserCenter.jumpLogIn(this)) {
                        // Sends "0" when the item is already a favorite ("1") and "1" otherwise.
                        // The local flag and icon change only later, when setLove is called.
                        if (null != goodsDetial.isFavor && goodsDetial.isFavor.equals("1")) {
                            getP().addFavoriteGoods(goodsDetial.cg_id, "0");
                        } else {
                            getP().addFavoriteGoods(goodsDetial.cg_id, "1");
                        }
                    }
                }
                break;

            case R.id.tv_to_chat:

                if (null != goodsDetial) {
                    if (view_buy_count.getVisibility() == View.VISIBLE) {
                        view_buy_count.setVisibility(View.GONE);
                        tv_to_buy.setText("马上买");
                    }
                    // Chat is set up only when UserCenter.jumpLogIn returns true. The peer is the
                    // seller's user id.
                    if (UserCenter.jumpLogIn(this)) {
                        getP().setConversationGoods(goodsDetial.cg_user_id);
                    }
                }

                break;

            case R.id.tv_get_more_msg:

                // Requests the next page of comments; setComments handles appending and the more
                // link.
                getP().getGoodsComments(false);
                break;

            case R.id.tv_to_buy:

                if (null != goodsDetial) {
                    if (UserCenter.jumpLogIn(this)) {
                        // Checks run in order: status "0" and status "2" each block with their own
                        // toast, then a stock of "0" blocks. Only after that does the two-step
                        // flow run. The first tap opens the quantity panel and relabels the
                        // button. A second tap while the panel is open passes the goods and
                        // buy_count to the order screen and restores the label.
                        if (goodsDetial.cg_stt.equals("0")) {
                            ToastUtils.showToast(this, "该商品正在审核中，不能购买");
                            return;
                        }
                        if (goodsDetial.cg_stt.equals("2")) {
                            ToastUtils.showToast(this, "该商品已下架，不能购买");
                            return;
                        }

                        if (goodsDetial.cg_number.equals("0")) {
                            ToastUtils.showToast(this, "该商品已售罄");
                            return;
                        }

                        if (view_buy_count.getVisibility() == View.VISIBLE) {
                            view_buy_count.setVisibility(View.GONE);
                            Intent intent = new Intent(this, ShopConfirmOrderActivity.class);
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
        }
    }

    /**
     * Needs goodsDetial loaded. The chat peer account comes from ConversationListCatch for the
     * seller id, and both users' avatars and the seller name are passed along.
     */
    public void toChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        //对方账号
        intent.putExtra("userId", ConversationListCatch.getUsername(goodsDetial.cg_user_id));
        intent.putExtra("cg_user_id", goodsDetial.cg_user_id);
        intent.putExtra("user_avatar", goodsDetial.getAvatar());
        intent.putExtra("ccr_avatar", UserCenter.getCcr_avatar());
        intent.putExtra("ccr_username", goodsDetial.getcCcrName());
        startActivity(intent);
    }

    public void showData(GoodsDetial goodsDetial) {
        // Runs first so goodsDetial is stored and the bottom bar is set before the rest of the
        // page is filled.
        showLongData(goodsDetial);
        //顶部banner
        home_banner.setBannerStyle(1);
        home_banner.setImages(goodsDetial.getPicUrl());
        home_banner.setImageLoader(new ShopGlideImageLoader(0, 330));
        home_banner.setBannerAnimation(Transformer.DepthPage);
        home_banner.setDelayTime(2000);
        home_banner.setIndicatorGravity(6);
        home_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(ShopGoodsDetialActivity.this, ShopImagePagerActivity.class);

                intent.putExtra("image_index_str", position);

                // The pager gets the whole picture list plus the tapped index, so it opens on the
                // same image.
                intent.putExtra("image_data_str", goodsDetial.getPicUrl());


                ShopGoodsDetialActivity.this.startActivity(intent);
            }
        });
        home_banner.start();

        tv_goods_detial_title.setText(goodsDetial.cg_title);

        // Type "2" items show a min-max price range and hide the original price and postage. Other
        // items show one price, the original price struck through, and a postage line. Postage of
        // exactly 0 shows the free-shipping text instead of an amount.
        if (goodsDetial.cg_type.equals("2")) {
            tv_now_price.setText("¥" + WithdrawTag.amountConversion(String.valueOf(goodsDetial.cg_min_price)) + "-" + WithdrawTag.amountConversion(String.valueOf(goodsDetial.cg_max_price)));
            tv_souce_price.setVisibility(View.GONE);
            tv_good_post.setVisibility(View.INVISIBLE);
        } else {
            tv_now_price.setText("¥" + WithdrawTag.amountConversion(String.valueOf(goodsDetial.cg_price)));
            tv_souce_price.setVisibility(View.VISIBLE);
            tv_souce_price.setText("¥" + WithdrawTag.amountConversion(String.valueOf(goodsDetial.cg_ori_price)));
            tv_souce_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_souce_price.getPaint().setAntiAlias(true);//抗锯齿
            tv_good_post.setVisibility(View.VISIBLE);
            if (goodsDetial.cg_postage != 0d) {
                tv_good_post.setText("邮费：¥" + WithdrawTag.amountConversion(String.valueOf(goodsDetial.cg_postage)));
            } else {
                tv_good_post.setText("邮费：包邮");
            }
        }


        // Deal types are matched by substring, so a value such as "1,3" reveals the first and
        // third labels. Labels are only ever made visible here.
        if (null != goodsDetial.cg_deal_type) {
            if (goodsDetial.cg_deal_type.contains("1")) {
                tv_post_type1.setVisibility(View.VISIBLE);
            }
            if (goodsDetial.cg_deal_type.contains("2")) {
                tv_post_type2.setVisibility(View.VISIBLE);
            }
            if (goodsDetial.cg_deal_type.contains("3")) {
                tv_post_type3.setVisibility(View.VISIBLE);
            }
        }
        tv_good_count.setText("数量：" + goodsDetial.cg_number);
        tv_good_deal_count.setText("成交：" + goodsDetial.dealNumber + "件");

        ILFactory.getLoader().loadNet(img_avacter, goodsDetial.getAvatar(),
                new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        // The badge appears only for author status "2". Type "1" picks the blue icon; every other
        // type picks the yellow one.
        if (null != goodsDetial.ca_author_status && goodsDetial.ca_author_status.equals("2")) {
            img_auth.setVisibility(View.VISIBLE);
            if (goodsDetial.ca_author_type.equals("1")) {
                img_auth.setImageResource(R.mipmap.gj_auth_blue);
            } else {
                img_auth.setImageResource(R.mipmap.gj_auth_yellow);
            }
        } else {
            img_auth.setVisibility(View.GONE);
        }

        tv_name.setText(goodsDetial.getcCcrName());

        // The last two characters of the create time are dropped before the elapsed time is
        // computed, and the result is shown before the city. Without a time, only the city line is
        // shown.
        if (goodsDetial.cg_create_time != null) {
            tv_pub_time.setText(TimeUtil.minConvertDayHourMin(Long.valueOf(TimeUtil
                    .getTimeDifferenceNew(goodsDetial.cg_create_time.substring(0, goodsDetial.cg_create_time.length() - 2)))) + "发布于" + goodsDetial.city_name);
        } else {
            tv_pub_time.setText("发布于" + goodsDetial.city_name);
        }

        tv_user_want.setText(goodsDetial.favorCount + "人想要");
        tv_user_scan.setText("浏览" + goodsDetial.cg_view_count);

        tv_sell_count.setText(goodsDetial.sell_goods_number);
        tv_buy_count.setText(goodsDetial.bought_goods);
        tv_account_deal.setText(goodsDetial.total_deal_count);

        tv_goods_year.setText(goodsDetial.cg_year + "年");
        tv_goods_cag.setText(goodsDetial.cgt_name);
        // Pack "1" is single bottles, with the standard in ml per bottle. Any other pack value is
        // shown as cases, with bottles per case.
        if (goodsDetial.cg_pack.equals("1")) {//单品
            tv_goods_pack.setText("瓶装");
            tv_goods_mode.setText(goodsDetial.cg_standard + "ml/瓶");
        } else {
            tv_goods_pack.setText("箱装");
            tv_goods_mode.setText(goodsDetial.cg_standard + "瓶/箱");
        }
        tv_goods_desc.setText(goodsDetial.cg_desc);
        // The description list shows the same picture list as the banner.
        descAdapter.setList(goodsDetial.getPicUrl());
        tv_sum_count.setText("库存：" + goodsDetial.cg_number);
    }

    public void showLongData(GoodsDetial goodsDetial) {
        // Hides the whole bottom bar when the seller id equals the current user id, so owners
        // cannot favorite, chat with or buy their own goods. Otherwise it sets the favorite state
        // from isFavor. It hides the buy button for type "2" items and greys it out for status "0"
        // or "2".
        this.goodsDetial = goodsDetial;
        if (null != goodsDetial.cg_user_id && goodsDetial.cg_user_id.equals(UserCenter.getCcr_id())) {
            view_bottom.setVisibility(View.GONE);
        } else {
            view_bottom.setVisibility(View.VISIBLE);
            if (null != goodsDetial.isFavor && goodsDetial.isFavor.equals("1")) {
                img_set_love.setImageResource(R.mipmap.gj_set_love_sel);
                tv_love.setText("取消");
            } else {
                img_set_love.setImageResource(R.mipmap.gj_set_love);
                tv_love.setText("想要");
            }
            if (goodsDetial.cg_type.equals("2")) {
                tv_to_buy.setVisibility(View.GONE);
            } else {
                tv_to_buy.setVisibility(View.VISIBLE);
            }

            if (this.goodsDetial.cg_stt.equals("0") || this.goodsDetial.cg_stt.equals("2")) {
                tv_to_buy.setBackgroundColor(getResources().getColor(R.color.color_BABABA));
            } else {
                tv_to_buy.setBackgroundColor(getResources().getColor(R.color.color_F7423E));
            }
        }
    }

    /**
     * A refresh replaces the comment list; otherwise the page is appended.
     */
    public void setComments(boolean isRefresh, LeaveMsgItems leaveMsgItems) {
        if (isRefresh) {
            leaveMsgAdapter.setData(leaveMsgItems.items);
        } else {
            leaveMsgAdapter.addData(leaveMsgItems.items);
        }

        // The more link shows only when fewer comments are loaded than the server total and the
        // last page was not empty. Example: total 25, 20 loaded, last page held 10 gives the link.
        // An empty page hides the link even if the count is short.
        if (leaveMsgAdapter.getCount() < leaveMsgItems.count &&
                leaveMsgItems.items.size() != 0) {
            tv_get_more_msg.setVisibility(View.VISIBLE);
        } else {
            tv_get_more_msg.setVisibility(View.GONE);
        }

        // With no comments at all, the empty view replaces both the header and the list.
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
        getP().getCommendGoodsList(false);
    }

    /**
     * Adapter for the full-width description pictures under the text. setList replaces the list by
     * reference and redraws. getItemId returns 0 for every row.
     */
    class DescAdapter extends BaseAdapter {

        private ArrayList<String> items = new ArrayList<>();

        public DescAdapter() {

        }

        public void setList(ArrayList<String> list) {
            this.items = list;
            notifyDataSetChanged();
        }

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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses row views through a tag holder, so the inflate and lookup happen only for new
            // rows.
            ViewHoler holer = null;
            if (convertView == null) {
                holer = new ViewHoler();
                convertView = View.inflate(ShopGoodsDetialActivity.this, R.layout.item_good_detial_desc, null);
                holer.img_desc = (ImageView) convertView.findViewById(R.id.img_desc);
                convertView.setTag(holer);
            } else {
                holer = (ViewHoler) convertView.getTag();
            }
            String url = items.get(position);

            holer.img_desc.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holer.img_desc.setAdjustViewBounds(true);
            // Placeholder art is picked from the picture's shape, using the two dimension strings
            // that getUrlWH takes from the url. If either is missing, or the two are equal, the
            // square placeholder is used.
            String[] sss = StringUtils.getUrlWH(url);
            holer.img_desc.setMaxWidth(UIUtils.getScreenWidth(ShopGoodsDetialActivity.this));
            if (sss[0] != null && sss[1] != null) {
                if (sss[0].equals(sss[1])) {
                    ILFactory.getLoader().loadNet(holer.img_desc, url,
                            new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
                } else if (Integer.valueOf(sss[0]) > Integer.valueOf(sss[1])) {
                    // When the first dimension is larger, a difference under 100 picks the _w_1
                    // art, 100 to 219 picks _w_2, and anything above that picks _w. Example: 800
                    // and 600 differ by 200, giving _w_2.
                    int ccsd = Integer.valueOf(sss[0]) - Integer.valueOf(sss[1]);
                    if (ccsd > 0 && ccsd < 100) {
                        ILFactory.getLoader().loadNet(holer.img_desc, url,
                                new ILoader.Options(R.mipmap.fales_asd_w_1, R.mipmap.fales_asd_w_1));
                    } else if (ccsd >= 100 && ccsd < 220) {
                        ILFactory.getLoader().loadNet(holer.img_desc, url,
                                new ILoader.Options(R.mipmap.fales_asd_w_2, R.mipmap.fales_asd_w_2));
                    } else {
                        ILFactory.getLoader().loadNet(holer.img_desc, url,
                                new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
                    }
                } else {
                    // When the second dimension is larger, the bands are under 100, 100 to 199,
                    // and 200 or more, picking the _h_1, _h_2 and _h art.
                    int ccsd = Integer.valueOf(sss[1]) - Integer.valueOf(sss[0]);
                    if (ccsd > 0 && ccsd < 100) {
                        ILFactory.getLoader().loadNet(holer.img_desc, url,
                                new ILoader.Options(R.mipmap.fales_asd_h_1, R.mipmap.fales_asd_h_1));
                    } else if (ccsd >= 100 && ccsd < 200) {
                        ILFactory.getLoader().loadNet(holer.img_desc, url,
                                new ILoader.Options(R.mipmap.fales_asd_h_2, R.mipmap.fales_asd_h_2));
                    } else {
                        ILFactory.getLoader().loadNet(holer.img_desc, url,
                                new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
                    }
                }
            } else {
                ILFactory.getLoader().loadNet(holer.img_desc, url,
                        new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
            }
            return convertView;
        }

        class ViewHoler {
            ImageView img_desc;
        }

    }


    /**
     * Back first closes an open quantity panel and restores the buy label, consuming the key. Only
     * when the panel is closed does back reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (view_buy_count.getVisibility() == View.VISIBLE) {
                view_buy_count.setVisibility(View.GONE);
                tv_to_buy.setText("马上买");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 评论
     */
    private void setPostComment() {
        // Requires login. If the keyboard is already open, the tap collapses the input instead.
        // Otherwise it points the bar at a top-level comment to the seller, hides any emoji panel
        // and opens the keyboard. The bar itself appears once the layout listener sees the
        // keyboard.
        if (UserCenter.jumpLogIn(this)) {
            if (null == goodsDetial) {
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
     * 回复评论
     */
    private void setReplyComment(String toPhoneStr, String to_id, String orginalId) {
        // Same flow as setPostComment, but it targets a reply to the tapped comment's user and
        // comment id. The hint shows that user's name formatted by StringUtils.setPhoneData.
        if (UserCenter.jumpLogIn(this)) {
            if (boardType) {
                setInitialization();
            } else {
                if (isVisbilityFace) {
                    addFaceToolView.setVisibility(View.GONE);
                }
                level = "2";
                touser_id = to_id;
                touser_name = toPhoneStr;
                reply_id = orginalId;
                ed_send.setHint("回复" + StringUtils.setPhoneData(toPhoneStr));

                ed_send.requestFocus();
                CommonUtils.showSoftInput(ed_send.getContext(), ed_send);
            }
        }
    }

    /**
     * Message code the handler uses for the delayed display of the emoji panel.
     */
    private final int JJD_WDW = 100;
    /**
     * True while the emoji panel is shown instead of the keyboard. iv_reply, ed_send's touch
     * listener and setInitialization change it.
     */
    private boolean isVisbilityFace = false;
    /**
     * 延迟显示底部表情面板
     */
    private Handler handler = new Handler() {
        // Runs on the main thread after the 50 ms delay: it shows the panel and slides it into
        // place.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case JJD_WDW:
                    addFaceToolView.setVisibility(View.VISIBLE);
                    TranslateAnimation translateAnimation = AnimationUtil.moveToViewLocation();
                    addFaceToolView.setAnimation(translateAnimation);
                    break;
            }
        }
    };

    /**
     * Collapses the input: it clears both flags, hides the bar, the panel and the keyboard, and
     * empties the text. It leaves level and the target fields as they are; the next setPostComment
     * or setReplyComment overwrites them.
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
     * Reveals the recommended title and grid, which stay hidden until this is called.
     */
    public void showCommwnd() {
        tv_commend_title.setVisibility(View.VISIBLE);
        commend_recyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * Updates the stored isFavor as well as the icon, so the next favorite tap sends the opposite
     * value. goodsDetial must already be loaded.
     */
    public void setLove(boolean isLove) {
        if (isLove) {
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
