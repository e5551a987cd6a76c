/*
 * Manages the list of shop goods or needs that the current user has published. setTypeId must run
 * before getPublishGJOrderAdapter, because the adapter is built with pub_type;
 * getPublishOrderList(true or false) then fills that adapter ten items per page. Tapping an item
 * opens its detail screen. Tapping an item's buttons leads, through confirmation dialogs, to
 * updateGoodsState or addGoodsStock. A successful status change is not applied to the list here:
 * it is posted on the event bus as a ShopPublishUpdateMessage. refreshOrderList and deleteOrder
 * patch the loaded list for a given cg_id when they are called.
 */
package com.lanlafen.guojiutoutiao.present;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PublishOrderItem;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PublishOrders;
import com.lanlafen.guojiutoutiao.net.entity.tag.ShopPublishUpdateMessage;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishGoodsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishNeedsActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.PublishGJOrderAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.PublishGuoJiuListFragment;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

public class PublishGuoJiuListPresent extends XPresent<PublishGuoJiuListFragment> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Last page requested. It is reset to 1 on a refresh and stepped back by one after a failed
     * load-more, so the same page is retried.
     */
    private int page = 1;
    /**
     * pub_type is sent as the request's type and also decides which edit screen opens and how
     * refreshOrderList updates the list.
     */
    private String pub_type;
    /**
     * Status filter sent with each list request.
     */
    private String cg_stt;
    private PublishGJOrderAdapter orderAdapter;

    public void setTypeId(String typeId,String cg_stt) {
        this.pub_type = typeId;
        this.cg_stt = cg_stt;
    }

    /**
     * Creates a new adapter on each call and passes it pub_type, so setTypeId must come first. A
     * later call replaces the adapter that the loaders and refresh methods use.
     */
    public PublishGJOrderAdapter getPublishGJOrderAdapter() {
        ArrayList<PublishOrderItem> list = new ArrayList<>();
        orderAdapter = new PublishGJOrderAdapter(R.layout.item_guojiu_publish_order, list,pub_type);
        orderAdapter.setOnItemClickListener(this);
        orderAdapter.setOnItemChildClickListener(this);
        return orderAdapter;
    }

    /**
     * isDrop true restarts at page 1 and replaces the list; false advances the page and appends.
     */
    public void getPublishOrderList(final boolean isDrop) {
        if (isDrop) {
            page = 1;
        } else {
            page++;
        }
        RequestParams requestParams = new RequestParams("com.api.goods.queryUserGoods");
        requestParams.setData("type", pub_type);
        requestParams.setData("cg_stt", cg_stt);
        requestParams.setData("userId", UserCenter.getCcr_id());
        requestParams.setData("pageSize", "10");
        requestParams.setData("pageNum", page);
        // Goes to the shop base URL rather than the default one used by getGankService().
        Api.getGankService(Api.API_BASE_URL_SHOP).getGoodsPublishList(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<PublishOrders>>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A failed load-more rolls page back and marks the footer failed; a failed
                        // refresh keeps page at 1 and only shows the error.
                        if (!isDrop) {
                            page--;
                            orderAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getV().getActivity(), e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<PublishOrders> model) {
                        PublishOrders orders = model.getData();
                        if (orders != null && orders.items != null) {
                            if (isDrop) {
                                //新订单
                                getV().dropDown();
                                orderAdapter.setNewData(orders.items);
                            } else {
                                orderAdapter.addData(orders.items);
                            }
                            // Load-more stays open only while the loaded items are fewer than
                            // orders.count and the page returned items. For example, with count
                            // 12, pages of 10 and 2 end it, because 12 is not below 12.
                            if (orderAdapter.getData().size() < orders.count && orders.items.size() != 0) {
                                orderAdapter.loadMoreComplete();
                            } else {
                                orderAdapter.loadMoreEnd();
                            }
                        } else {
                            orderAdapter.loadMoreEnd();
                        }
                        // The empty background follows the adapter's item count after every
                        // response, including one with no payload.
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
        // The tapped item's cg_id is passed to the detail screen as goods_id.
        PublishOrderItem orderItem = (PublishOrderItem) adapter.getItem(position);
        Intent intent=new Intent(getV().getActivity(), ShopGoodsDetialActivity.class);
        intent.putExtra("goods_id",orderItem.cg_id);
        getV().startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PublishOrderItem orderItem = (PublishOrderItem) adapter.getItem(position);
        switch (view.getId()) {
            //编辑或者删除
            case R.id.tv_edit_info:
                // Status "1" is a listed item, so this button edits it. For any other status the
                // same button asks to delete the item, passing state "3" to the dialog.
                if(orderItem.cg_stt.equals("1")){
                    //编辑
                    Intent intent;
                    // pub_type "1" opens the goods editor and any other value opens the needs
                    // editor; each receives the item under its own extra key.
                    if(pub_type.equals("1")){
                        intent =new Intent(getV().getActivity(), ShopPublishGoodsActivity.class);
                        intent.putExtra("publish_goods_data", orderItem);
                    }else {
                        intent =new Intent(getV().getActivity(), ShopPublishNeedsActivity.class);
                        intent.putExtra("publish_needs_data", orderItem);
                    }
                    getV().startActivity(intent);
                }else {
                    //下架后变为删除
                    showDialog(orderItem.cg_id,"3",position);
                }

                break;
                //上架或下架
            case R.id.tv_repub:
                // The item's current status is passed, so the dialog offers the opposite action.
                showDialog(orderItem.cg_id,orderItem.cg_stt,position);
                break;
                //增加库存量
            case R.id.tv_add_cg_num:
                showAddCgNumDialog(orderItem.cg_id);
                break;
        }
    }
    //商品上下架确认弹出框
    private void showDialog(final String id, final String state, final int position) {
        // Title and action follow state: "1" takes the item down (new status 2), "2" republishes
        // it (new status 1), and anything else deletes it (status 3). The custom layout is set
        // after show(), once the dialog's window exists.
        final AlertDialog dialog = new AlertDialog.Builder(getV().getActivity()).create();
        dialog.show();
        View view=View.inflate(getV().getActivity(), R.layout.dialog_alert_tip, null);
        dialog.setContentView(view);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_off);
        TextView btn_confirm = (TextView) view.findViewById(R.id.btn_confirm);
        //1已上架 2已下架 3已删除
        if(state.equals("1")){
            title.setText("确定下架该商品吗？");

        }else if(state.equals("2")){
            title.setText("确定重新发布该商品吗？");

        }else {
            title.setText("确定删除该商品吗？");
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request, so it closes whether or not the
                // request later succeeds.
                dialog.dismiss();
                //1已上架 2已下架
                if(state.equals("1")){
                    //有上架变为下架
                    updateGoodsState(id,"2",position);
                }else if(state.equals("2")){
                    //下架变为上架
                    updateGoodsState(id,"1",position);
                }else {
                    updateGoodsState(id,"3",position);
                }

            }
        });

    }
    //修改商品状态
    public void updateGoodsState(final String cg_id, final String cg_stt, final int position) {
        // Sends the new status. Only a response with non-null data triggers the bus message, which
        // carries the id and the new status; failures only show a toast.
        RequestParams requestParams = new RequestParams("com.api.goods.updateGoodsStatus");
        requestParams.setData("cg_id", cg_id);
        requestParams.setData("cg_stt", cg_stt);
        Api.getGankService(Api.API_BASE_URL_SHOP).updateGoodsStatus(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.showToast(getV().getActivity(), e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        if(model.getData()!=null){
                            ShopPublishUpdateMessage message;//1删除 2状态变更
                            // A new status of "3" produces the deletion message type; every other
                            // status produces the state-change type.
                            if(cg_stt.equals("3")){
                                message= new ShopPublishUpdateMessage(1);
                            }else {
                                message= new ShopPublishUpdateMessage(2);
                            }
                            message.setMesg(cg_id);
                            message.setMesg1(cg_stt);
                            BusProvider.getBus().post(message);
                        }
                    }
                });

    }
    //增加库存量
    private void showAddCgNumDialog(final String id ) {
        final AlertDialog dialog = new AlertDialog.Builder(getV().getActivity()).create();
        dialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside this AlertDialog receive the
        // soft keyboard, and the soft input mode asks for the keyboard to appear at once.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        View view=View.inflate(getV().getActivity(), R.layout.dialog_edit_cg_num, null);
        dialog.setContentView(view);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_off);
        TextView btn_confirm = (TextView) view.findViewById(R.id.btn_confirm);
        final EditText edit_num=(EditText)view.findViewById(R.id.edit_num);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed. Blank input and a value that parses to 0 keep the dialog open
                // with a toast; a nonzero number closes the dialog and is sent as add_num.
                if(TextUtils.isEmpty(edit_num.getText().toString().trim())){
                    ToastUtils.showToast(getV().getActivity(),"请输入商品增加的库存数量");
                }else {
                    if(Integer.parseInt(edit_num.getText().toString().trim())==0){
                        ToastUtils.showToast(getV().getActivity(),"商品增加的库存数量不可以为0");
                    }else {
                        dialog.dismiss();
                        addGoodsStock(id,edit_num.getText().toString().trim());
                    }
                }

            }
        });

    }
    //增加库存
    private void addGoodsStock(final String cg_id,String cg_nums){
        // On success nothing further happens here; only a failure is reported, by toast.
        RequestParams requestParams = new RequestParams("com.api.goods.addGoodsStock");
        requestParams.setData("cg_id", cg_id);
        requestParams.setData("add_num", cg_nums);
        Api.getGankService(Api.API_BASE_URL_SHOP).addGoodsStock(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.showToast(getV().getActivity(), e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                    }
                });

    }
    //刷新订单数据
    public void refreshOrderList(String cg_id,String cg_stt){
        // When pub_type is "0,1,2", the first item matching cg_id gets its new cg_stt in place and
        // stays visible. For any other pub_type, the list is reloaded from page 1.
        if(pub_type.equals("0,1,2")){
            for(int i=0;i<orderAdapter.getData().size();i++){
                if(orderAdapter.getData().get(i).cg_id.equals(cg_id)){
                    orderAdapter.getData().get(i).cg_stt=cg_stt;
                    orderAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }else {
            getPublishOrderList(true);
        }


    }
    //删除订单
    public void deleteOrder(String cg_id,String cg_stt){
        // Only the first item whose cg_id matches is removed; the empty background is then set
        // from the remaining count.
        for(int i=0;i<orderAdapter.getData().size();i++){
            if(orderAdapter.getItem(i).cg_id.equals(cg_id)){
                orderAdapter.remove(i);
                if(orderAdapter.getItemCount()<=0){
                    getV().shwNoDataBg(true);
                }else{
                    getV().shwNoDataBg(false);
                }
                break;
            }
        }
    }
}
