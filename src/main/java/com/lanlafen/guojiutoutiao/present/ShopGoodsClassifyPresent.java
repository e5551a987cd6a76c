/*
 * Backs a filterable goods listing that shows the same results in both a grid and a list layout.
 * The setters only store filter values as strings. getShopGoodsList sends all of them, plus the
 * current user id and paging values, to the shop API, then feeds each page into both adapters at
 * once so the two layouts stay in step. getGridAdapter and getListAdapter must both have been
 * called before the first load, because every response callback calls methods on both adapter
 * fields. The page counter moves before each request and is moved back when a load-more request
 * fails.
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
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsClassifyActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.CommendGJShopAdapter;
import com.lanlafen.guojiutoutiao.ui.adapter.CommendGJShopListAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsClassifyPresent extends XPresent<ShopGoodsClassifyActivity> {

    /**
     * Grid adapter that getGridAdapter replaced most recently. Response callbacks update whichever
     * instance this field holds when the reply arrives.
     */
    private CommendGJShopAdapter gridAdapter;
    private String category = "";
    private String keyWord = "";
    private String province_id = "";
    private String city_id = "";
    private String district_id = "";
    private String deal_type = "";
    private String minPrice = "";
    private String maxPrice = "";
    private String create_time = "";
    private String others = "";
    private String order_by = "";
    private String latitude = "";
    private String longtitude = "";
    /**
     * One-based number of the page last requested. A refresh resets it to 1, a load-more
     * increments it before sending, and a failed load-more decrements it.
     */
    private int page = 1;
    private CommendGJShopListAdapter listAdapter;


    public void setCategory(String category) {
        this.category = category;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setDeal_type(String deal_type) {
        this.deal_type = deal_type;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    /**
     * 网格布局
     *
     * @return
     */
    public CommendGJShopAdapter getGridAdapter() {
        // Each call builds a new, empty adapter and overwrites the field, so an adapter from an
        // earlier call stops receiving data.
        List<GoodsItem> list = new ArrayList<>();
        gridAdapter = new CommendGJShopAdapter(R.layout.item_home_list_guojiu, list);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap opens the detail screen, passing the tapped item's cg_id as the "goods_id"
                // extra.
                GoodsItem item = (GoodsItem) adapter.getItem(position);
                Intent intent = new Intent(getV(), ShopGoodsDetialActivity.class);
                intent.putExtra("goods_id", item.cg_id);
                getV().startActivity(intent);
            }
        });
        return gridAdapter;
    }

    /**
     * 列表布局
     *
     * @return
     */
    public CommendGJShopListAdapter getListAdapter() {
        // Mirrors getGridAdapter with a different row layout. Both adapters get the same kind of
        // click handler, so a tap behaves the same in either layout.
        List<GoodsItem> list = new ArrayList<>();
        listAdapter = new CommendGJShopListAdapter(R.layout.item_home_list_guojiu2, list);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsItem item = (GoodsItem) adapter.getItem(position);
                Intent intent = new Intent(getV(), ShopGoodsDetialActivity.class);
                intent.putExtra("goods_id", item.cg_id);
                getV().startActivity(intent);
            }
        });
        return listAdapter;
    }

    /**
     * 获取商品列表数据
     *
     * @param isDrow
     */
    public void getShopGoodsList(final boolean isDrow) {
        // Example: a refresh sends pageNum 1; the next two load-mores send 2 and then 3.
        if (isDrow) {
            page = 1;
        } else {
            page++;
        }
        RequestParams params = new RequestParams("com.api.goods.queryGoodsByParams");
        params.setData("category", this.category);
        params.setData("keyWord", this.keyWord);
        params.setData("province_id", this.province_id);
        params.setData("city_id", this.city_id);
        params.setData("district_id", this.district_id);
        params.setData("deal_type", this.deal_type);
        params.setData("minPrice", this.minPrice);
        params.setData("maxPrice", this.maxPrice);
        params.setData("create_time", this.create_time);
        params.setData("others", this.others);
        // The user id is read from UserCenter on every call rather than stored through a setter,
        // so it follows the currently signed-in user.
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("order_by", this.order_by);
        params.setData("latitude", this.latitude);
        params.setData("longtitude", this.longtitude);
        params.setData("pageSize", "10");
        params.setData("pageNum", page);
        // The response goes through the API transformer and the scheduler, and is bound to the
        // view's lifecycle before the subscriber receives it.
        Api.getGankService(Api.API_BASE_URL_SHOP).getGoodsList(params.getParamsString())
                .compose(XApi.<BaseModel<GoodsItems>>getApiTransformer())
                .compose(XApi.<BaseModel<GoodsItems>>getScheduler())
                .compose(getV().<BaseModel<GoodsItems>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<GoodsItems>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                        // Only a failed load-more rolls page back, so retrying asks for the same
                        // page again. A failed refresh leaves page at 1 and both adapters
                        // unchanged.
                        if (!isDrow) {
                            page--;
                            gridAdapter.loadMoreFail();
                            listAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(BaseModel<GoodsItems> commentBeen) {
                        GoodsItems data = commentBeen.getData();
                        // A missing body or item list is treated as the end of the data, and page
                        // is not rolled back.
                        if (data == null || data.items == null) {
                            //没数据
                            gridAdapter.loadMoreEnd();
                            listAdapter.loadMoreEnd();
                        } else {
                            if (isDrow) {
                                getV().dropDown();
                                gridAdapter.setNewData(data.items);
                                // The list adapter gets its own copy, so the two adapters do not
                                // hold one shared list object. If they did, the two addData calls
                                // below would each append every later page to that single list.
                                listAdapter.setNewData(new ArrayList<GoodsItem>(data.items));
                            } else {
                                gridAdapter.addData(data.items);
                                listAdapter.addData(data.items);
                            }
                            // Loading stops once the grid holds at least the server's total count,
                            // or a page comes back empty. Example: with count 23 and pages of 10,
                            // the third page brings the grid to 23, and 23 >= 23 ends paging.
                            if (gridAdapter.getData().size() >= data.count || data.items.size() == 0) {
                                gridAdapter.loadMoreEnd();
                                listAdapter.loadMoreEnd();
                            } else {
                                gridAdapter.loadMoreComplete();
                                listAdapter.loadMoreComplete();
                            }
                        }
                        // The empty-state background is decided from the grid adapter alone, which
                        // is valid for both layouts because the two adapters receive the same
                        // items.
                        if (gridAdapter.getItemCount() <= 0){
                            getV().shwNoDataBg(true);
                        } else {
                            getV().shwNoDataBg(false);
                        }
                    }
                });
    }
}
