/*
 * Shows one shop order's details and lets the buyer or the seller act on it. initData reads an
 * order id and a side flag ("buy" or anything else) from the launching Intent and fetches the
 * order; initView then fills the screen and relabels two action buttons from the order's status
 * code and that side. Taps go through onClick, which either opens the pay dialog or asks for
 * confirmation in showDialog and then sends a new status through updateOrderState. Pay results
 * from the pay SDKs come back as bus events handled in setEvent. Each successful state change
 * posts an update message on the bus and closes the screen.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.chat.ui.ChatActivity;
import com.lanlafen.guojiutoutiao.chat.utils.ConversationListCatch;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.OrderDetial;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.OrderDetialRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PayModelRes;
import com.lanlafen.guojiutoutiao.net.entity.tag.PayMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.ShopBuyOrderUpdateMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.ShopSellOrderUpdateMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.UpdateShopMsgLsitMessage;
import com.lanlafen.guojiutoutiao.pay.AliPay;
import com.lanlafen.guojiutoutiao.pay.PayCallbackS;
import com.lanlafen.guojiutoutiao.pay.PaySignatureBean;
import com.lanlafen.guojiutoutiao.pay.WXPayUtils;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.ShopPayDialog;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;
import com.lanlafen.guojiutoutiao.widget.MinuteSecondsView;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;
import com.lanlafen.guojiutoutiao.wxapi.WeChatLogin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopOrderDetialActivity extends XActivity {

    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.img_state)
    ImageView img_state;

    @BindView(R.id.tv_order_state)
    TextView tv_order_state;

    @BindView(R.id.tv_contact_sell)
    TextView tv_contact_sell;

    /**
     * Countdown line for unpaid buy-side orders. It is made visible only while the order is still
     * inside its 15 minute payment window.
     */
    @BindView(R.id.txt_order_pay_time)
    TextView txtOrderPayTime;

    @BindView(R.id.tv_address_name)
    TextView tv_address_name;

    @BindView(R.id.tv_address_phone)
    TextView tv_address_phone;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.img_avacter)
    RoundImageView img_avacter;

    @BindView(R.id.img_auth)
    ImageView img_auth;

    @BindView(R.id.img_pic)
    ImageView img_pic;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_post_cast)
    TextView tv_post_cast;

    @BindView(R.id.tv_sum_price)
    TextView tv_sum_price;

    @BindView(R.id.tv_order_no)
    TextView tv_order_no;

    @BindView(R.id.order_time)
    TextView order_time;

    @BindView(R.id.tv_pay_model)
    TextView tv_pay_model;

    /**
     * Secondary action button. Its label, background and visibility are set per status and side in
     * initView, while onClick decides what a tap does. The two switches must be kept in step, or a
     * button will show one label and perform another action.
     */
    @BindView(R.id.tv_order_cancel)
    TextView tv_order_cancel;

    /**
     * Primary action button. It is relabelled in initView for most statuses. Its tap is handled by
     * the larger branch in onClick, which opens the pay dialog or picks the status code to send.
     */
    @BindView(R.id.tv_order_other)
    TextView tv_order_other;

    /**
     * Order id from the Intent. It is used for the detail request and echoed in the update
     * messages posted after the "3" and "4" pay modes.
     */
    private String order_id;
    /**
     * Side flag from the Intent. Only the exact value "buy" selects buyer behaviour and any other
     * value is treated as the seller side. It is dereferenced without a null check in initView,
     * onClick and updateOrderState.
     */
    private String order_type;
    /**
     * Stays null until the detail request succeeds with a non-null item. The click cases that need
     * it check for null first, so taps made before loading do nothing.
     */
    private OrderDetial orderDetial;
    /**
     * Created lazily on the first pay tap and reused after that, so its callback is registered
     * only once.
     */
    private ShopPayDialog payDialog;
    /**
     * Null unless initView started a payment countdown. onDestroy checks it before cancelling.
     */
    MinuteSecondsView minuteSecondsView;

    @Override
    public int getLayoutId() {

        return R.layout.activity_guojiu_order_detial;
    }

    @Override
    public Object newP() {

        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Both helpers come from the base activity and style the status bar area and toolbar
        // before any data arrives.
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);


        // Both extras are read before the request below, because initView depends on order_type
        // when the response arrives.
        order_id = getIntent().getStringExtra("order_id");
        order_type = getIntent().getStringExtra("order_type");

        getOrdserDetial(order_id);

        // Subscribes to pay results. This relies on useEventBus returning true so the base class
        // manages the bus for this activity.
        setEvent();

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its finish callback cannot relabel views or call updateOrderState
        // after the screen is gone.
        if (minuteSecondsView != null) {
            minuteSecondsView.cancel();
        }
        super.onDestroy();
    }


    @OnClick({R.id.img_back, R.id.tv_contact_sell, R.id.tv_order_other, R.id.tv_order_cancel,
            R.id.tv_copy_order_no})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back:

                finish();

                break;

            case R.id.tv_copy_order_no:

                // The order number only exists once the detail has loaded, so a tap before then is
                // ignored.
                if (orderDetial == null) {
                    break;
                }

                ToastUtils.showToast(this, "复制成功");

                // Uses the text-only setText of android.content.ClipboardManager. The toast above
                // is shown before the copy happens.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                cmb.setText(orderDetial.co_order_no);

                break;

            case R.id.tv_contact_sell:

                // Opens the chat with the other party only after the order has loaded, because the
                // peer's user id comes from the order.
                if (orderDetial != null) {
                    setConversationGoods();
                }

                break;

            case R.id.tv_order_other:

                if (orderDetial == null) {
                    break;
                }

                // Buyer-side action table for the primary button. Status "1" opens the pay dialog,
                // "2" and "3" send "7" after confirmation, "5" sends "8", and "4", "6" and "8"
                // send "0", which updateOrderState treats as a removal. A status with no branch
                // here, such as "7", does nothing, matching initView hiding the button.
                if (order_type.equals("buy")) {

                    if (orderDetial.co_order_status.equals("1")) {

                        // The callback reads the orderDetial field when it fires rather than when
                        // the dialog was built. A reloaded order would therefore be paid with its
                        // current co_id.
                        if (payDialog == null) {

                            payDialog = new ShopPayDialog(this);

                            payDialog.setOnPayCallBackClick(new ShopPayDialog.OnPayCallBackClick() {

                                @Override
                                public void payOrder(String pay_type) {

                                    payMyOrder(orderDetial.co_id, pay_type);

                                }
                            });
                        }
                        // The dialog is shown first and then refreshed each time with the stored
                        // pay mode and the total. For example, a co_price of 1999 is passed
                        // through WithdrawTag.amountConversion as the string "1999" and shown with
                        // a ¥ prefix.
                        payDialog.show();

                        payDialog.setPayType(orderDetial.co_pay_mode);

                        payDialog.setTotalCast("¥" + WithdrawTag.amountConversion(String.valueOf(orderDetial.co_price)));

                    } else if (orderDetial.co_order_status.equals("2")) {

                        showDialog(orderDetial.co_id, "7", "确认申请退款？");

                    } else if (orderDetial.co_order_status.equals("3")) {

                        showDialog(orderDetial.co_id, "7", "确认申请退款？");

                    } else if (orderDetial.co_order_status.equals("4")) {

                        showDialog(orderDetial.co_id, "0", "确认删除订单？");

                    } else if (orderDetial.co_order_status.equals("5")) {

                        showDialog(orderDetial.co_id, "8", "确认退款？");

                    } else if (orderDetial.co_order_status.equals("6")) {

                        showDialog(orderDetial.co_id, "0", "确认删除订单？");

                    } else if (orderDetial.co_order_status.equals("8")) {

                        showDialog(orderDetial.co_id, "0", "确认删除订单？");

                    }

                } else {

                    // Seller-side action table. "1" sends "6" (cancel), "2" sends "3" (ship), "5"
                    // and "7" send "8", and "6" and "8" send "0". Statuses "3" and "4" have no
                    // branch, because initView hides the button for the seller in those states.
                    if (orderDetial.co_order_status.equals("1")) {

                        showDialog(orderDetial.co_id, "6", "确认取消订单？");

                    } else if (orderDetial.co_order_status.equals("2")) {


                        showDialog(orderDetial.co_id, "3", "确认发货？");

                    } else if (orderDetial.co_order_status.equals("5")) {

                        showDialog(orderDetial.co_id, "8", "确认退款？");

                    } else if (orderDetial.co_order_status.equals("6")) {

                        showDialog(orderDetial.co_id, "0", "确认删除订单？");

                    } else if (orderDetial.co_order_status.equals("7")) {

                        showDialog(orderDetial.co_id, "8", "确认退款？");

                    } else if (orderDetial.co_order_status.equals("8")) {

                        showDialog(orderDetial.co_id, "0", "确认删除订单？");

                    }

                }

                break;

            case R.id.tv_order_cancel:

                if (orderDetial == null) {
                    break;
                }

                // The secondary button acts only for buyers: "1" sends "6" to cancel and "3" sends
                // "4" to confirm receipt. The seller never sees this button, because initView sets
                // it to GONE for every seller state.
                if (order_type.equals("buy")) {

                    if (orderDetial.co_order_status.equals("1")) {

                        showDialog(orderDetial.co_id, "6", "确定取消该订单？");

                    } else if (orderDetial.co_order_status.equals("3")) {

                        showDialog(orderDetial.co_id, "4", "确认收货？");

                    }

                }
                break;


        }


    }


    private void setEvent() {

        // Handles pay results posted after the WX or Al SDK returns. Only the type codes "WX" and
        // "Al" paired with the result "OK" are acted on, and any other combination is silently
        // ignored.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<PayMessage>() {
            @Override
            public void onEvent(PayMessage payMessage) {

                PayCallbackS payCallbackS = payMessage.getVideoItem();

                if (payCallbackS.getType().equals("WX") && payCallbackS.getResult().equals("OK")) {

                    ToastUtils.showToast(ShopOrderDetialActivity.this, "微信支付成功");

                    // Posted with code 2 but without setMesg or setMesg1, unlike the messages in
                    // payMyOrder and updateOrderState. Listeners receive no order id from this
                    // path.
                    ShopBuyOrderUpdateMessage upMessage = new ShopBuyOrderUpdateMessage(2);

                    BusProvider.getBus().post(upMessage);

                    // Closing the screen after payment means the updated status is never redrawn
                    // here. Other screens are expected to react to the message posted above.
                    finish();

                } else if (payCallbackS.getType().equals("Al") && payCallbackS.getResult().equals("OK")) {

                    ToastUtils.showToast(ShopOrderDetialActivity.this, "支付宝支付成功");

                    ShopBuyOrderUpdateMessage upMessage = new ShopBuyOrderUpdateMessage(2);

                    BusProvider.getBus().post(upMessage);

                    finish();
                }


            }
        });


    }

    /**
     * Asks the shop server to prepare payment of co_id in mode pay_type, then branches on the
     * mode. "1" hands the returned fields to WXPayUtils, "2" hands signData and orderSign to
     * AliPay, and "3" and "4" post an update and close at once. If the server sends no data, none
     * of these branches runs.
     */
    private void payMyOrder(final String pay_id, final String pay_type) {

        showLoging();

        RequestParams params = new RequestParams("com.api.pay.modePayGoods");

        params.setData("co_id", pay_id);

        params.setData("payMode", pay_type);

        Api.getGankService(Api.API_BASE_URL_SHOP).payOrderMode(params.getParamsString()).compose(XApi.<BaseModel<PayModelRes>>getApiTransformer()).compose(XApi.<BaseModel<PayModelRes>>getScheduler()).subscribe(new ApiSubscriber<BaseModel<PayModelRes>>() {

            @Override
            protected void onFail(NetError error) {

                hintLoging();

                ToastUtils.showToast(ShopOrderDetialActivity.this, error.getmsg());
            }

            @Override
            public void onNext(BaseModel<PayModelRes> payModelResBaseModel) {

                PayModelRes payModelRes = payModelResBaseModel.getData();

                if (payModelRes != null) {

                    if (pay_type.equals("1")) {

                        // Checks whether the WX client can be used before building the request. If
                        // it cannot, the loading indicator is hidden and the user is asked to
                        // install the client.
                        boolean isWx = WeChatLogin.judgeCanGo();

                        if (isWx) {

                            PaySignatureBean signatureBean = new PaySignatureBean();

                            signatureBean.setAppid(payModelRes.appid);
                            signatureBean.setNoncestr(payModelRes.noncestr);
                            signatureBean.setPartnerid(payModelRes.partnerid);
                            signatureBean.setPrepay_id(payModelRes.prepay_id);
                            signatureBean.setTimestamp(payModelRes.timestamp);
                            signatureBean.setOrderSign(payModelRes.orderSign);
                            signatureBean.setSignData(payModelRes.signData);

                            // On this path the loading indicator is not hidden here. The outcome
                            // comes back later as a PayMessage handled by setEvent.
                            new WXPayUtils(signatureBean).toWXPayNotSign(ShopOrderDetialActivity.this);

                        } else {

                            hintLoging();

                            ToastUtils.showToast(ShopOrderDetialActivity.this, "请安装微信客户端");
                        }


                    } else if (pay_type.equals("2")) {

                        // The trailing 1 is passed to AliPay as given. Success is again reported
                        // through the PayMessage subscription rather than here.
                        new AliPay(ShopOrderDetialActivity.this).payAilPay(payModelRes.signData, payModelRes.orderSign, 1);

                    } else if (pay_type.equals("3")) {

                        hintLoging();

                        // Modes "3" and "4" need no SDK step. The update is posted with the order
                        // id and "2" as the new status string, and the screen closes.
                        ShopBuyOrderUpdateMessage upMessage = new ShopBuyOrderUpdateMessage(2);

                        upMessage.setMesg(order_id);

                        upMessage.setMesg1("2");

                        BusProvider.getBus().post(upMessage);

                        finish();


                    } else if (pay_type.equals("4")) {

                        hintLoging();

                        ShopBuyOrderUpdateMessage upMessage = new ShopBuyOrderUpdateMessage(2);

                        upMessage.setMesg(order_id);

                        upMessage.setMesg1("2");

                        BusProvider.getBus().post(upMessage);

                        finish();
                    }

                }

            }
        });
    }

    /**
     * Loads one order by id. On success it hides the loading indicator and passes the response's
     * item to initView. A null item leaves the screen empty and every action tap ignored, since
     * orderDetial stays null.
     */
    public void getOrdserDetial(String co_id) {

        showLoging();

        RequestParams params = new RequestParams("com.api.order.getOrderGoodsDetail");

        params.setData("co_id", co_id);

        Api.getGankService(Api.API_BASE_URL_SHOP).getOrderDetial(params.getParamsString()).compose(XApi.<BaseModel<OrderDetialRes>>getApiTransformer()).compose(XApi.<BaseModel<OrderDetialRes>>getScheduler()).subscribe(new ApiSubscriber<BaseModel<OrderDetialRes>>() {

            @Override
            protected void onFail(NetError error) {
                hintLoging();

                ToastUtils.showToast(ShopOrderDetialActivity.this, error.getmsg());
            }

            @Override
            public void onNext(BaseModel<OrderDetialRes> orderDetialResBaseModel) {

                hintLoging();

                // Only item is null-checked; getData() itself is dereferenced directly.
                if (orderDetialResBaseModel.getData().item != null) {

                    initView(orderDetialResBaseModel.getData().item);

                }

            }
        });

    }


    /**
     * Stores the order first so click handlers become active, then sets the status icon, the
     * status label and both buttons, and finally fills the address, goods, price and payment
     * fields. Buttons are hidden for any status outside "1" to "8".
     */
    private void initView(final OrderDetial orderDetial) {

        this.orderDetial = orderDetial;

        // Only a cancelled order ("6") gets the cancelled icon; every other status shares the same
        // icon.
        if (orderDetial.co_order_status.equals("6")) {

            img_state.setImageResource(R.mipmap.gj_order_detial_cancel);

        } else {

            img_state.setImageResource(R.mipmap.gj_order_state_1);
        }

        // The contact button names the other party: the seller when viewing as buyer, the buyer
        // otherwise.
        if (order_type.equals("buy")) {

            tv_contact_sell.setText("联系卖家");


        } else {

            tv_contact_sell.setText("联系买家");

        }

        if (orderDetial.co_order_status.equals("1")) {

            tv_order_state.setText("待付款");

            if (order_type.equals("buy")) {

                // Drops the last two characters of co_create_time so the rest matches the
                // "yyyy-MM-dd HH:mm:ss" pattern. A 21-character value, for example, is cut to 19
                // characters before parsing. The same trimmed text is shown in order_time further
                // down.
                String dataStr = orderDetial.co_create_time.substring(0, orderDetial.co_create_time.length() - 2);

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date myDate = format.parse(dataStr);
                    long myTime = myDate.getTime();

                    // unpaid orders can be paid within 15 minutes of creation
                    if (System.currentTimeMillis() - myTime <= 15 * 60 * 1000) {

                        txtOrderPayTime.setVisibility(View.VISIBLE);

                        // Remaining time is creation time plus 900000 ms minus now, ticking every
                        // 1000 ms. For an order created 5 minutes ago the countdown starts at
                        // 600000 ms, or 10:00. Past 15 minutes no timer is created and the line is
                        // hidden instead.
                        minuteSecondsView = new MinuteSecondsView(txtOrderPayTime, "剩余支付的时间:", myTime + 15 * 60 * 1000 - System.currentTimeMillis(), 1000);
                        minuteSecondsView.start();

                    } else {

                        txtOrderPayTime.setVisibility(View.INVISIBLE);
                    }

                    // The finish listener is attached only when a timer exists. When the countdown
                    // ends it relabels the buttons as deletion and sends status "6"; a successful
                    // update then closes the screen through updateOrderState.
                    if (minuteSecondsView != null) {
                        minuteSecondsView.setMinuteLinenter(new MinuteSecondsView.MinuteLinenter() {
                            @Override
                            public void onFinnish() {

                                tv_order_state.setText("已取消");

                                tv_order_cancel.setVisibility(View.GONE);

                                tv_order_other.setVisibility(View.VISIBLE);

                                tv_order_other.setBackgroundResource(R.mipmap.gj_item_bg_grey);

                                tv_order_other.setText("删除订单");

                                updateOrderState(orderDetial.co_id, "6");

                            }
                        });
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // Buyer with an unpaid order: the secondary button cancels and the primary button
                // pays, which onClick maps to status "6" and the pay dialog.
                tv_order_cancel.setVisibility(View.VISIBLE);

                tv_order_cancel.setBackgroundResource(R.mipmap.gj_item_bg_grey);

                tv_order_cancel.setText("取消订单");

                tv_order_other.setVisibility(View.VISIBLE);

                tv_order_other.setBackgroundResource(R.mipmap.gj_item_check);

                tv_order_other.setText("支付");

            } else {

                // Seller with an unpaid order sees only the primary button. onClick sends "6" for
                // it.
                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.VISIBLE);

                tv_order_other.setBackgroundResource(R.mipmap.gj_item_check);

                tv_order_other.setText("取消订单");
            }

        } else if (orderDetial.co_order_status.equals("2")) {

            tv_order_state.setText("待发货");

            if (order_type.equals("buy")) {

                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.VISIBLE);

                tv_order_other.setBackgroundResource(R.mipmap.gj_item_check);

                tv_order_other.setText("申请退款");

            } else {

                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.VISIBLE);

                tv_order_other.setBackgroundResource(R.mipmap.gj_item_check);

                tv_order_other.setText("发货");

            }


        } else if (orderDetial.co_order_status.equals("3")) {

            tv_order_state.setText("待收货");

            if (order_type.equals("buy")) {

                // Buyer awaiting delivery gets two buttons: confirm receipt on the secondary
                // button (status "4") and request refund on the primary button (status "7").
                tv_order_cancel.setVisibility(View.VISIBLE);

                tv_order_cancel.setBackgroundResource(R.mipmap.gj_item_check);

                tv_order_cancel.setText("确认收货");

                tv_order_other.setVisibility(View.VISIBLE);

                tv_order_other.setBackgroundResource(R.mipmap.gj_item_check);

                tv_order_other.setText("申请退款");

            } else {

                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.GONE);

            }


        } else if (orderDetial.co_order_status.equals("4")) {

            tv_order_state.setText("已完成");

            if (order_type.equals("buy")) {

                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.VISIBLE);

                tv_order_other.setBackgroundResource(R.mipmap.gj_item_bg_grey);

                tv_order_other.setText("删除订单");

            } else {

                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.GONE);
            }

        } else if (orderDetial.co_order_status.equals("5")) {

            tv_order_state.setText("申请退货");

            if (order_type.equals("buy")) {

                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.VISIBLE);

                tv_order_other.setBackgroundResource(R.mipmap.gj_item_check);

                tv_order_other.setText("确认退款");

            } else {

                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.VISIBLE);

                tv_order_other.setBackgroundResource(R.mipmap.gj_item_check);

                tv_order_other.setText("确认退款");
            }
        } else if (orderDetial.co_order_status.equals("6")) {

            tv_order_state.setText("取消");

            if (order_type.equals("buy")) {

                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.VISIBLE);

                tv_order_other.setBackgroundResource(R.mipmap.gj_item_bg_grey);

                tv_order_other.setText("删除订单");

            } else {

                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.VISIBLE);

                tv_order_other.setBackgroundResource(R.mipmap.gj_item_bg_grey);

                tv_order_other.setText("删除订单");

            }


        } else if (orderDetial.co_order_status.equals("7")) {

            tv_order_state.setText("退货中");

            if (order_type.equals("buy")) {

                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.GONE);

            } else {

                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.VISIBLE);

                tv_order_other.setBackgroundResource(R.mipmap.gj_item_check);

                tv_order_other.setText("确认退款");
            }

        } else if (orderDetial.co_order_status.equals("8")) {

            tv_order_state.setText("退货完成");

            if (order_type.equals("buy")) {

                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.VISIBLE);

                tv_order_other.setBackgroundResource(R.mipmap.gj_item_bg_grey);

                tv_order_other.setText("删除订单");

            } else {

                tv_order_cancel.setVisibility(View.GONE);

                tv_order_other.setVisibility(View.VISIBLE);

                tv_order_other.setBackgroundResource(R.mipmap.gj_item_bg_grey);

                tv_order_other.setText("删除订单");
            }

        } else {

            // An unknown status clears the label and hides both buttons, so onClick is never
            // reached for it.
            tv_order_state.setText("");

            tv_order_cancel.setVisibility(View.GONE);

            tv_order_other.setVisibility(View.GONE);

        }

        tv_address_name.setText(orderDetial.co_consignee_name);

        tv_address_phone.setText(orderDetial.co_phoneNumber);

        tv_address.setText(orderDetial.co_address);

        // Avatar and goods picture fall back to placeholder images. The goods picture is loaded
        // only when the picture list is non-empty, and only its first entry is used.
        ILFactory.getLoader().loadNet(img_avacter, orderDetial.getAvatar(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));

        if (orderDetial.getPicUrl().size() > 0) {

            ILFactory.getLoader().loadNet(img_pic, orderDetial.getPicUrl().get(0), new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));

        }

        // The displayed name is passed through StringUtils.setPhoneData, the same helper used for
        // the chat title in setConversationGoods.
        tv_name.setText(StringUtils.setPhoneData(orderDetial.ccr_name));

        tv_title.setText(orderDetial.cg_title);

        tv_price.setText("¥" + WithdrawTag.amountConversion(String.valueOf(orderDetial.cg_price)));

        // A postage of exactly 0 shows the free-shipping label; any other value is converted and
        // shown as an amount.
        if (orderDetial.cg_postage == 0) {

            tv_post_cast.setText("包邮");

        } else {

            tv_post_cast.setText("¥" + WithdrawTag.amountConversion(String.valueOf(orderDetial.cg_postage)));

        }

        tv_sum_price.setText("¥" + WithdrawTag.amountConversion(String.valueOf(orderDetial.co_price)));

        // Any author type other than "1", including an empty value, gets the second badge.
        if (orderDetial.ca_author_type.equals("1")) {

            img_auth.setImageResource(R.mipmap.gj_auth_blue);

        } else {

            img_auth.setImageResource(R.mipmap.gj_auth_yellow);

        }

        tv_order_no.setText(orderDetial.co_order_no);

        order_time.setText(orderDetial.co_create_time.substring(0, orderDetial.co_create_time.length() - 2));

        // Maps pay mode codes "1" to "4" to their labels, in the same codes used by payMyOrder. A
        // null mode shows the unpaid label, and an unknown code leaves the layout's text
        // unchanged.
        if (orderDetial.co_pay_mode == null) {

            tv_pay_model.setText("未支付");

        } else if (orderDetial.co_pay_mode.equals("1")) {

            tv_pay_model.setText("微信支付");

        } else if (orderDetial.co_pay_mode.equals("2")) {

            tv_pay_model.setText("支付宝");

        } else if (orderDetial.co_pay_mode.equals("3")) {

            tv_pay_model.setText("货到付款");

        } else if (orderDetial.co_pay_mode.equals("4")) {

            tv_pay_model.setText("款到发货");
        }

    }

    /**
     * Asks for confirmation with the given prompt and sends type as the new status through
     * updateOrderState only when confirm is tapped. Cancel just closes the dialog.
     */
    private void showDialog(final String co_id, final String type, String content) {

        final AlertDialog mydialog = new AlertDialog.Builder(this).create();

        // show() is called before setContentView because AlertDialog installs its own content when
        // first shown. Setting the view afterwards is what replaces that default content with the
        // custom layout.
        mydialog.show();

        View view = View.inflate(this, R.layout.dialog_alert_tip, null);

        mydialog.setContentView(view);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        TextView btn_off = (TextView) view.findViewById(R.id.btn_off);

        TextView btn_confirm = (TextView) view.findViewById(R.id.btn_confirm);

        tv_title.setText(content);

        btn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mydialog.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mydialog.dismiss();

                // The dialog is dismissed before the request starts, so the loading indicator from
                // updateOrderState is not covered by it.
                updateOrderState(co_id, type);
            }
        });

    }

    /**
     * 修改订单状态
     */
    public void updateOrderState(final String co_id, final String or_status) {

        // Sends co_order_status for co_id. On success with non-null data it posts an update
        // message and closes the screen. A null data result only hides the loading indicator and
        // keeps the screen open with its old labels.
        showLoging();

        RequestParams params = new RequestParams("com.api.goodsOrder.updateGoodsOrder");
        params.setData("co_id", co_id);
        params.setData("co_order_status", or_status);

        Api.getGankService(Api.API_BASE_URL_SHOP).updateGoodsStatus(params.getParamsString()).compose(XApi.<BaseModel<StringBean>>getApiTransformer()).compose(XApi.<BaseModel<StringBean>>getScheduler()).subscribe(new ApiSubscriber<BaseModel<StringBean>>() {

            @Override
            protected void onFail(NetError error) {
                hintLoging();
                ToastUtils.showToast(ShopOrderDetialActivity.this, error.getmsg());
            }

            @Override
            public void onNext(BaseModel<StringBean> stringBeanBaseModel) {


                hintLoging();

                if (stringBeanBaseModel.getData() != null) {

                    // The message class follows the side: buy-side updates use
                    // ShopBuyOrderUpdateMessage and all others use ShopSellOrderUpdateMessage.
                    // Code 1 is used for status "0" and code 2 for any other status. Both carry
                    // co_id and the new status, so the message for a deletion is new
                    // ShopBuyOrderUpdateMessage(1) with mesg1 "0".
                    if (order_type.equals("buy")) {

                        ShopBuyOrderUpdateMessage upMessage;

                        if (or_status.equals("0")) {

                            upMessage = new ShopBuyOrderUpdateMessage(1);

                        } else {

                            upMessage = new ShopBuyOrderUpdateMessage(2);
                        }

                        upMessage.setMesg(co_id);

                        upMessage.setMesg1(or_status);

                        BusProvider.getBus().post(upMessage);

                    } else {

                        ShopSellOrderUpdateMessage upMessage;
                        if (or_status.equals("0")) {

                            upMessage = new ShopSellOrderUpdateMessage(1);

                        } else {

                            upMessage = new ShopSellOrderUpdateMessage(2);
                        }

                        upMessage.setMesg(co_id);

                        upMessage.setMesg1(or_status);

                        BusProvider.getBus().post(upMessage);

                    }

                    finish();
                }

            }
        });
    }


    /**
     * Registers the order's goods with the chat on the server and then opens ChatActivity with the
     * other party. The same Intent is built in both callbacks, so the chat opens whether or not
     * the request succeeds.
     */
    public void setConversationGoods() {

        // If the other party is not yet in the cached conversation map, a list-update message
        // carrying their id is posted first. Other screens can then add them before the chat
        // opens.
        if (!ConversationListCatch.userItemHashMap.containsKey(orderDetial.cg_user_id)) {

            UpdateShopMsgLsitMessage listMessage = new UpdateShopMsgLsitMessage(1);

            listMessage.setMesg(orderDetial.cg_user_id);

            BusProvider.getBus().post(listMessage);
        }


        RequestParams params = new RequestParams("com.api.user.goodsChat");

        // Sends the current user, the goods owner and the goods id. The order's cg_user_id is used
        // as the peer in every case, including when this screen is opened on the seller side.
        params.setData("userId", UserCenter.getCcr_id());

        params.setData("touserId", orderDetial.cg_user_id);

        params.setData("goodsId", orderDetial.cg_id);

        Api.getGankService(Api.API_BASE_URL_SHOP).setConversationGoods(params.getParamsString()).compose(XApi.<BaseModel<StringBean>>getApiTransformer()).compose(XApi.<BaseModel<StringBean>>getScheduler()).subscribe(new ApiSubscriber<BaseModel<StringBean>>() {

            @Override
            protected void onFail(NetError error) {

                Intent intent = new Intent(ShopOrderDetialActivity.this, ChatActivity.class);

                // The chat's userId extra comes from the conversation cache lookup for cg_user_id,
                // while cg_user_id itself is passed separately. Both extras are kept so
                // ChatActivity receives the cached name and the raw id.
                intent.putExtra("userId", ConversationListCatch.getUsername(orderDetial.cg_user_id));

                intent.putExtra("cg_user_id", orderDetial.cg_user_id);

                intent.putExtra("user_avatar", orderDetial.getAvatar());

                intent.putExtra("ccr_avatar", UserCenter.getCcr_avatar());

                intent.putExtra("ccr_username", StringUtils.setPhoneData(orderDetial.getCcrName()));

                startActivity(intent);
            }

            @Override
            public void onNext(BaseModel<StringBean> stringBeanBaseModel) {

                // Built identically to the failure branch. Any change to the extras must be made
                // in both places to keep the two paths consistent.
                Intent intent = new Intent(ShopOrderDetialActivity.this, ChatActivity.class);

                intent.putExtra("userId", ConversationListCatch.getUsername(orderDetial.cg_user_id));

                intent.putExtra("cg_user_id", orderDetial.cg_user_id);

                intent.putExtra("user_avatar", orderDetial.getAvatar());

                intent.putExtra("ccr_avatar", UserCenter.getCcr_avatar());

                intent.putExtra("ccr_username", StringUtils.setPhoneData(orderDetial.getCcrName()));

                startActivity(intent);
            }
        });

    }


}
