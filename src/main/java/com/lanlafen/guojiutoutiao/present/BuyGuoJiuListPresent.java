/*
 * Shows a paged list of orders that the current user bought, loaded from the shop server, and
 * turns taps on rows into order actions. getBuyGJOrderAdapter must run first, because it creates
 * the adapter that every later method reads. setTypeId supplies the orderStatus filter.
 * getBuyOrderList fills the adapter page by page. Row buttons lead through a confirm dialog to
 * updateOrderState, which posts a ShopBuyOrderUpdateMessage on the event bus instead of changing
 * the list itself; refreshOrderList and deleteOrder are the public entry points that apply such a
 * change to the list. Payment goes through payMyOrder, which hands the server's signing data to
 * WeChat or Alipay, or reloads the list.
 */
package com.lanlafen.guojiutoutiao.present;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.chat.ui.ChatActivity;
import com.lanlafen.guojiutoutiao.chat.utils.ConversationListCatch;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsOrderItem;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsOrderItems;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PayModelRes;
import com.lanlafen.guojiutoutiao.net.entity.tag.ShopBuyOrderUpdateMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.UpdateShopMsgLsitMessage;
import com.lanlafen.guojiutoutiao.pay.AliPay;
import com.lanlafen.guojiutoutiao.pay.PaySignatureBean;
import com.lanlafen.guojiutoutiao.pay.WXPayUtils;
import com.lanlafen.guojiutoutiao.ui.activity.ShopOrderDetialActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.BuyGJOrderAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.BuyGuoJiuListFragment;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.ShopPayDialog;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;
import com.lanlafen.guojiutoutiao.wxapi.WeChatLogin;

import java.util.ArrayList;
import java.util.List;

