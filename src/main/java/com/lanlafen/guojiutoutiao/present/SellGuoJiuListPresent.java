/*
 * Presenter for the seller's sold-goods order list: it builds the list adapter, loads orders from
 * the shop API one page at a time for pull-to-refresh and load-more, and handles taps on rows and
 * row buttons. Row buttons open a confirm dialog. On confirm, updateOrderState sends a new status
 * to the server, and on success it posts a bus event carrying the order id and that status.
 * refreshOrderList and deleteOrder apply such changes to the rows already loaded.
 * getSellGJOrderAdapter must run before any load or list edit, because every callback uses the
 * adapter it stores, and setTypeId should run before the first load so the status filter is sent.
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
import com.lanlafen.guojiutoutiao.net.entity.tag.ShopSellOrderUpdateMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.UpdateShopMsgLsitMessage;
import com.lanlafen.guojiutoutiao.ui.activity.ShopOrderDetialActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.SellGJOrderAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.SellGuoJiuListFragment;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SellGuoJiuListPresent
 * @Description: 我卖出的酒列表
 */

public class SellGuoJiuListPresent extends XPresent<SellGuoJiuListFragment> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set only by getSellGJOrderAdapter; the load callbacks, refreshOrderList and deleteOrder all
     * use it without a null check.
     */
    private SellGJOrderAdapter orderAdapter;
    /**
     * 1-based number of the last page requested; a failed load-more moves it back so a retry asks
     * for the same page.
     */
    private int page = 1;
    /**
     * type is sent as the orderStatus filter and also decides in refreshOrderList whether a row is
     * patched in place or the list is reloaded.
     */
    private String type, id;

    /**
     * Takes effect on the next getSellOrderList call; rows already loaded are not filtered again.
     */
    public void setTypeId(String type, String id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Each call creates a new, empty adapter, registers this presenter for row and child clicks,
     * and replaces the adapter held here, so the view must show the returned instance.
     */
    public SellGJOrderAdapter getSellGJOrderAdapter() {
        List<GoodsOrderItem> mDatas = new ArrayList<>();
        orderAdapter = new SellGJOrderAdapter(R.layout.item_guojiu_order, mDatas);
        orderAdapter.setOnItemClickListener(this);
        orderAdapter.setOnItemChildClickListener(this);
        return orderAdapter;
    }

    /**
     * isDrow true resets to page 1 and replaces the rows; false moves to the next page and
     * appends. For example, after pages 1 and 2 a load-more asks for page 3; if it fails, page
     * drops back to 2.
     */
    public void getSellOrderList(final boolean isDrow) {
        if (!isDrow) {
            page += 1;
        } else {
            page = 1;
        }
        RequestParams params = new RequestParams("com.api.goods.querySoldGoods");
        params.setData("sellerId", UserCenter.getCcr_id());
        params.setData("orderStatus", type);
        params.setData("pageNum", page);
        // Page size is fixed at 10 rows and is sent as a string, while pageNum is sent as a
        // number.
        params.setData("pageSize", "10");
        // The subscription is tied to the fragment's lifecycle, and results are switched to the
        // scheduler from XApi before the view is touched.
        Api.getGankService(Api.API_BASE_URL_SHOP).getGoodsOrderList(params.getParamsString())
                .compose(XApi.<BaseModel<GoodsOrderItems>>getApiTransformer())
                .compose(XApi.<BaseModel<GoodsOrderItems>>getScheduler())
                .compose(getV().<BaseModel<GoodsOrderItems>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<GoodsOrderItems>>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A failed refresh only ends the pull-down indicator and keeps the rows on
                        // screen; a failed load-more also undoes the page increment.
                        if (isDrow) {
                            getV().dropDown();
                        } else {
                            page -= 1;
                            orderAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getV().getContext(), e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsOrderItems> model) {
                        GoodsOrderItems mData = model.getData();
                        // Null data or a null items list is treated as having no more pages.
                        if (mData != null && mData.items != null) {
                            if (isDrow) {
                                getV().dropDown();
                                orderAdapter.setNewData(mData.items);
                            } else {
                                orderAdapter.addData(mData.items);
                            }
                            // Load-more stays on only when fewer rows are held than the server's
                            // total and this page was not empty. For example, count 25 with 20
                            // rows held keeps it on, while an empty page ends it even if count
                            // says more remain.
                            if (orderAdapter.getData().size() < mData.count && mData.items.size() != 0) {
                                orderAdapter.loadMoreComplete();
                            } else {
                                orderAdapter.loadMoreEnd();
                            }
                        } else {
                            if (isDrow) {
                                getV().dropDown();
                            }
                            orderAdapter.loadMoreEnd();
                        }

                        // The empty background follows the adapter's item count after this
                        // response has been applied, whether or not it carried data.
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
        // Opens the order detail screen in seller mode for the tapped row's co_id.
        GoodsOrderItem item = (GoodsOrderItem) adapter.getItem(position);
        Intent intent = new Intent(getV().getActivity(), ShopOrderDetialActivity.class);
        intent.putExtra("order_id", item.co_id);
        intent.putExtra("order_type","sell");
        getV().startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsOrderItem item = (GoodsOrderItem) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_order_cancel:

                break;
            case R.id.tv_order_other:
                // Maps the row's current status to the status to request: 1 to 6 (cancel), 2 to 3
                // (ship), 5 and 7 to 8 (refund), 6 and 8 to 0 (delete). Any other status shows no
                // dialog.
                if (item.co_order_status.equals("1")) {
                    showDialog(item.co_id, "6", "确认取消订单？");

                } else if (item.co_order_status.equals("2")) {
                    showDialog(item.co_id, "3", "确认发货？");
                } else if (item.co_order_status.equals("5")) {
                    showDialog(item.co_id, "8", "确认退款？");
                } else if (item.co_order_status.equals("6")) {
                    showDialog(item.co_id, "0", "确认删除订单？");
                } else if (item.co_order_status.equals("7")) {
                    showDialog(item.co_id, "8", "确认退款？");
                } else if (item.co_order_status.equals("8")) {
                    showDialog(item.co_id, "0", "确认删除订单？");
                }
                break;
            case R.id.tv_contact_sell:
                setConversationGoods(item);
                break;

        }
    }

    /**
     * The dialog is shown before setContentView because AlertDialog installs its own layout when
     * it is first shown, and that layout would replace a view set earlier.
     */
    private void showDialog(final String id, final String state, String text) {

        final AlertDialog dialog = new AlertDialog.Builder(getV().getActivity()).create();
        dialog.show();
        View inflate = View.inflate(getV().getActivity(), R.layout.dialog_alert_tip, null);
        dialog.setContentView(inflate);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView btn_off = (TextView) inflate.findViewById(R.id.btn_off);
        TextView btn_confirm = (TextView) inflate.findViewById(R.id.btn_confirm);
        tv_title.setText(text);
        btn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm closes the dialog before sending the update; nothing is sent if the user taps
        // the other button.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateOrderState(id, state);
            }
        });

    }

    //修改订单状态
    public void updateOrderState(final String id, final String state) {
        // This request is not bound to the view's lifecycle. Its success is reported only through
        // the event bus and does not touch the adapter directly.
        RequestParams params = new RequestParams("com.api.goodsOrder.updateGoodsOrder");
        params.setData("co_id", id);
        params.setData("co_order_status", state);
        Api.getGankService(Api.API_BASE_URL_SHOP).updateGoodsOrder(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.showToast(getV().getActivity(), e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        // A response with null data posts no event, so the list keeps the old
                        // status.
                        if (model.getData() != null) {
                            ShopSellOrderUpdateMessage message;
                            // Event kind 1 marks a delete (new status "0") and kind 2 any other
                            // change. Both carry the order id and the new status for whoever
                            // updates the list.
                            if (state.equals("0")) {
                                message = new ShopSellOrderUpdateMessage(1);
                            } else {
                                message = new ShopSellOrderUpdateMessage(2);
                            }
                            message.setMesg(id);
                            message.setMesg1(state);
                            BusProvider.getBus().post(message);
                        }
                    }
                });
    }

    //刷新订单信息，刷新后修改该订单状态，然后刷新列表
    public void refreshOrderList(String id, String co_order_status) {
        // With no status filter the order stays in the list, so only the matching row's status is
        // patched and redrawn. With a filter the new status may no longer match, so page 1 is
        // reloaded instead.
        if (TextUtils.isEmpty(type)) {
            for (GoodsOrderItem item : orderAdapter.getData()) {
                if (item.co_id.equals(id)) {
                    item.co_order_status = co_order_status;
                    orderAdapter.notifyDataSetChanged();
                    // Stops at the first row with the id; if no row matches, nothing changes.
                    return;
                }
            }
        } else {
            getSellOrderList(true);
        }
    }

    public void deleteOrder(String id, String value) {
        // Removes every row whose co_id equals id. The i-- keeps the index on the row that shifted
        // into the removed slot, so adjacent duplicates are not skipped.
        for (int i = 0; i < orderAdapter.getData().size(); i++) {
            GoodsOrderItem item = orderAdapter.getItem(i);
            if (item.co_id.equals(id)) {
                orderAdapter.remove(i);
                i--;
            }
        }
    }

    //记录会话商品，然后打开聊天页
    public void setConversationGoods(final GoodsOrderItem item) {
        //会话缓存中没有该用户时，通知刷新消息列表
        if (!ConversationListCatch.userItemHashMap.containsKey(item.cg_user_id)){
            // The event carries the other user's id as its message.
            UpdateShopMsgLsitMessage message=new UpdateShopMsgLsitMessage(1);
            message.setMesg(item.cg_user_id);
            BusProvider.getBus().post(message);
        }

        // Sends the current user id, the other user's id (cg_user_id) and the goods id (cg_id) to
        // the server before the chat opens.
        RequestParams params = new RequestParams("com.api.user.goodsChat");
        params.setData("userId", UserCenter.getCcr_id());
        params.setData("touserId", item.cg_user_id);
        params.setData("goodsId", item.cg_id);

        Api.getGankService(Api.API_BASE_URL_SHOP).setConversationGoods(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    // A failure shows no message and opens the same chat screen with the same
                    // extras as onNext, so the chat opens whether or not the request succeeds.
                    @Override
                    protected void onFail(NetError e) {
                        Intent intent = new Intent(getV().getActivity(), ChatActivity.class);
                        // The chat's userId is the username that the conversation cache returns
                        // for cg_user_id. The buyer's name is passed through
                        // StringUtils.setPhoneData before display.
                        intent.putExtra("userId", ConversationListCatch.getUsername(item.cg_user_id));
                        intent.putExtra("cg_user_id", item.cg_user_id);
                        intent.putExtra("user_avatar", item.getBuyAvatar());
                        intent.putExtra("ccr_avatar", UserCenter.getCcr_avatar());
                        intent.putExtra("ccr_username", StringUtils.setPhoneData(item.getBuyerName()));
                        getV().startActivity(intent);
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        Intent intent = new Intent(getV().getActivity(), ChatActivity.class);
                        intent.putExtra("userId", ConversationListCatch.getUsername(item.cg_user_id));
                        intent.putExtra("cg_user_id", item.cg_user_id);
                        intent.putExtra("user_avatar", item.getBuyAvatar());
                        intent.putExtra("ccr_avatar", UserCenter.getCcr_avatar());
                        intent.putExtra("ccr_username", StringUtils.setPhoneData(item.getBuyerName()));
                        getV().startActivity(intent);
                    }
                });
    }

}
