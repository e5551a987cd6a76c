/*
 * Shows a screen with two links: one opens the detail page of the item named by the cg_id extra,
 * the other reopens a publish form chosen by the type extra. The screen also lists recommended
 * goods in a two-column grid with paging. initData reads both extras, sets up the grid and
 * adapter, and loads page 1. The adapter's load-more callback then fetches the following pages
 * through getCommendGoodsList, which shares the page counter with its network callbacks. No
 * presenter is used, so the activity makes its requests directly.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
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
import com.lanlafen.guojiutoutiao.ui.adapter.CommendGJShopAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.zaaach.citypicker.adapter.decoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShopPublishSuccessActivity extends XActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.commend_recyclerview)
    RecyclerView commend_recyclerview;
    @BindView(R.id.tv_commend_title)
    TextView tv_commend_title;

    /**
     * cg_id is sent with each recommendation request and opened by tv_to_detial; type decides
     * which publish form tv_to_publish reopens.
     */
    private String cg_id,type;
    /**
     * 1-based page number of the recommendation list. It is reset on a fresh load, advanced before
     * each load-more request and rolled back if that request fails.
     */
    private int page = 1;

    private static final int SpanCount = 2;

    private CommendGJShopAdapter commendGoodsAdapter;//浏览了还看了


    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0,null);

        cg_id = getIntent().getStringExtra("cg_id");
        type = getIntent().getStringExtra("type");
        List<GoodsItem> list = new ArrayList<>();
        // A 6 dp gap is converted to pixels for the current screen density before it is given to
        // the two-column grid decoration.
        commend_recyclerview.addItemDecoration(new GridItemDecoration(SpanCount, ScreenUtils.dip2px(this, 6)));
        commend_recyclerview.setLayoutManager(new GridLayoutManager(this, SpanCount));
        commendGoodsAdapter = new CommendGJShopAdapter(R.layout.item_home_list_guojiu, list);
        // Registers this activity as the load-more listener, so onLoadMoreRequested fires when the
        // grid is scrolled to its end.
        commendGoodsAdapter.setOnLoadMoreListener(this, commend_recyclerview);
        commend_recyclerview.setAdapter(commendGoodsAdapter);
        // The first load passes isDrow as true, which resets page to 1 and replaces the adapter
        // data.
        getCommendGoodsList(true);
        commendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the clicked recommendation's detail page, passing that item's cg_id under
                // the goods_id key, then closes this screen.
                GoodsItem item = (GoodsItem) adapter.getItem(position);
                Intent intent = new Intent(ShopPublishSuccessActivity.this, ShopGoodsDetialActivity.class);
                intent.putExtra("goods_id", item.cg_id);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_publish_success;
    }

    @Override
    public Object newP() {
        // No presenter: this screen issues its request itself in getCommendGoodsList.
        return null;
    }

    @Override
    public void onLoadMoreRequested() {
          getCommendGoodsList(false);
    }

    @OnClick({R.id.img_back,R.id.tv_to_detial,R.id.tv_to_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_to_publish:
                // A type extra of "1" reopens the goods publish form and any other value opens the
                // needs publish form; either way this screen finishes.
                if(type.equals("1")){
                    startActivity(new Intent(this,ShopPublishGoodsActivity.class));
                }else {
                    startActivity(new Intent(this,ShopPublishNeedsActivity.class));
                }
                finish();
                break;
            case R.id.tv_to_detial:
                Intent intent = new Intent(this, ShopGoodsDetialActivity.class);
                intent.putExtra("goods_id", cg_id);
                startActivity(intent);
                finish();
                break;
        }

    }

    /**
     *浏览了还看了获取
     */
    public void getCommendGoodsList(final boolean isDrow) {
        // isDrow true means a fresh load from page 1; false advances to the next page. Example:
        // after the first load page is 1, so the first load-more sends pageNum 2.
        if (!isDrow) {
            page++;
        } else {
            page = 1;
        }
        RequestParams params = new RequestParams("com.api.goods.recommendGoods");
        params.setData("userId", UserCenter.getCcr_id());
        params.setData("cg_id", cg_id);
        // Each page asks for 10 items; pageSize is sent as a string while pageNum is sent as an
        // int.
        params.setData("pageSize", 10 +"");
        params.setData("pageNum", page);
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .getGoodsList(params.getParamsString())
                .compose(XApi.<BaseModel<GoodsItems>>getApiTransformer())
                .compose(XApi.<BaseModel<GoodsItems>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<GoodsItems>>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.showToast(ShopPublishSuccessActivity.this, e.getmsg());
                        // Only a failed load-more rolls page back, so the retry asks for the same
                        // page. Example: the request for page 2 fails, page returns to 1, and the
                        // next load-more sends 2 again. The title is hidden on any failure,
                        // including a failed first load.
                        if (!isDrow) {
                            page--;
                            commendGoodsAdapter.loadMoreFail();
                        }
                        tv_commend_title.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(BaseModel<GoodsItems> listItemBaseModel) {
                        GoodsItems goodsItems = listItemBaseModel.getData();
                        // When the response has no data or no item list, loading is marked ended
                        // and the shown list is left unchanged.
                        if (goodsItems != null && goodsItems.items != null) {
                            if (isDrow) {
                                commendGoodsAdapter.setNewData(goodsItems.items);
                            } else {
                                commendGoodsAdapter.addData(goodsItems.items);
                            }
                            // More pages remain only while the shown total is below the server's
                            // count and the last page was not empty. Example with count 25: after
                            // two pages the list holds 20, which is below 25, so loading
                            // continues. Page 3 brings it to 25 and loadMoreEnd stops further
                            // requests. An empty page also ends loading, even if the count says
                            // more items exist.
                            if (commendGoodsAdapter.getData().size() < goodsItems.count && goodsItems.items.size() != 0) {
                                commendGoodsAdapter.loadMoreComplete();
                            } else {
                                commendGoodsAdapter.loadMoreEnd();
                            }
                        } else {
                            commendGoodsAdapter.loadMoreEnd();
                        }
                        // The recommendation title is shown only while the adapter reports at
                        // least one item.
                        if (commendGoodsAdapter.getItemCount() <= 0) {
                            tv_commend_title.setVisibility(View.GONE);
                        } else {
                            tv_commend_title.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }
}
