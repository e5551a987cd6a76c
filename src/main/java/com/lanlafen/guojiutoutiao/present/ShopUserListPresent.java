/*
 * Presenter for a fragment that pages a user's published goods from the shop API into a quick
 * adapter. Call setTypeId first, because each request reads type and id and needs id non-null;
 * also call getSellerDetialGJAdapter before loading, because the network callbacks fill the
 * adapter it creates. A refresh resets the page to 1 and replaces the list. A load-more moves to
 * the next page and appends, stepping the page back if the request fails. Tapping an item opens
 * the goods detail screen with that item's cg_id.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Intent;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PublishOrderItem;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PublishOrders;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.ShopUserDetialGJAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.ShopUserListFragment;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

public class ShopUserListPresent extends XPresent<ShopUserListFragment> implements BaseQuickAdapter.OnItemClickListener {

    private ShopUserDetialGJAdapter detialGJAdapter;
    private String type;
    private String id;
    /**
     * 1-based number of the page last requested; only getPublishGoodList changes it.
     */
    private int page = 1;

    public void setTypeId(String type,String id){
        this.type = type;
        this.id = id;
    }

    public ShopUserDetialGJAdapter getSellerDetialGJAdapter(){
        ArrayList<PublishOrderItem> list = new ArrayList<>();
        // The adapter starts empty and is kept in a field so the response callbacks can refill it
        // and report load-more state.
        detialGJAdapter = new ShopUserDetialGJAdapter(R.layout.item_home_list_guojiu0,list);
        detialGJAdapter.setOnItemClickListener(this);
        return detialGJAdapter;
    }


    /**
     * isDrow true means a pull-to-refresh from page 1; false means load the next page.
     */
    public void getPublishGoodList(boolean isDrow) {
        if(isDrow){
            page = 1;
        }else{
            page++;
        }

        final RequestParams rp = new RequestParams("com.api.goods.queryUserGoods");
        rp.setData("type",type);
        // When the shown user is the logged-in user, the request asks for cg_stt values 0, 1 and
        // 2; for anyone else it asks only for 1.
        if(id.equals(UserCenter.getCcr_id())){
            rp.setData("cg_stt","0,1,2");
        }else{
            rp.setData("cg_stt","1");
        }
        rp.setData("userId",id);
        rp.setData("pageSize","10");
        rp.setData("pageNum",page);
        Api.getGankService(Api.API_BASE_URL_SHOP).getGoodsPublishList(rp.getParamsString())
                .compose(XApi.<BaseModel<PublishOrders>>getApiTransformer())
                .compose(XApi.<BaseModel<PublishOrders>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<PublishOrders>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV().getActivity(), error.getmsg());
                        if(isDrow){
                            // A failed refresh only stops the pull indicator, and the rows already
                            // shown stay.
                            getV().dropDown();
                        }else{
                            // Undoes the increment so the next load-more asks for the same page
                            // again: if page 3 fails, page drops back to 2 and the retry requests
                            // 3.
                            page--;
                            detialGJAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(BaseModel<PublishOrders> publishOrdersBaseModel) {
                        PublishOrders data = publishOrdersBaseModel.getData();
                        if(data != null && data.items != null){
                            if(isDrow){
                                getV().dropDown();
                                detialGJAdapter.setNewData(data.items);
                            }else{
                                detialGJAdapter.addData(data.items);
                            }
                            // More pages remain only while the loaded rows are fewer than the
                            // server's total and the last page was not empty. With count 25, pages
                            // of 10 and 10 give 20 < 25, so loading continues; a third page of 5
                            // gives 25, which ends it.
                            if(detialGJAdapter.getData().size() < data.count && data.items.size() != 0) {
                                detialGJAdapter.loadMoreComplete();
                            } else {
                                detialGJAdapter.loadMoreEnd();
                            }
                        }else{
                            // A response with no data or no item list is treated as the end of the
                            // list.
                            detialGJAdapter.loadMoreEnd();
                        }

                        // Runs after every successful response, so a refresh that returns zero
                        // items shows the empty background.
                        if(detialGJAdapter.getItemCount() <= 0){
                            getV().shwNoDataBg(true);
                        }else{
                            getV().shwNoDataBg(false);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the adapter holds PublishOrderItem rows, as the one built above does.
        PublishOrderItem item = (PublishOrderItem)adapter.getItem(position);
        Intent intent = new Intent(getV().getActivity(), ShopGoodsDetialActivity.class);
        intent.putExtra("goods_id",item.cg_id);
        getV().startActivity(intent);
    }
}
