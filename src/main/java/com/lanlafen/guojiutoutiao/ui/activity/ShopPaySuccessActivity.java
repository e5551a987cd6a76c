/*
 * Shows the page after a shop payment, with a two-column grid of recommended goods loaded ten at a
 * time. initData reads the order and goods ids from the launching Intent and sets up the grid,
 * load-more and item clicks, then fetches page one. onLoadMoreRequested fetches later pages
 * through the same getCommendGoodsList, which shares the page counter with it. onClick, bound to
 * three views from outside this class, either closes the page, posts a BackfinishMessage on the
 * bus and closes, or opens the order detail for co_id.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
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
import com.lanlafen.guojiutoutiao.net.entity.tag.BackfinishMessage;
import com.lanlafen.guojiutoutiao.ui.adapter.CommendGJShopAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.zaaach.citypicker.adapter.decoration.GridItemDecoration;

import java.util.ArrayList;

public class ShopPaySuccessActivity extends XActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    RecyclerView commend_recyclerview;

    private CommendGJShopAdapter commendGoodsAdapter;
    private String co_id;
    private String goods_id;
    /**
     * 1-based number of the last requested recommendation page; it is moved forward before each
     * load-more request and moved back if that request fails.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_pay_success;
    }

    private static final int SpanCount = 2;

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        // The extra key differs from the field name; a missing extra leaves goods_id null, and
        // that null is then sent as cg_id in every request.
        goods_id = getIntent().getStringExtra("confirm_order_goods_id");
        co_id = getIntent().getStringExtra("co_id");
        ArrayList<GoodsItem> tmpList = new ArrayList<>();
        commendGoodsAdapter = new CommendGJShopAdapter(R.layout.item_home_list_guojiu, tmpList);
        // The decoration and the GridLayoutManager both use SpanCount, so the 6dp spacing lines up
        // with the two columns; changing one alone would misplace the gaps.
        commend_recyclerview.addItemDecoration(new GridItemDecoration(SpanCount,  ScreenUtils.dip2px(this,6.0F)));//设置分割线
        commend_recyclerview.setLayoutManager(new GridLayoutManager(this,SpanCount));
        // Registers this activity so that reaching the end of the list calls onLoadMoreRequested,
        // which asks for the next page.
        commendGoodsAdapter.setOnLoadMoreListener(this,commend_recyclerview);
        commend_recyclerview.setAdapter(commendGoodsAdapter);
        // The first fetch passes true, which resets page to 1 and replaces the empty starting
        // list.
        getCommendGoodsList(true);

        commendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is cast to GoodsItem, and its cg_id is passed to the detail page
                // under the key goods_id.
                GoodsItem goodsItem = (GoodsItem) adapter.getItem(position);
                Intent intent = new Intent(ShopPaySuccessActivity.this, ShopGoodsDetialActivity.class);
                intent.putExtra("goods_id", goodsItem.cg_id);
                startActivity(intent);
            }
        });

    }

    @Override
    public Object newP() {
        return null;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_go_scan:
                // Posts the message on the shared bus before finishing, so that any
                // BackfinishMessage subscriber is notified while this page closes.
                BusProvider.getBus().post(new BackfinishMessage(1));
                finish();
                break;
            case R.id.tv_to_detial:
                Intent intent = new Intent(ShopPaySuccessActivity.this, ShopOrderDetialActivity.class);
                intent.putExtra("order_id", co_id);
                intent.putExtra("order_type", "buy");
                startActivity(intent);
                // Finishing after startActivity means Back from the order detail skips this page.
                finish();
                break;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        getCommendGoodsList(false);
    }

    /**
     * true loads page 1 and replaces the list; false loads page+1 and appends. Example: after two
     * successful load-mores page is 3; a failing fourth request sets it to 4 and onFail puts it
     * back to 3, so a retry asks for page 4 again.
     */
    public void getCommendGoodsList(boolean isRefrsh) {
        //获取推荐商品数据
        page = isRefrsh ? 1 : page + 1;
        RequestParams params = new RequestParams("com.api.goods.recommendGoods");
        params.setData("userId", UserCenter.getCcr_id());
        params.setData("cg_id", goods_id);
        params.setData("pageSize", "10");
        params.setData("pageNum", page);
        Api.getGankService(Api.API_BASE_URL_SHOP).getGoodsList(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<GoodsItems>>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.showToast(ShopPaySuccessActivity.this, e.getmsg());
                        // A failed refresh keeps page at 1 and sends no load-more signal; only a
                        // failed load-more is reported to the adapter so it can offer a retry.
                        if (!isRefrsh) {
                            page--;
                            commendGoodsAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(BaseModel<GoodsItems> model) {
                        GoodsItems body = model.getData();
                        // Null data or a null items list ends paging and leaves the shown list as
                        // it is.
                        if (body != null && body.items != null) {
                            // Example with count 25: page one brings 10 items, and 10 < 25 keeps
                            // paging; page three brings 5, the size reaches 25, so loadMoreEnd is
                            // called.
                            if (isRefrsh) {
                                commendGoodsAdapter.setNewData(body.items);
                            } else {
                                commendGoodsAdapter.addData(body.items);
                            }
                            // Paging continues only while the loaded item count is below the server
                            // total and the last page was non-empty. The empty-page test stops
                            // paging even when the total claims more items.
                            if (commendGoodsAdapter.getData().size() < body.count && body.items.size() != 0) {
                                commendGoodsAdapter.loadMoreComplete();
                            } else {
                                commendGoodsAdapter.loadMoreEnd();
                            }
                        } else {
                            commendGoodsAdapter.loadMoreEnd();
                        }

                    }
                });
    }

}
