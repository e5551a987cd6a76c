/*
 * Loads a paged goods list for one type and feeds it into a HomeGJShopAdapter. setTypeId must come
 * first, because getShopGoodsList returns silently while type is null. getHomeGJShopAdapter must
 * also run before any response arrives, since the callbacks use the adapter it creates. The page
 * field is shared between calls: a refresh (isDrow true) resets it to 1 and replaces the data,
 * while load-more increments it and appends. A failed load-more rolls the page back. Tapping an
 * item opens ShopGoodsDetialActivity with that item's cg_id.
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
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsItem;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsItems;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeGJShopAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeGuoJiuListFragment;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

public class HomeGuoJiuListPresent extends XPresent<HomeGuoJiuListFragment> implements BaseQuickAdapter.OnItemClickListener {
    private HomeGJShopAdapter homeGJShopAdapter;


    private String id;
    private String type;
    /**
     * Number of the most recently requested page, starting at 1.
     */
    private int page=1;

    public void setTypeId(String type, String id) {
        this.type = type;
        this.id = id;
    }


    public HomeGJShopAdapter getHomeGJShopAdapter() {
        ArrayList<GoodsItem> list = new ArrayList<>();
        // The adapter also receives type, so setTypeId should be called before this method.
        homeGJShopAdapter = new HomeGJShopAdapter(R.layout.item_home_list_guojiu, list,type);
        homeGJShopAdapter.setOnItemClickListener(this);
        return homeGJShopAdapter;
    }

    public void getShopGoodsList(final boolean isDrow) {
        if (type == null) {
            return;
        }

        // Example: after a refresh page is 1, and two load-mores make it 3. If the second of those
        // fails, onFail puts page back to 2, so the next load-more asks for page 3 again.
        if (!isDrow) {
            page++;
        }else {
            page=1;
        }
        final RequestParams params = new RequestParams("com.api.goods.queryGoodsByType");
        params.setData("type", type);
        if (type.equals("nearby")) {
            // the nearby list is queried around the user's location
            params.setData("latitude", UserCenter.getLatitude());
            params.setData("longitude", UserCenter.getLongitude());
        } else {
            params.setData("latitude", UserCenter.getLatitude());
            params.setData("longitude", UserCenter.getLongitude());
        }

        params.setData("userId", UserCenter.getCcr_id());
        // The page size is fixed at 10 and sent as a string, while pageNum is sent as an int.
        params.setData("pageSize", "10");
        params.setData("pageNum", page);
        params.setData("cg_stt", "1");


        Api.getGankService(Api.API_BASE_URL_SHOP).getGoodsList(params.getParamsString())
                .compose(XApi.<BaseModel<GoodsItems>>getApiTransformer())
                .compose(XApi.<BaseModel<GoodsItems>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<GoodsItems>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Only a load-more failure rolls the page back and tells the adapter. A
                        // failed refresh leaves page at 1 and the existing items untouched.
                        if (!isDrow) {
                            page--;
                            homeGJShopAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getV().getActivity(),error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsItems> tBaseModel) {
                        final GoodsItems data=tBaseModel.getData();
                        if (data!=null&&data.items!=null) {
                           if (isDrow) {
                               homeGJShopAdapter.setNewData(data.items);

                           }else {
                               homeGJShopAdapter.addData(data.items);
                           }
                            // More pages remain while the loaded total is below the server's count
                            // and the latest page was not empty. Example: with a count of 25,
                            // pages of 10, 10 and 5 give 25, which is not below 25, so the list
                            // ends. An empty page also ends the list, even if the loaded total is
                            // still below count.
                            if (homeGJShopAdapter.getData().size()<data.count&&data.items.size()!=0){
                                homeGJShopAdapter.loadMoreComplete();
                            }else {
                                homeGJShopAdapter.loadMoreEnd();
                            }
                        }else {
                            // A missing body or item list is treated as the end of the list. On a
                            // refresh, the adapter then keeps its previous items.
                            homeGJShopAdapter.loadMoreEnd();
                        }

                        // The empty-state background is updated after every successful response.
                        if (homeGJShopAdapter.getItemCount()<=0){
                            getV().shwNoDataBg(true);
                        }else {
                            getV().shwNoDataBg(false);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter item is a GoodsItem, which holds for the lists set above.
        GoodsItem detial_data = (GoodsItem) adapter.getItem(position);
        Intent intent=new Intent(getV().getActivity(), ShopGoodsDetialActivity.class);
        intent.putExtra("goods_id",detial_data.cg_id);
        getV().startActivity(intent);
    }
}
