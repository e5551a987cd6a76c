/*
 * Shows shop goods that a presenter loads page by page, in either a two-column grid or a
 * one-column list, and lets the user search and filter them. Intent extras set the presenter's
 * category and keyword before the first load. The search box and three drop-down filter panels
 * each pass their choices to presenter setters and then call getShopGoodsList(true), the same flag
 * pull-to-refresh uses; load-more passes false. Both refresh layouts and both adapters report back
 * to this activity, which uses is_list to act only on the view that is showing. shwNoDataBg and
 * dropDown are public hooks that show the empty-state view and stop the spinners, and the back key
 * closes an open filter panel before it leaves the screen.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.shop.SelectOtherBean;
import com.lanlafen.guojiutoutiao.present.ShopGoodsClassifyPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.CommendGJShopAdapter;
import com.lanlafen.guojiutoutiao.ui.adapter.CommendGJShopListAdapter;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.GoodsSelArearDialog;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.GoodsSelComprehensiveDialog;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.GoodsSelOtherDialog;
import com.lanlafen.guojiutoutiao.utils.ArearUtil;
import com.lanlafen.guojiutoutiao.utils.CommonUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.GridItemDivider;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * Serves as the pull-to-refresh and load-more listener for both the grid and the list, so every
 * callback checks is_list to tell which one fired.
 */
