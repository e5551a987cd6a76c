/*
 * Shows an order confirmation screen for one goods item, lets the user pick a delivery address and
 * one of four payment modes, then creates the order and starts payment. initData reads the item
 * and quantity from the launching Intent, fills the summary, computes the total and loads the
 * user's addresses, while onClick handles address picking, mode switching and the buy button.
 * Buying chains createOrder into payOrder through the shared co_id field, and payOrder either
 * hands off to WeChat or Alipay or opens the success screen directly. Payment results and address
 * changes arrive through the bus subscriptions made in setEvent, and the buy button stays disabled
 * while a request or payment is pending.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.CreateOrderRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsAdressItem;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsAdressRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsDetial;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PayModelRes;
import com.lanlafen.guojiutoutiao.net.entity.tag.PayMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.ShopEventMessage;
import com.lanlafen.guojiutoutiao.pay.AliPay;
import com.lanlafen.guojiutoutiao.pay.PayCallbackS;
import com.lanlafen.guojiutoutiao.pay.PaySignatureBean;
import com.lanlafen.guojiutoutiao.pay.WXPayUtils;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;
import com.lanlafen.guojiutoutiao.wxapi.WeChatLogin;

public class ShopConfirmOrderActivity extends XActivity {

    /**
     * Request code for the address picker; onActivityResult only accepts a result that carries
     * this code.
     */
    private static final int GoodsAddress = 100;
    @BindView(R.id.img_avacter)
    RoundImageView img_avacter;
    @BindView(R.id.img_auth)
    ImageView img_auth;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.id_goods_title)
    TextView id_goods_title;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_goods_count)
    TextView tv_goods_count;
    @BindView(R.id.tv_post_cast)
    TextView tv_post_cast;
    @BindView(R.id.tv_sum_count)
    TextView tv_sum_count;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R.id.tv_address_phone)
    TextView tv_address_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_to_buy)
    TextView tv_to_buy;
    @BindView(R.id.img_pay_type_wx)
    ImageView img_pay_type_wx;
    @BindView(R.id.img_pay_type_al)
    ImageView img_pay_type_al;
    @BindView(R.id.img_pay_type_hd)
    ImageView img_pay_type_hd;
    @BindView(R.id.img_pay_type_kd)
    ImageView img_pay_type_kd;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Item being bought, read from the "detial" Intent extra; its id, price, postage and pictures
     * feed both the summary and the order request.
     */
    private GoodsDetial detial;
    /**
     * Quantity from the "detial_count" extra, 0 when the extra is absent.
     */
    private int buy_count = 0;
    /**
     * Currently selected delivery address; while it is null, buying is refused.
     */
    private GoodsAdressItem goodsAdressItem;
    /**
     * Payment mode code sent to the server: "1" WeChat, "2" Alipay, "3" cash on delivery, "4"
     * payment before shipping; WeChat is preselected.
     */
    private String pay_type = "1";
    /**
     * Server order id, empty until createOrder succeeds; payOrder and the success screen both read
     * it.
     */
    private String co_id = "";
    /**
     * Order total as the string form of a double, set once in initData.
     */
    private String co_price;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_confirm_order;
    }

    @Override
    public Object newP() {
        // No presenter; every network call is made directly from this activity.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar,R.color.white);
        setToolBarBlackLatout(toolbar,0,null);
        // The launcher must supply a GoodsDetial under "detial", since the lines below dereference
        // it without a check.
        detial = (GoodsDetial) getIntent().getSerializableExtra("detial");
        buy_count = getIntent().getIntExtra("detial_count",0);

        // An empty id asks for the default address rather than a specific one.
        getShopGoodAddressList("");

        ILFactory.getLoader().loadNet(img_avacter, detial.getAvatar(), new ILoader.Options(R.mipmap.emptypicture, R
                .mipmap.emptypicture));

        // The null check comes first so equals is never called on null; any value other than "1",
        // null included, shows the yellow badge.
        if (detial.ca_author_type!=null&&detial.ca_author_type.equals("1")) {
            //认证
            img_auth.setImageResource(R.mipmap.gj_auth_blue);
        }else{
            img_auth.setImageResource(R.mipmap.gj_auth_yellow);
        }

        tv_name.setText(StringUtils.setPhoneData(detial.ccr_username));
        // Only the first picture is shown, so the item needs at least one picture URL.
        ILFactory.getLoader().loadNet(img_pic, (String) detial.getPicUrl().get(0), new ILoader.Options(R.mipmap.fales_asd_h, R
                .mipmap.fales_asd_h));

        id_goods_title.setText(detial.cg_title);
        tv_goods_price.setText("¥"+ WithdrawTag.amountConversion(String.valueOf(detial.cg_price)));
        tv_goods_count.setText("x"+buy_count);
        // Zero postage shows the free shipping label instead of an amount.
        if (detial.cg_postage!=0){
            tv_post_cast.setText("¥"+WithdrawTag.amountConversion(String.valueOf(detial.cg_postage)));
        }else{
            tv_post_cast.setText("包邮");
        }

        // Example: price 12, quantity 2, postage 6 gives 12 * 2.0 + 6 = 30.0, so co_price becomes
        // "30.0", which is formatted for display and again when sent in createOrder.
        co_price = String.valueOf(detial.cg_price * (double)buy_count + detial.cg_postage);
        tv_sum_count.setText(WithdrawTag.amountConversion(co_price));

        // Subscribes only after detial is set, because the payment callback reads detial.cg_id.
        setEvent();

    }

    @OnClick({R.id.img_back, R.id.tv_to_buy, R.id.view_to_sel_address, R.id.view_pay_type_wx, R.id.view_pay_type_al,
            R.id.view_pay_type_hd,R.id.view_pay_type_kd,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_to_buy:
                // Without an address no order request is made; the user is asked to choose one.
                if(goodsAdressItem==null){
                    ToastUtils.showToast(this,"请选择地址");
                    return;
                }
                createOrder();
                break;

            case R.id.view_to_sel_address:
                // Passes the current address id so the picker knows the existing choice.
                Intent intent=new Intent(ShopConfirmOrderActivity.this, ShopGoodsAddressctivity.class);
                intent.putExtra("address_type","address_type");
                if (goodsAdressItem!=null){
                    intent.putExtra("address_id",goodsAdressItem.uad_id);
                }
                startActivityForResult(intent,GoodsAddress);
                break;

            case R.id.view_pay_type_wx:
                // Each mode branch acts only when the mode actually changes; it hides every check
                // mark, shows its own, and for modes 3 and 4 shows a warning to contact the
                // seller, which modes 1 and 2 clear.
                if (!pay_type.equals("1")){
                    pay_type="1";
                    resetAllPaytype();
                    img_pay_type_wx.setVisibility(View.VISIBLE);
                    tv_tip.setVisibility(View.INVISIBLE);
                    tv_tip.setText("");
                }
                break;

            case R.id.view_pay_type_al:
                if (!pay_type.equals("2")){
                    pay_type="2";
                    resetAllPaytype();
                    img_pay_type_al.setVisibility(View.VISIBLE);
                    tv_tip.setVisibility(View.INVISIBLE);
                    tv_tip.setText("");
                }
                break;

            case R.id.view_pay_type_hd:
                if (!pay_type.equals("3")){
                    pay_type="3";
                    resetAllPaytype();
                    img_pay_type_hd.setVisibility(View.VISIBLE);
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setText("注：您当前选择货到付款,在确认订单前，请务必于卖家沟通协商");
                }
                break;

            case R.id.view_pay_type_kd:
                if (!pay_type.equals("4")){
                    pay_type="4";
                    resetAllPaytype();
                    img_pay_type_kd.setVisibility(View.VISIBLE);
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setText("注：您当前选择款到发货,在确认订单前，请务必于卖家沟通协商");
                }
                break;

        }
    }

    /**
     * Hides all four payment check marks so exactly one can be shown afterwards.
     */
    private void resetAllPaytype() {
        img_pay_type_wx.setVisibility(View.GONE);
        img_pay_type_al.setVisibility(View.GONE);
        img_pay_type_hd.setVisibility(View.GONE);
        img_pay_type_kd.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current address untouched.
        if (resultCode==RESULT_OK&&requestCode==GoodsAddress){
            goodsAdressItem= (GoodsAdressItem) data.getSerializableExtra("goods_address");
             setAddress(goodsAdressItem);
        }
    }

    /**
     * Fetches all addresses of the logged-in user; uad_id is not sent and only chooses which entry
     * to select locally, empty meaning the default one.
     */
    public void getShopGoodAddressList(String uad_id) {
        RequestParams params = new RequestParams("com.api.v1.consumeraddress.find");
        params.setData("usr_id", UserCenter.getCcr_id());
        Api.getGankService().getGoodsAddress(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<GoodsAdressRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(ShopConfirmOrderActivity.this, error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsAdressRes> goodAdressList) {
                        GoodsAdressRes listdata = goodAdressList.getData();
                        if (listdata!=null){
                            // An empty list leaves goodsAdressItem unchanged and just prompts the
                            // user to choose.
                            if(listdata.items.size()==0){
                                tv_address.setText("请选择地址");
                            }else{
                                if (TextUtils.isEmpty(uad_id)){
                                    // If several entries are flagged default, the loop keeps the
                                    // last one.
                                    for (GoodsAdressItem item : listdata.items) {
                                        if (item.uad_default_add.equals("1")){
                                            goodsAdressItem=item;
                                        }
                                    }
                                    // Falls back to the first entry only when no default was found
                                    // and nothing was selected earlier.
                                    if (goodsAdressItem==null){
                                        //默认地址为空 选第一个
                                        goodsAdressItem=listdata.items.get(0);
                                    }
                                }else{
                                    // If no entry matches the id, the previous selection is kept
                                    // and shown again.
                                    for (GoodsAdressItem item : listdata.items) {
                                        if (item.uad_id.equals(uad_id)){
                                            goodsAdressItem=item;
                                        }
                                    }
                                }
                                setAddress(goodsAdressItem);
                            }

                        }else{
                            tv_address.setText("请选择地址");
                        }

                    }


                });
    }

    /**
     * Reveals the name and phone views and joins province, city, district and detail without
     * separators, the same text createOrder sends as co_address.
     */
    private void setAddress(GoodsAdressItem goodsAdressItem) {
        tv_address_name.setVisibility(View.VISIBLE);
        tv_address_name.setText(goodsAdressItem.uad_reciever_name);
        tv_address_phone.setVisibility(View.VISIBLE);
        tv_address_phone.setText(goodsAdressItem.uad_reciever_tel);
        tv_address.setText(goodsAdressItem.uad_province+goodsAdressItem.uad_city+goodsAdressItem.uad_district+goodsAdressItem.uad_add_detail);
    }

    private void payOrder(){

        // Copied into a final local so the callback acts on the mode that was sent, even if the
        // user taps another mode meanwhile.
        final String payType = pay_type;
        RequestParams params = new RequestParams("com.api.pay.modePayGoods");
        params.setData("co_id", co_id);
        params.setData("payMode", payType);
        // Payment goes to the shop base URL, like order creation.
        Api.getGankService(Api.API_BASE_URL_SHOP).payOrderMode(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<PayModelRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure the loading view is dismissed and the buy button re-enabled
                        // so the user can retry.
                        hintLoging();
                        tv_to_buy.setEnabled(true);
                        ToastUtils.showToast(ShopConfirmOrderActivity.this, error.getmsg());
                    }
                    @Override
                    public void onNext(BaseModel<PayModelRes> payResRes) {
                        hintLoging();
                        PayModelRes data = payResRes.getData();
                        // Empty data just re-enables the buy button without any message.
                        if (data != null) {
                           if (payType.equals("1")){
                            // When judgeCanGo fails the user is asked to install the WeChat client
                            // and the button is re-enabled.
                            if (WeChatLogin.judgeCanGo()){
                                PaySignatureBean signatureBean = new PaySignatureBean();
                                signatureBean.setAppid(data.appid);
                                signatureBean.setNoncestr(data.noncestr);
                                signatureBean.setPartnerid(data.partnerid);
                                signatureBean.setPrepay_id(data.prepay_id);
                                signatureBean.setTimestamp(data.timestamp);
                                signatureBean.setOrderSign(data.orderSign);
                                signatureBean.setSignData(data.signData);
                                // The button stays disabled here; the outcome comes back as a
                                // PayMessage handled in setEvent, which re-enables it on anything
                                // other than success.
                                WXPayUtils wxpayUtls = new WXPayUtils(signatureBean);
                                //发起支付
                                wxpayUtls.toWXPayNotSign(ShopConfirmOrderActivity.this);
                            }else{
                                  ToastUtils.showToast(ShopConfirmOrderActivity.this,"请安装微信客户端");
                                  tv_to_buy.setEnabled(true);
                            }

                        }else if(payType.equals("2")){
                           // Alipay is started with the signed data from the server; as with
                           // WeChat, the button stays disabled until a PayMessage re-enables it or
                           // the screen closes.
                           new AliPay(ShopConfirmOrderActivity.this).payAilPay(data.signData,data.orderSign,1);
                        }else if(payType.equals("3")){//货到付款的
                               Intent intent=new Intent(ShopConfirmOrderActivity.this,ShopPaySuccessActivity.class);
                               intent.putExtra("confirm_order_goods_id",detial.cg_id);
                               intent.putExtra("co_id",co_id);
                               startActivity(intent);
                               finish();
                           }else if(payType.equals("4")){//款到发货
                            Intent intent=new Intent(ShopConfirmOrderActivity.this,ShopPaySuccessActivity.class);
                            intent.putExtra("confirm_order_goods_id",detial.cg_id);
                            intent.putExtra("co_id",co_id);
                            startActivity(intent);
                            finish();
                        }
                        } else {
                            tv_to_buy.setEnabled(true);
                        }
                    }

                });
    }

    /**
     * Creates the server order, then pays it; the loading view and disabled button block double
     * submission until a callback in this method or payOrder clears them.
     */
    private void createOrder() {
        // Second guard so the method is safe to call without the click handler's check.
        if (goodsAdressItem==null){
            return;
        }
        showLoging();
        tv_to_buy.setEnabled(false);
        RequestParams params = new RequestParams("com.api.goodsOrder.recordOrder");
        params.setData("co_goods_id",detial.cg_id);
        // The total is formatted the same way as the displayed sum.
        params.setData("co_price",WithdrawTag.amountConversion(co_price));
        params.setData("co_number", String.valueOf(buy_count));
        params.setData("co_user_id",UserCenter.getCcr_id());
        // co_issend is always sent as "1".
        params.setData("co_issend","1");
        params.setData("co_consignee_name",goodsAdressItem.uad_reciever_name);
        params.setData("co_phoneNumber",goodsAdressItem.uad_reciever_tel);
        params.setData("co_address",goodsAdressItem.uad_province+goodsAdressItem.uad_city+goodsAdressItem.uad_district+goodsAdressItem.uad_add_detail);
        // The mode is sent at creation and again in payOrder.
        params.setData("co_pay_mode",pay_type);
        Api.getGankService(Api.API_BASE_URL_SHOP).createOrder(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<CreateOrderRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        hintLoging();
                        tv_to_buy.setEnabled(true);
                        ToastUtils.showToast(ShopConfirmOrderActivity.this, error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<CreateOrderRes> orderRes) {
                        CreateOrderRes data = orderRes.getData();
                        if (data != null) {
                               // co_id must be stored before payOrder runs, because payOrder and
                               // the success screen read the field rather than a parameter; the
                               // loading view stays up for payOrder to dismiss.
                               co_id = data.co_id;
                               payOrder();
                        } else {
                            // Without data the chain stops here, so this branch has to dismiss the
                            // loading view itself.
                            hintLoging();
                            tv_to_buy.setEnabled(true);
                        }
                    }

                });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Registers two bus subscriptions bound to this activity: payment results from WeChat or
     * Alipay, and address change notices.
     */
    private void setEvent(){
        BusProvider.getBus().subscribe(this, new RxBus.Callback<PayMessage>() {
            @Override
            public void onEvent(PayMessage message) {
                PayCallbackS videoItem = message.getVideoItem();
                // Only a "WX" or "Al" type with result "OK" counts as success and opens the
                // success screen; every other message re-enables the buy button.
                if (videoItem.getType().equals("WX")&&videoItem.getResult().equals("OK")){
                    ToastUtils.showToast(ShopConfirmOrderActivity.this,"微信支付成功");
                    Intent intent=new Intent(ShopConfirmOrderActivity.this,ShopPaySuccessActivity.class);
                    intent.putExtra("confirm_order_goods_id",detial.cg_id);
                    intent.putExtra("co_id",co_id);
                    startActivity(intent);
                    finish();
                }else if (videoItem.getType().equals("Al")&&videoItem.getResult().equals("OK")){
                    ToastUtils.showToast(ShopConfirmOrderActivity.this,"支付宝支付成功");
                    Intent intent=new Intent(ShopConfirmOrderActivity.this,ShopPaySuccessActivity.class);
                    intent.putExtra("confirm_order_goods_id",detial.cg_id);
                    intent.putExtra("co_id",co_id);
                    startActivity(intent);
                    finish();
                }else{
                    tv_to_buy.setEnabled(true);
                }
            }
        });

        BusProvider.getBus().subscribe(this, new RxBus.Callback<ShopEventMessage>() {
            @Override
            public void onEvent(ShopEventMessage message) {
                // Tag 1 carries an address id in the message text, so the list is reloaded and
                // that address selected.
                if (message.getTag()==1){
                    getShopGoodAddressList(message.getMesg());
                }
            }
        });

    }

}