public class BuyGuoJiuListPresent extends XPresent<BuyGuoJiuListFragment> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Holds the last requested page number, starting at 1; a failed load-more rolls it back so the
     * next attempt asks for the same page again.
     */
    private int page = 1;//页数
    /**
     * Sent to the server as orderStatus; when empty, refreshOrderList patches rows in place
     * instead of reloading.
     */
    private String type;//类型
    private String id;
    private BuyGJOrderAdapter orderAdapter;//查询订单列表适配器
    /**
     * Created on the first pay tap and reused afterwards, so its callback has to be replaced on
     * every tap.
     */
    private ShopPayDialog payDialog;

    public void setTypeId(String type, String orderId) {
        this.type = type;
        this.id = orderId;
    }

    /**
     * Each call builds a new empty adapter and overwrites the field, so only the most recently
     * returned adapter receives later loads and updates; this presenter is registered for both row
     * clicks and child-view clicks.
     */
    public BuyGJOrderAdapter getBuyGJOrderAdapter() {
        List<GoodsOrderItem> data = new ArrayList<>();
        orderAdapter = new BuyGJOrderAdapter(R.layout.item_guojiu_order, data);
        orderAdapter.setOnItemClickListener(this);
        orderAdapter.setOnItemChildClickListener(this);
        return orderAdapter;
    }

    /**
     * isDrow true resets to page 1 and replaces the rows; false advances the page and appends.
     * Example: page is 2, a load-more sends pageNum 3, and if it fails onFail sets page back to 2.
     */
    public void getBuyOrderList(final boolean isDrow) {
        if (isDrow) {
            page = 1;
        } else {
            page++;
        }
        final RequestParams requestParams = new RequestParams("com.api.goods.queryBoughtGoods");
        requestParams.setData("orderStatus", type);
        requestParams.setData("buyerId", UserCenter.getCcr_id());
        requestParams.setData("pageSize", "10");
        requestParams.setData("pageNum", page);

        // The request is tied to the fragment lifecycle through bindToLifecycle, and its result is
        // delivered through XApi's transformer and scheduler.
        Api.getGankService(Api.API_BASE_URL_SHOP).getGoodsOrderList(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<GoodsOrderItems>>() {
                    @Override
                    protected void onFail(NetError e) {
                        // Only a failed load-more undoes the page increment and marks load-more as
                        // failed; a failed refresh just shows the toast.
                        if (!isDrow) {
                            page--;
                            orderAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getV().getContext(), e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsOrderItems> model) {
                        GoodsOrderItems data = model.getData();
                        if (data != null && data.items != null) {
                            // A refresh first calls dropDown on the view and then replaces all
                            // rows with this page.
                            if (isDrow) {
                                //下拉刷新
                                getV().dropDown();
                                orderAdapter.setNewData(data.items);
                            } else {
                                orderAdapter.addData(data.items);
                            }
                            // Paging ends once the loaded rows reach the server's count or a page
                            // comes back empty. Example: count 23 with pages of 10, 10 and 3 gives
                            // 10 and 20 (both below 23, so loadMoreComplete), then 23 ≥ 23, so
                            // loadMoreEnd.
                            if (orderAdapter.getData().size() >= data.count || data.items.size() == 0) {
                                orderAdapter.loadMoreEnd();
                            } else {
                                orderAdapter.loadMoreComplete();
                            }
                        } else {
                            // A response with no data or no item list also ends paging, so no
                            // further load-more is triggered.
                            orderAdapter.loadMoreEnd();
                        }
                        // After every successful response, the no-data background is switched on
                        // or off from the adapter's item count.
                        if (orderAdapter.getItemCount() <= 0) {
                            getV().shwNoDataBg(true);
                        } else {
                            getV().shwNoDataBg(false);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the order detail screen with the order id and the "buy" marker.
        GoodsOrderItem orderItem = (GoodsOrderItem) adapter.getItem(position);
        Intent intent = new Intent(getV().getActivity(), ShopOrderDetialActivity.class);
        intent.putExtra("order_id", orderItem.co_id);
        intent.putExtra("order_type", "buy");
        getV().startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsOrderItem orderItem = (GoodsOrderItem) adapter.getItem(position);
        // Dispatches on the id of the tapped child view inside the row.
        switch (view.getId()) {
            //联系卖家
            case R.id.tv_contact_sell:
                setConversationGoods(orderItem);
                break;
            // Status "1" asks to move the order to state "6", status "3" asks to move it to "4";
            // any other status makes this button do nothing.
            case R.id.tv_order_cancel:
                //取消订单
                if (orderItem.co_order_status.equals("1")) {
                    showDialog(orderItem.co_id, "6", "确定取消该订单？");
                } else if (orderItem.co_order_status.equals("3")) {
                    //确认收货
                    showDialog(orderItem.co_id, "4", "确认收货？");
                }

                break;
            case R.id.tv_order_other:
                // Status "1" opens the pay dialog. The other statuses open a confirm dialog with a
                // target state: "2" and "3" go to "7", "5" goes to "8", and "4", "6" and "8" go to
                // "0", which updateOrderState treats as deletion. Statuses not listed here do
                // nothing.
                if (orderItem.co_order_status.equals("1")) {
                    if (payDialog == null) {
                        payDialog = new ShopPayDialog(getV().getActivity());
                    }
                    // Because the dialog is reused, the listener is replaced here so that payment
                    // uses the order captured from this tap.
                    payDialog.setOnPayCallBackClick(new ShopPayDialog.OnPayCallBackClick() {
                        @Override
                        public void payOrder(String payType) {
                            payMyOrder(orderItem.co_id, payType);
                        }
                    });
                    payDialog.show();
                    payDialog.setPayType(orderItem.co_pay_mode);
                    // The price is converted with WithdrawTag.amountConversion and shown with a ¥
                    // prefix.
                    payDialog.setTotalCast("¥" + WithdrawTag.amountConversion(String.valueOf(orderItem.co_price)));
                } else if (orderItem.co_order_status.equals("2")) {
                    //申请退款
                    showDialog(orderItem.co_id, "7", "确认申请退款？");
                } else if (orderItem.co_order_status.equals("3")) {
                    //申请退款
                    showDialog(orderItem.co_id, "7", "确认申请退款？");
                } else if (orderItem.co_order_status.equals("4")) {
                    showDialog(orderItem.co_id, "0", "确认删除订单？");
                } else if (orderItem.co_order_status.equals("5")) {
                    showDialog(orderItem.co_id, "8", "确认退款？");
                } else if (orderItem.co_order_status.equals("6")) {
                    showDialog(orderItem.co_id, "0", "确认删除订单？");
                } else if (orderItem.co_order_status.equals("8")) {
                    showDialog(orderItem.co_id, "0", "确认删除订单？");
                }
                break;

        }
    }

    /**
     * Shows a custom confirm dialog. show() runs before setContentView because an AlertDialog
     * installs its own content when it is first shown, which would replace a view set earlier.
     */
    private void showDialog(final String id, final String state, String tipText) {
        final AlertDialog dialog = new AlertDialog.Builder(getV().getActivity()).create();
        dialog.show();
        View view = View.inflate(getV().getActivity(), R.layout.dialog_alert_tip, null);
        dialog.setContentView(view);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView btn_off = view.findViewById(R.id.btn_off);
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        tv_title.setText(tipText);
        btn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Confirm dismisses the dialog and then sends the state change; cancel only dismisses.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                updateOrderState(id, state);
            }
        });
    }

    /**
     * 付款订单
     */
    private void payMyOrder(final String orderId, final String pay_type) {
        // Sends the order id and the chosen payMode; the pay_type string picks the client-side
        // handling after the response.
        RequestParams requestParams = new RequestParams("com.api.pay.modePayGoods");
        requestParams.setData("co_id", orderId);
        requestParams.setData("payMode", pay_type);
        Api.getGankService(Api.API_BASE_URL_SHOP).payOrderMode(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<PayModelRes>>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.showToast(getV().getActivity(), e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<PayModelRes> model) {
                        PayModelRes data = model.getData();
                        // A response without data triggers no payment step at all.
                        if (data != null) {
                            if (pay_type.equals("1")) {
                                //微信支付
                                if (WeChatLogin.judgeCanGo()) {
                                    PaySignatureBean paySignatureBean = new PaySignatureBean();
                                    paySignatureBean.setAppid(data.appid);
                                    paySignatureBean.setNoncestr(data.noncestr);
                                    paySignatureBean.setPartnerid(data.partnerid);
                                    //这个是请求预支付交易会话ID
                                    paySignatureBean.setPrepay_id(data.prepay_id);
                                    paySignatureBean.setTimestamp(data.timestamp);
                                    paySignatureBean.setOrderSign(data.orderSign);
                                    paySignatureBean.setSignData(data.signData);
                                    WXPayUtils wxPayUtils = new WXPayUtils(paySignatureBean);
                                    wxPayUtils.toWXPayNotSign(getV().getActivity());
                                } else {
                                    ToastUtils.showToast(getV().getActivity(), "请安装微信客户端");
                                }
                            } else if (pay_type.equals("2")) {
                                //支付宝支付
                                AliPay aliPay = new AliPay(getV().getActivity());
                                // Alipay receives the server's signData and orderSign.
                                aliPay.payAilPay(data.signData, data.orderSign, 1);
                            } else if (pay_type.equals("3")) {
                                // Pay types "3" and "4" call no payment SDK; the list is simply
                                // reloaded from page 1.
                                refreshPayOrderList();
                            } else if (pay_type.equals("4")) {
                                refreshPayOrderList();
                            }
                        }
                    }
                });

    }

    /**
     * 修改订单状态
     */
    public void updateOrderState(final String id, final String state) {
        // Sends the new co_order_status for the order. On success it posts a
        // ShopBuyOrderUpdateMessage carrying the order id in mesg and the state in mesg1, and
        // leaves the adapter untouched.
        RequestParams requestParams = new RequestParams("com.api.goodsOrder.updateGoodsOrder");
        requestParams.setData("co_id", id);
        requestParams.setData("co_order_status", state);
        Api.getGankService(Api.API_BASE_URL_SHOP).updateGoodsOrder(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.showToast(getV().getActivity(), e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        // A response with null data posts no message, so nothing on screen
                        // changes.
                        if (model.getData() != null) {
                            //状态"0"为删除订单，其余为更新状态
                            ShopBuyOrderUpdateMessage updateMessage;
                            // Message type 1 is used for state "0" and type 2 for every other
                            // state, so receivers can tell deletion from a status update.
                            if (state.equals("0")) {
                                updateMessage = new ShopBuyOrderUpdateMessage(1);
                            } else {
                                updateMessage = new ShopBuyOrderUpdateMessage(2);
                            }

                            updateMessage.setMesg(id);
                            updateMessage.setMesg1(state);
                            BusProvider.getBus().post(updateMessage);
                        }
                    }
                });
    }

    /**
     * 状态改变刷新列表
     */
    public void refreshOrderList(String orderId, String co_order_status) {
        //未指定类型时只更新对应订单的状态，否则重新加载列表
        if (TextUtils.isEmpty(type)) {
            // Walks the loaded rows, sets the new status on the first one whose co_id matches,
            // redraws, and stops; if no row matches, nothing changes.
            List<GoodsOrderItem> data = orderAdapter.getData();
            for (GoodsOrderItem gi : data) {
                if (gi.co_id.equals(orderId)) {
                    gi.co_order_status = co_order_status;
                    orderAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            // With a type set, the list is reloaded from page 1 rather than patched.
            getBuyOrderList(true);
        }
    }

    /**
     * 支付成功刷新订单
     */
    public void refreshPayOrderList() {
        //刷新我买到的列表
        getBuyOrderList(true);
    }

    /**
     * 删除后移出订单
     */
    public void deleteOrder(String orderId, String orderStatus) {
        // Removes the first row whose co_id matches and then updates the no-data background; if no
        // row matches, the list and background stay as they are.
        for (int i = 0; i < orderAdapter.getData().size(); i++) {
            GoodsOrderItem orderItem = orderAdapter.getItem(i);
            if (orderItem.co_id.equals(orderId)) {
                orderAdapter.remove(i);
                if (orderAdapter.getItemCount() <= 0) {
                    getV().shwNoDataBg(true);
                } else {
                    getV().shwNoDataBg(false);
                }
                break;
            }
        }
    }

    /**
     * 关联会话商品并打开与卖家的聊天页面
     */
    public void setConversationGoods(final GoodsOrderItem goodsOrderItem) {
        // When the seller is not in the conversation cache, an UpdateShopMsgLsitMessage with type
        // 1 and the seller id is posted before the request is sent.
        if (!ConversationListCatch.userItemHashMap.containsKey(goodsOrderItem.cg_user_id)) {//不在会话缓存中时通知更新会话列表
            UpdateShopMsgLsitMessage updateShopMsgLsitMessage = new UpdateShopMsgLsitMessage(1);
            updateShopMsgLsitMessage.setMesg(goodsOrderItem.cg_user_id);
            BusProvider.getBus().post(updateShopMsgLsitMessage);
        }
        // Links this goods item to the conversation between the current user and the seller.
        RequestParams requestParams = new RequestParams("com.api.user.goodsChat");
        requestParams.setData("userId", UserCenter.getCcr_id());
        requestParams.setData("touserId", goodsOrderItem.cg_user_id);
        requestParams.setData("goodsId", goodsOrderItem.cg_id);

        // Both onFail and onNext open the same chat screen with the same extras, so the chat opens
        // even when linking the goods fails.
        Api.getGankService(Api.API_BASE_URL_SHOP).setConversationGoods(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError e) {

                        Intent intent = new Intent(getV().getActivity(), ChatActivity.class);
                        // The chat's userId comes from the conversation cache lookup for the
                        // seller id, and the seller name goes through StringUtils.setPhoneData
                        // before it is passed as ccr_username.
                        intent.putExtra("userId", ConversationListCatch.getUsername(goodsOrderItem.cg_user_id));
                        intent.putExtra("cg_user_id", goodsOrderItem.cg_user_id);
                        intent.putExtra("user_avatar", goodsOrderItem.getSellAvatar());
                        intent.putExtra("ccr_avatar", UserCenter.getCcr_avatar());
                        intent.putExtra("ccr_username", StringUtils.setPhoneData(goodsOrderItem.getSellerName()));
                        getV().startActivity(intent);
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> stringBeanBaseModel) {
                        Intent intent = new Intent(getV().getActivity(), ChatActivity.class);
                        intent.putExtra("userId", ConversationListCatch.getUsername(goodsOrderItem.cg_user_id));
                        intent.putExtra("cg_user_id", goodsOrderItem.cg_user_id);
                        intent.putExtra("user_avatar", goodsOrderItem.getSellAvatar());
                        intent.putExtra("ccr_avatar", UserCenter.getCcr_avatar());
                        intent.putExtra("ccr_username", StringUtils.setPhoneData(goodsOrderItem.getSellerName()));
                        getV().startActivity(intent);
                    }
                });

    }

}
