/*
 * Shows the shop users the current user follows and lets a row be dropped after a confirmation
 * popup. initData creates the adapter with no rows, and every onResume reloads the full list from
 * the shop API, showing a no-data view when none come back. An avatar tap opens that user's detail
 * screen. A cancel tap opens a popup whose callback calls followShopUserInfo, which on success
 * removes the matching row locally.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AttentionItem;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AttentionItems;
import com.lanlafen.guojiutoutiao.ui.adapter.ShopAttentionAdapter;
import com.lanlafen.guojiutoutiao.ui.view.pop.AttentionCallBack;
import com.lanlafen.guojiutoutiao.ui.view.pop.Reportns;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

public class ShopGuoJiuAttenActivity extends XActivity implements BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.atten_recyclerview)
    RecyclerView atten_recyclerview;
    /**
     * Created once in initData; reloads replace its data and followShopUserInfo removes rows from
     * the list it holds.
     */
    private ShopAttentionAdapter attentionAdapter;
    @BindView(R.id.view_no_data)
    View view_no_data;
    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_my_attention;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar,R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        atten_recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // Starting empty means no rows appear until the first load in onResume succeeds.
        ArrayList<AttentionItem> attentionItems = new ArrayList<>();
        attentionAdapter = new ShopAttentionAdapter(R.layout.item_guojiu_attention_list,
                attentionItems);
        attentionAdapter.setOnItemChildClickListener(this);
        atten_recyclerview.setAdapter(attentionAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getfollowShopUserlist();
    }

    @OnClick({R.id.img_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;

        }

    }


    public void getfollowShopUserlist(){
        // Requests the list for the current user's id; onNext replaces the adapter data rather
        // than appending, so repeated resumes never duplicate rows.
        RequestParams requestParams = new RequestParams("com.api.v1.customer.getfollowers");
        requestParams.setData("usr_id", UserCenter.getCcr_id());
        Api.getGankService(Api.API_BASE_URL_SHOP).getfollowShopUserList(requestParams.getParamsString()).
                compose(XApi.<BaseModel<AttentionItems>>getApiTransformer()).compose(XApi.<BaseModel<AttentionItems>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<AttentionItems>>() {


                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(ShopGuoJiuAttenActivity.this,error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<AttentionItems> attentionItemsBaseModel) {
                        AttentionItems attentionItems = attentionItemsBaseModel.getData();
                        // Null data, null items and an empty list all show the no-data view
                        // and clear the rows.
                        if (attentionItems==null||attentionItems.items==null){
                            attentionAdapter.setNewData(new ArrayList<AttentionItem>());
                            view_no_data.setVisibility(View.VISIBLE);
                        }else{
                            if (attentionItems.items.size()>0){
                                if (view_no_data.getVisibility()==View.VISIBLE){
                                    view_no_data.setVisibility(View.GONE);
                                }
                                attentionAdapter.setNewData(attentionItems.items);
                            }else{
                                attentionAdapter.setNewData(new ArrayList<AttentionItem>());
                                view_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        final AttentionItem attentionItem = (AttentionItem) adapter.getItem(position);
        switch (view.getId()){
            case R.id.img_avacter:
                Intent intent = new Intent(this,ShopUserDetialActivity.class);
                // The row's ccr_id goes to the detail screen under "shop_user_id".
                intent.putExtra("shop_user_id",attentionItem.ccr_id);
                startActivity(intent);
                break;
            case R.id.tv_cancel_atten:
                Reportns popupAlbumListView = new Reportns(this,
                        new String[]{"确定"}, position,"确定不在关注此商户");
                popupAlbumListView.setOncballAtten(new AttentionCallBack() {
                    @Override
                    public void setCancel(int pos) {
                        followShopUserInfo(attentionItem.ccr_id,pos);
                    }
                });
                break;
        }

    }

    /**
     * On success only the row for followUserId is removed locally, instead of reloading the
     * list.
     */
    public void followShopUserInfo(final String followUserId, final int position){
        RequestParams requestParams = new RequestParams("com.api.v1.customer.followuser");
        requestParams.setData("usr_id", UserCenter.getCcr_id());
        // usr_id is the current user and flo_usr_id the user from the tapped row.
        requestParams.setData("flo_usr_id", followUserId);
        Api.getGankService(Api.API_BASE_URL_SHOP).followShopUserInfo(requestParams.getParamsString()).
                compose(XApi.<BaseModel<StringBean>>getApiTransformer()).compose(XApi.<BaseModel<StringBean>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {


                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(ShopGuoJiuAttenActivity.this,error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> stringBeanBaseModel) {
                        // The row is found again by ccr_id rather than by position, so the right
                        // row goes even if the list changed after the popup opened; only the first
                        // match is removed, and no match removes nothing.
                        for (int i = 0; i < attentionAdapter.getData().size(); i++) {
                            AttentionItem item = (AttentionItem) attentionAdapter.getData().get(i);
                            if (TextUtils.equals(followUserId, item.ccr_id)) {
                                attentionAdapter.getData().remove(i);
                                break;
                            }
                        }
                        // Needed because the row was removed from the adapter's list directly;
                        // once the last row is gone the no-data view is shown.
                        attentionAdapter.notifyDataSetChanged();
                        if (attentionAdapter.getData().size()==0){
                            view_no_data.setVisibility(View.VISIBLE);
                        }

                    }
                });

    }
}