public class ShopGoodsClassifyActivity extends XActivity<ShopGoodsClassifyPresent> implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.grid_swipe_refresh)
    SwipeRefreshLayout grid_swipe_refresh;
    @BindView(R.id.list_swipe_refresh)
    SwipeRefreshLayout list_swipe_refresh;
    @BindView(R.id.grid_recyclerview)
    RecyclerView grid_recyclerview;
    @BindView(R.id.list_recyclerview)
    RecyclerView list_recyclerview;
    @BindView(R.id.view_no_data)
    View view_no_data;
    @BindView(R.id.tv_classify_1)
    TextView tv_classify_1;
    @BindView(R.id.tv_classify_2)
    TextView tv_classify_2;
    @BindView(R.id.tv_classify_3)
    TextView tv_classify_3;
    @BindView(R.id.img_classify_1)
    ImageView img_classify_1;
    @BindView(R.id.img_classify_2)
    ImageView img_classify_2;
    @BindView(R.id.img_classify_3)
    ImageView img_classify_3;
    @BindView(R.id.img_classify)
    ImageView img_classify;
    @BindView(R.id.view_classify)
    View view_classify;
    @BindView(R.id.edit_search)
    EditText edit_search;

    //是否是列表
    private boolean is_list = false;

    /**
     * Both adapters are taken from the presenter in initData. Only one of them is on screen at a
     * time, chosen by is_list in onTopClick.
     */
    private CommendGJShopAdapter gridAdapter;

    private CommendGJShopListAdapter listAdapter;

    /**
     * Each panel is created once in initData and reused. onClick keeps at most one of them open.
     */
    private GoodsSelComprehensiveDialog comprehensiveDialog;
    private GoodsSelArearDialog arearDialog;
    private GoodsSelOtherDialog otherDialog;


    @Override
    public void initData(Bundle savedInstanceState) {
        grid_swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        grid_swipe_refresh.setOnRefreshListener(this);
        // The divider is given 2 columns and 6dp of spacing, which must match the span count of 2
        // set on the next line.
        grid_recyclerview.addItemDecoration(new GridItemDivider(2, ScreenUtils.dip2px(this, 6)));
        grid_recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        // Load-more is registered with the RecyclerView itself, so each adapter fires
        // onLoadMoreRequested while its own list scrolls.
        gridAdapter = getP().getGridAdapter();
        gridAdapter.setOnLoadMoreListener(this, grid_recyclerview);
        grid_recyclerview.setAdapter(gridAdapter);

        list_swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        list_swipe_refresh.setOnRefreshListener(this);
        list_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = getP().getListAdapter();
        listAdapter.setOnLoadMoreListener(this, list_recyclerview);
        list_recyclerview.setAdapter(listAdapter);

        // The area panel is built with the address list from ArearUtil, so it needs this Context.
        comprehensiveDialog = new GoodsSelComprehensiveDialog(this);
        arearDialog = new GoodsSelArearDialog(this, ArearUtil.getAddressBeans(this));
        otherDialog = new GoodsSelOtherDialog(this);

        // Both extras are optional. A missing extra leaves the presenter's default in place.
        String search_class_id = getIntent().getStringExtra("search_class_id");
        if (search_class_id != null) {
            getP().setCategory(search_class_id);
        }

        String search_key = getIntent().getStringExtra("search_key");
        if (search_key != null) {
            getP().setKeyWord(search_key);
            // The keyword is also put in the box, because a later search from the keyboard reads
            // the box and so keeps it.
            edit_search.setText(search_key);
        }
        // The first load comes after the extras are applied, so the first request already carries
        // them.
        getP().getShopGoodsList(true);
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it, while
                // returning false lets other actions keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed, so a box holding only spaces sends an empty keyword.
                    getP().setKeyWord(edit_search.getText().toString().trim());
                    getP().getShopGoodsList(true);
                    CommonUtils.hideSoftInput(edit_search.getContext(), edit_search);
                    return true;
                }
                return false;
            }
        });

        //设置综合的选择接口
        comprehensiveDialog.setOnOnSelectClick(new GoodsSelComprehensiveDialog.OnSelectClick() {
            @Override
            public void setSelectType(String selectType) {
                getP().setOrder_by(selectType);
                // Only the "distance_up" order sends the user's coordinates. Any other order sets
                // them to "" so that coordinates from an earlier distance sort do not go out with
                // the next request.
                if (selectType.equals("distance_up")){
                    getP().setLatitude(String.valueOf(UserCenter.getlatitude()));
                    getP().setLongtitude(String.valueOf(UserCenter.getlongitude()));
                }else{
                    getP().setLatitude("");
                    getP().setLongtitude("");
                }
                getP().getShopGoodsList(true);
            }
        });
        //设置选择区域的接口
        arearDialog.setOnSelectArearClick(new GoodsSelArearDialog.OnSelectArearClick() {
            @Override
            public void selectArearClick(String provinceId, String cityId, String districtId) {
                getP().setProvince_id(provinceId);
                getP().setCity_id(cityId);
                getP().setDistrict_id(districtId);
                getP().getShopGoodsList(true);
            }
        });
        //设置其他的搜索
        otherDialog.setOnSelectSureClick(new GoodsSelOtherDialog.OnSelectSureClick() {
            @Override
            public void SelectSureClick(SelectOtherBean selectOtherBean) {

                // Each chosen deal style is added with a trailing comma. For example, styles 1 and
                // 3 set to "a" and "c" give "a,c,", and choosing none gives "".
                String deal_type = "";
                if (!TextUtils.isEmpty(selectOtherBean.tv_deal_style_1)) {
                    deal_type = deal_type + selectOtherBean.tv_deal_style_1 + ",";
                }
                if (!TextUtils.isEmpty(selectOtherBean.tv_deal_style_2)) {
                    deal_type = deal_type + selectOtherBean.tv_deal_style_2 + ",";
                }
                if (!TextUtils.isEmpty(selectOtherBean.tv_deal_style_3)) {
                    deal_type = deal_type + selectOtherBean.tv_deal_style_3 + ",";
                }
                getP().setDeal_type(deal_type);

                // The price bounds and the time are passed on unchanged. They are not checked
                // here.
                getP().setMinPrice(selectOtherBean.edit_deal_price_1);

                getP().setMaxPrice(selectOtherBean.edit_deal_price_2);

                getP().setCreate_time(selectOtherBean.tv_time_1);

                // This follows the same comma scheme as deal_type: "x" alone gives "x,".
                String others = "";
                if (!TextUtils.isEmpty(selectOtherBean.tv_other_1)) {
                    others = others + selectOtherBean.tv_other_1 + ",";
                }
                if (!TextUtils.isEmpty(selectOtherBean.tv_other_2)) {
                    others = others + selectOtherBean.tv_other_2 + ",";
                }
                getP().setOthers(others);
                getP().getShopGoodsList(true);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_clssify_res;
    }

    @Override
    public ShopGoodsClassifyPresent newP() {
        return new ShopGoodsClassifyPresent();
    }

    @Override
    public void onRefresh() {
        // The empty-state view is hidden so that the list shows while new data loads.
        if (view_no_data.getVisibility() == View.VISIBLE) {
            view_no_data.setVisibility(View.GONE);
        }
        // Both layouts share this listener. The request is made only if the layout for the current
        // mode is the one spinning.
        if (is_list) {
            if (list_swipe_refresh.isRefreshing()) {
                getP().getShopGoodsList(true);
            }
        } else {
            if (grid_swipe_refresh.isRefreshing()) {
                getP().getShopGoodsList(true);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The same mode check applies here. A page is requested only when the showing adapter
        // reports that it is in its loading state.
        if (is_list) {
            if (listAdapter.isLoading()) {
                getP().getShopGoodsList(false);
            }
        } else {
            if (gridAdapter.isLoading()) {
                getP().getShopGoodsList(false);
            }
        }
    }


    //是否显示 显示无数据背景图
    public void shwNoDataBg(boolean is_show) {
        view_no_data.setVisibility(is_show ? View.VISIBLE : View.GONE);
    }

    //刷新收回加载
    public void dropDown() {
        // Both spinners are checked, because either layout may have been the one that started a
        // refresh.
        if (grid_swipe_refresh.isRefreshing()) {
            grid_swipe_refresh.setRefreshing(false);
        }
        if (list_swipe_refresh.isRefreshing()) {
            list_swipe_refresh.setRefreshing(false);
        }
    }

    @OnClick({R.id.view_classify_1, R.id.view_classify_2, R.id.view_classify_3})
    public void onClick(View v) {
        // Every tab is reset first, so at most the tapped tab ends up highlighted. Each case also
        // closes the other two panels, and tapping the tab of an open panel closes it again.
        selectDefault();
        switch (v.getId()) {
            //综合选择
            case R.id.view_classify_1:
                arearDialog.dismiss();
                otherDialog.dismiss();
                if (!comprehensiveDialog.isShowing()) {
                    tv_classify_1.setTextColor(getResources().getColor(R.color.color_F7423E));
                    img_classify_1.setImageResource(R.mipmap.gj_classify_sel);
                    // All three panels drop down under view_classify with no offset, so they open
                    // in the same place.
                    comprehensiveDialog.showAsDropDown(view_classify, 0, 0);
                } else {
                    tv_classify_1.setTextColor(getResources().getColor(R.color.color_595959));
                    img_classify_1.setImageResource(R.mipmap.gj_classify_default);
                    comprehensiveDialog.dismiss();
                }
                break;
            //区域选择
            case R.id.view_classify_2:
                comprehensiveDialog.dismiss();
                otherDialog.dismiss();
                if (!arearDialog.isShowing()) {
                    tv_classify_2.setTextColor(getResources().getColor(R.color.color_F7423E));
                    img_classify_2.setImageResource(R.mipmap.gj_classify_sel);
                    arearDialog.showAsDropDown(view_classify, 0, 0);
                } else {
                    tv_classify_2.setTextColor(getResources().getColor(R.color.color_595959));
                    img_classify_2.setImageResource(R.mipmap.gj_classify_default);
                    arearDialog.dismiss();
                }
                break;
            //筛选
            case R.id.view_classify_3:
                arearDialog.dismiss();
                comprehensiveDialog.dismiss();
                if (!otherDialog.isShowing()) {
                    tv_classify_3.setTextColor(getResources().getColor(R.color.color_F7423E));
                    img_classify_3.setImageResource(R.mipmap.gj_classify_sel);
                    otherDialog.showAsDropDown(view_classify, 0, 0);
                } else {
                    tv_classify_3.setTextColor(getResources().getColor(R.color.color_595959));
                    img_classify_3.setImageResource(R.mipmap.gj_classify_default);
                    otherDialog.dismiss();
                }
                break;
        }
    }


    //还原默认选择
    private void selectDefault() {
        tv_classify_1.setTextColor(getResources().getColor(R.color.color_595959));
        tv_classify_2.setTextColor(getResources().getColor(R.color.color_595959));
        tv_classify_3.setTextColor(getResources().getColor(R.color.color_595959));
        img_classify_1.setImageResource(R.mipmap.gj_classify_default);
        img_classify_2.setImageResource(R.mipmap.gj_classify_default);
        img_classify_3.setImageResource(R.mipmap.gj_classify_default);
    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onTopClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
                // This switches only which layout is visible and which icon shows. No request is
                // made, so each adapter keeps the data it already holds.
                if (is_list) {
                    is_list = false;
                    img_classify.setImageResource(R.mipmap.gj_classify_1);
                    grid_swipe_refresh.setVisibility(View.VISIBLE);
                    list_swipe_refresh.setVisibility(View.GONE);
                } else {
                    is_list = true;
                    img_classify.setImageResource(R.mipmap.gj_classify_2);
                    grid_swipe_refresh.setVisibility(View.GONE);
                    list_swipe_refresh.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press closes the first open panel in the order comprehensive, area, other, and is
        // consumed. It leaves the screen only when no panel is open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//关闭弹出的筛选框
            if (comprehensiveDialog.isShowing()) {
                comprehensiveDialog.dismiss();
                return true;
            } else if (arearDialog.isShowing()) {
                arearDialog.dismiss();
                return true;
            } else if (otherDialog.isShowing()) {
                otherDialog.dismiss();
                return true;
            }
        }
        // Other keys, and a back press with no panel open, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
