/*
 * Shows a checkout screen for an authentication fee. On start it fires three independent requests:
 * one fills the invoice title and number, one fills the price, and one picks a delivery address.
 * It also subscribes to payment results on the event bus. The user picks one of two pay methods,
 * which updates pay_type and the check marks, and may choose another address through a child
 * screen whose result replaces goodsAdressItem. Pressing next posts the order and hands the
 * returned signature data to the WeChat or Alipay helper; the outcome arrives later as a
 * PayMessage that either opens the completion screen or re-enables the button.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AuthCastRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AuthInfo;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AuthInfoRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsAdressItem;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsAdressRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PayModelRes;
import com.lanlafen.guojiutoutiao.net.entity.tag.PayMessage;
import com.lanlafen.guojiutoutiao.pay.AliPay;
import com.lanlafen.guojiutoutiao.pay.PayCallbackS;
import com.lanlafen.guojiutoutiao.pay.PaySignatureBean;
import com.lanlafen.guojiutoutiao.pay.WXPayUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.wxapi.WeChatLogin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields without modifiers are assigned by ShopAuthPayActivity_ViewBinding, which needs package
 * access to set them. No presenter is used, so every request is made directly from this activity.
 */
public class ShopAuthPayActivity extends XActivity {
    Toolbar toolbar;
    /**
     * Selected pay method: "1" for the view_pay_type_wx option and "2" for view_pay_type_al. It
     * starts as "1", so an order placed without touching either option is sent with the first
     * method.
     */
    private String pay_type = "1";
    RelativeLayout rel_status_bar;
    TextView tv_address_name;//收货人名称
    TextView tv_address_phone; //收货人手机号
    TextView tv_address;//收货地址
    TextView tv_price;//支付金额
    ImageView img_pay_type_wx;
    ImageView img_pay_type_al;
    TextView tv_fp_name;//发票抬头
    TextView tv_fp_num;//纳税人识别号
    /**
     * Address sent with the order. It is null until the list request or the address screen
     * supplies one, and tv_go_next refuses to pay while it is null.
     */
    private GoodsAdressItem goodsAdressItem;
    TextView tv_go_next;
    /**
     * Both values are read from the launching Intent in initData. ca_id is sent with the payment,
     * and auth_type "1" selects the company figures while any other value selects the personal
     * ones.
     */
    private String ca_id;
    private String auth_type = "";
    /**
     * Request code that lets onActivityResult recognise the address screen's result.
     */
    private final static int GoodsAddress = 100;//收货地址选择
    /**
     * The extras are read before the requests start because the callbacks of getAuthInfo and
     * getAuthCast compare auth_type. The three requests may finish in any order; each writes only
     * to its own views. The empty id passed to getShopGoodAddressList makes it choose the default
     * address.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar,0,null);
        ca_id = getIntent().getStringExtra("ca_id");
        auth_type = getIntent().getStringExtra("auth_type");
        getAuthInfo();
        getAuthCast();
        getShopGoodAddressList("");
        setEvent();
    }

    /**
     * Single handler for the five clickable views wired by the binding class; it branches on the
     * view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.view_to_sel_address://跳转到收货地址列表
                Intent intent = new Intent(this, ShopGoodsAddressctivity.class);
                intent.putExtra("address_type", "address_type");
                if (goodsAdressItem!=null)
                {
                    // The current choice is passed so the list screen knows it; the extra is
                    // omitted while no address is known.
                    intent.putExtra("address_id", goodsAdressItem.uad_id);
                }
                startActivityForResult(intent,GoodsAddress);
                break;
            case R.id.view_pay_type_wx:
                // Tapping the method already chosen does nothing. Otherwise the value and both
                // check marks change together, so the visible mark follows pay_type.
                if (!pay_type.equals("1"))
                {
                    pay_type = "1";
                    img_pay_type_al.setVisibility(View.GONE);
                    img_pay_type_wx.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.view_pay_type_al:
                if (!pay_type.equals("2"))
                {
                    pay_type = "2";
                    img_pay_type_wx.setVisibility(View.GONE);
                    img_pay_type_al.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_go_next:
                // payAuthCast reads goodsAdressItem fields directly, so paying without an address
                // is stopped here with a prompt.
                if (goodsAdressItem == null) {
                    ToastUtils.showToast(this, "请选择地址");
                    return;
                }
                payAuthCast();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==Activity.RESULT_OK)
        {
            if (requestCode==GoodsAddress)//收货地址
            {
                Serializable goods_address = data.getSerializableExtra("goods_address");
                goodsAdressItem = (GoodsAdressItem) goods_address;
                setAddress(goodsAdressItem);
            }
        }
    }
    //支付
    private void payAuthCast()
    {
        // The button is disabled before the request so further taps cannot send a second order. It
        // is re-enabled on network failure, on a reply without data, when the WeChat client check
        // fails, or later by a PayMessage that is not a success.
        showLoging();
        tv_go_next.setEnabled(false);
        final RequestParams requestParams =
                new RequestParams("com.api.pay.wechatPayAuthentication");
        requestParams.setData("ca_id",ca_id);
        // type and author_type are fixed values. Only ca_id, pay_type, the address and the invoice
        // text change between orders.
        requestParams.setData("type","0");
        requestParams.setData("author_type","1");
        final String payType = pay_type;
        requestParams.setData("pay_type",payType);
        requestParams.setData("ca_mail_name",goodsAdressItem.uad_reciever_name);
        requestParams.setData("ca_mail_phone",goodsAdressItem.uad_reciever_tel);
        // Invoice title and number come from the views, so they hold whatever getAuthInfo wrote,
        // or the views' earlier text if that request failed or has not yet returned.
        requestParams.setData("ca_invoice_title",tv_fp_name.getText().toString());
        requestParams.setData("ca_invoice_code",tv_fp_num.getText().toString());
        // Province, city, district and detail are joined with no separator, so "A", "B", "C" and
        // "D" give "ABCD". setAddress displays the same joined string.
        requestParams.setData("ca_mail_address",goodsAdressItem.uad_province +goodsAdressItem.uad_city
                +goodsAdressItem.uad_district+goodsAdressItem.uad_add_detail);
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .payAuthentication(requestParams.getParamsString())
                .compose(XApi.<BaseModel<PayModelRes>>getApiTransformer())
                .compose(XApi.<BaseModel<PayModelRes>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<PayModelRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Loading is hidden and the button restored so the user can retry.
                        hintLoging();
                        tv_go_next.setEnabled(true);
                        ToastUtils.showToast(ShopAuthPayActivity.this, error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<PayModelRes> result) {
                        // Loading is hidden on every reply. On the paying branches the button
                        // stays disabled until setEvent receives the result.
                        hintLoging();
                        PayModelRes payModelRes = result.getData();
                        if(payModelRes!=null){//1微信支付，2支付宝支付
                            // The pay type is the one sent with the request, not the current
                            // selection.
                            if (payType.equals("1"))//微信支付
                            {
                                // The client check runs before the signature is built; if it
                                // fails, the user is asked to install the client and the button is
                                // restored for a retry.
                                boolean judgeCanGo = WeChatLogin.judgeCanGo();
                                if (judgeCanGo) {
                                    // Each signing field of the reply is copied into the bean
                                    // handed to WXPayUtils.
                                    PaySignatureBean signature = new PaySignatureBean();
                                    signature.setAppid(payModelRes.appid);
                                    signature.setNoncestr(payModelRes.noncestr);
                                    signature.setPartnerid(payModelRes.partnerid);
                                    signature.setPrepay_id(payModelRes.prepay_id);
                                    signature.setTimestamp(payModelRes.timestamp);
                                    signature.setOrderSign(payModelRes.orderSign);
                                    signature.setSignData(payModelRes.signData);
                                    WXPayUtils wxPay = new WXPayUtils(signature);
                                    wxPay.toWXPayNotSign(ShopAuthPayActivity.this);
                                } else {
                                    ToastUtils.showToast(ShopAuthPayActivity.this, "请安装微信客户端");
                                    tv_go_next.setEnabled(true);
                                }
                            }
                            else{
                                // Every pay type other than "1" takes this branch, passing
                                // signData and orderSign to AliPay with a fixed 1 as the third
                                // argument.
                                AliPay aliPay = new AliPay(ShopAuthPayActivity.this);
                                aliPay.payAilPay(payModelRes.signData, payModelRes.orderSign, 1);
                            }
                        }
                        else{
                            // A reply without data restores the button but shows no message.
                            tv_go_next.setEnabled(true);
                        }

                    }
                });
    }
    //设置支付回调
    private void setEvent()
    {
        // Subscribes to PayMessage on the shared bus with this activity as the owner. A success
        // needs both values to match: type "WX" or "Al" together with result "OK" opens
        // ShopAuthCommitCompleteActivity and finishes this screen. Any other combination only
        // re-enables the button so payment can be tried again.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<PayMessage>() {
            @Override
            public void onEvent(PayMessage payMessage) {
                // The pay outcome travels in the message's getVideoItem payload.
                PayCallbackS payCallbackS = payMessage.getVideoItem();
                if (payCallbackS.getType().equals("WX") && payCallbackS.getResult().equals("OK")) {
                    ToastUtils.showToast(ShopAuthPayActivity.this,"微信支付成功");
                    startActivity(new Intent(ShopAuthPayActivity.this,ShopAuthCommitCompleteActivity.class));
                    finish();
                }
                else if (payCallbackS.getType().equals("Al") && payCallbackS.getResult().equals("OK"))
                {
                    ToastUtils.showToast(ShopAuthPayActivity.this,"支付宝支付成功");
                    startActivity(new Intent(ShopAuthPayActivity.this,ShopAuthCommitCompleteActivity.class));
                    finish();
                }
                else {
                    tv_go_next.setEnabled(true);
                }
            }
        });
    }
    //获取认证需要支付的总金额
    private void getAuthCast()
    {
        //获取支付总金额
        final RequestParams requestParams =
                new RequestParams("com.api.user.getAuthorMoney");
        // Fetches the price table from the shop base URL. The reply's item is a JSON string that
        // Gson parses into entries, each with author_type and money. The first entry whose
        // author_type is "company" (auth_type "1") or "personal" (any other value) sets tv_price.
        // For example, with auth_type "2" and entries company→x and personal→y, y is shown. If no
        // entry matches, tv_price keeps its previous text.
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .getAuthorMoney(requestParams.getParamsString())
                .compose(XApi.<BaseModel<AuthCastRes>>getApiTransformer())
                .compose(XApi.<BaseModel<AuthCastRes>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<AuthCastRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure only shows the error message; the price view is left
                        // unchanged.
                        ToastUtils.showToast(ShopAuthPayActivity.this, error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<AuthCastRes> result) {
                        AuthCastRes authCastRes = result.getData();
                        if (authCastRes!=null)
                        {
                            String item = authCastRes.item;
                            Gson gson = new Gson();
                            ArrayList<AuthCastRes.AuthCastItem> list = gson.fromJson(item,
                                    new TypeToken<List<AuthCastRes.AuthCastItem>>() {
                            }.getType());
                            if (auth_type.equals("1"))//企业认证 只显示企业认证的金额
                            {
                                for (AuthCastRes.AuthCastItem authCastItem:list)
                                {
                                    if (authCastItem.author_type.equals("company"))//显示企业认证的金额
                                    {
                                        tv_price.setText(authCastItem.money);
                                        break;
                                    }
                                }
                            }
                            else//显示个人认证金额
                            {
                                for (AuthCastRes.AuthCastItem authCastItem:list)
                                {
                                    if (authCastItem.author_type.equals("personal"))//显示个人认证的金额
                                    {
                                        tv_price.setText(authCastItem.money);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
    }
    //获取 地址列表
    public void getShopGoodAddressList(final String uad_id) {
        // Loads the user's saved addresses from the default base URL, not the shop one, and
        // chooses one of them. With an empty uad_id it takes a default-flagged entry, or else the
        // first entry when nothing is chosen yet. With an id it takes the entry carrying that id.
        // An empty list or a reply without data shows the prompt text and leaves goodsAdressItem
        // unchanged.
        final RequestParams requestParams =
                new RequestParams("com.api.v1.consumeraddress.find");
        requestParams.setData("usr_id", UserCenter.getCcr_id());
        Api.getGankService()
                .getGoodsAddress(requestParams.getParamsString())
                .compose(XApi.<BaseModel<GoodsAdressRes>>getApiTransformer())
                .compose(XApi.<BaseModel<GoodsAdressRes>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<GoodsAdressRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(ShopAuthPayActivity.this, error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsAdressRes> result) {
                        GoodsAdressRes goodsAddressRes = result.getData();
                        if (goodsAddressRes != null) {
                            if (goodsAddressRes.items.size() == 0)//当没有地址列表时
                            {
                                tv_address.setText("请选择地址");
                            }
                            else//有地址列表
                            {
                                if (TextUtils.isEmpty(uad_id))//当没有点选地址时 选择默认地址
                                {
                                    for (GoodsAdressItem adressItem : goodsAddressRes.items) {
                                        // Later matches overwrite earlier ones, so when several
                                        // entries are flagged the last one wins.
                                        if (adressItem.uad_default_add.equals("1"))//如果是默认地址
                                        {
                                            goodsAdressItem = adressItem;
                                        }
                                    }
                                    // Fallback when no entry is flagged and nothing was chosen
                                    // before; the list is known to be non-empty at this point.
                                    if (goodsAdressItem == null) {
                                        goodsAdressItem = goodsAddressRes.items.get(0);
                                    }
                                }
                                else//已经点击过地址，传递过来 uad_id时
                                {
                                    for (GoodsAdressItem adressItem : goodsAddressRes.items) {
                                        // Entries are compared by uad_id, and the last match wins
                                        // if ids repeat.
                                        if (adressItem.uad_id.equals(uad_id)) {
                                            goodsAdressItem = adressItem;
                                        }
                                    }
                                }
                                setAddress(goodsAdressItem);
                            }
                        }
                        else //当没有地址列表时
                        {
                            tv_address.setText("请选择地址");
                        }
                    }
                });
    }
    //设置收货地址
    private void setAddress(GoodsAdressItem adressItem)
    {
        // Makes the name and phone views visible and fills them and the joined address line. The
        // item passed in is dereferenced directly, so it must not be null.
        tv_address_name.setVisibility(View.VISIBLE);
        tv_address_name.setText(adressItem.uad_reciever_name);
        tv_address_phone.setVisibility(View.VISIBLE);
        tv_address_phone.setText(adressItem.uad_reciever_tel);
        tv_address.setText(adressItem.uad_province + adressItem.uad_city + adressItem.uad_district + adressItem.uad_add_detail);
    }
    //获取认证信息
    private void getAuthInfo()
    {
        // Fetches the user's authentication record to prefill the invoice fields: company name and
        // code when auth_type is "1", otherwise the personal name and card number. payAuthCast
        // later sends whatever text these views hold.
        final RequestParams requestParams =
                new RequestParams("com.api.user.getAuthorByUserId");
        requestParams.setData("userId",UserCenter.getCcr_id());
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .getShopAtuthInfo(requestParams.getParamsString())
                .compose(XApi.<BaseModel<AuthInfoRes>>getApiTransformer())
                .compose(XApi.<BaseModel<AuthInfoRes>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<AuthInfoRes>>() {
                    // A failure is ignored, leaving the invoice views with their earlier text.
                    @Override
                    protected void onFail(NetError error) {
                    }
                    @Override
                    public void onNext(BaseModel<AuthInfoRes> result) {
                        AuthInfoRes authInfoRes = result.getData();
                        if (authInfoRes!=null&&authInfoRes.item!=null)
                        {
                            AuthInfo authInfo = authInfoRes.item;
                            if (auth_type.equals("1"))//当企业认证
                            {
                                tv_fp_name.setText(authInfo.ca_company_name);
                                tv_fp_num.setText(authInfo.ca_company_code);
                            }
                            else//个人认证
                            {
                                tv_fp_name.setText(authInfo.ca_name);
                                tv_fp_num.setText(authInfo.ca_card_no);
                            }
                        }
                    }
                });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_auth_pay;
    }

    /**
     * No presenter is created; the network calls live in this activity.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Declares that this screen uses the event bus, which setEvent subscribes to.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
