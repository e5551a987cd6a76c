/*
 * Lists the accounts returned for the current user id by the shop server's "getfans" action in a
 * RecyclerView, and lets the user open an account's detail screen or send a follow request for it.
 * initData only builds an empty adapter. The fetch is in onResume, so the list is rebuilt from the
 * server on first start and on every return to the screen. Each response either replaces the
 * adapter's rows or shows the empty-state view. A successful follow request flips the tapped row's
 * followed flag between "1" and "0" locally, without fetching the list again.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.lanlafen.guojiutoutiao.net.entity.gjshop.FollowItem;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.FollowItems;
import com.lanlafen.guojiutoutiao.ui.adapter.ShopFollowAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

/**
 * @describe（我的关注）
 */

public class ShopGuoJiuFollowActivity extends XActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The unmarked view fields are package-private so ShopGuoJiuFollowActivity_ViewBinding can
     * assign them. That binding also sets them back to null in unbind.
     */
    RecyclerView follow_recyclerview;
    RelativeLayout rel_status_bar;
    Toolbar toolbar;
    /**
     * Created once in initData. Later fetches swap its contents with setNewData instead of
     * building a new adapter.
     */
    private ShopFollowAdapter followAdapter;
    /**
     * Empty-state view. It is shown when the response has no data object, no item list, or zero
     * items, and hidden when at least one item arrives.
     */
    View view_no_data;
    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_my_follow;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar,0,null);
        // The adapter starts with an empty list so the RecyclerView can lay out before the first
        // response; the activity registers itself for the row's child-view clicks.
        follow_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<FollowItem> followItems = new ArrayList<>();
        followAdapter = new ShopFollowAdapter(R.layout.item_guojiu_attention_list,followItems);
        followAdapter.setOnItemChildClickListener(this);
        follow_recyclerview.setAdapter(followAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from ShopUserDetialActivity reloads the list.
        getFansShopUserlist();

    }

    /**
     * No presenter: the network calls are made directly from this activity.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * The binding class attaches this to the back image; a click from any other view id does
     * nothing.
     */
    public void onClick(View v){
        if (v.getId() == R.id.img_back)finish();
    }

    /*获取关注列表*/
    public void getFansShopUserlist() {
        RequestParams params = new RequestParams("com.api.v1.customer.getfans");
        // The only parameter is the current user's id from UserCenter.
        params.setData("usr_id", UserCenter.getCcr_id());
        Api.getGankService(Api.API_BASE_URL_SHOP).getFansShopUserList(params.getParamsString())
                .compose(XApi.<BaseModel<FollowItems>>getApiTransformer())
                .compose(XApi.<BaseModel<FollowItems>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<FollowItems>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure only a toast with the error message appears; the current rows
                        // and the empty view stay as they were.
                        ToastUtils.showToast(ShopGuoJiuFollowActivity.this,error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<FollowItems> baseModel) {
                        FollowItems model = baseModel.getData();
                        // A missing data object or item list shows the empty view, but the
                        // adapter's previous rows stay in place.
                        if (model == null || model.items == null){
                            view_no_data.setVisibility( View.VISIBLE);
                            return;
                        }
                        if (model.items.size() > 0){
                            if (view_no_data.getVisibility()== View.VISIBLE)view_no_data.setVisibility(View.GONE);
                            followAdapter.setNewData(model.items);
                        }else {
                            // A zero-length list is still passed to the adapter so that rows from
                            // an earlier load are cleared before the empty view is shown.
                            followAdapter.setNewData(model.items);
                            view_no_data.setVisibility( View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FollowItem followItem = (FollowItem) adapter.getItem(position);
        switch (view.getId()){
            // The avatar opens the detail screen, passing the row's ccr_id as "shop_user_id".
            case R.id.img_avacter://头像
                Intent intent = new Intent(this,ShopUserDetialActivity.class);
                intent.putExtra("shop_user_id",followItem.ccr_id);
                startActivity(intent);
                break;
            case R.id.tv_cancel_atten://取消关注
                // The row's followed value at click time is passed along, so the success handler
                // knows which direction to flip.
                followShopUserInfo(followItem.ccr_id,position,followItem.followed);
                break;
        }
    }

    /*关注商铺之间*/
    public void followShopUserInfo(String userId,int position,String followed){
        // The same request is sent whether the row is currently followed or not; it carries the
        // current user as usr_id and the target as flo_usr_id.
        RequestParams params = new RequestParams("com.api.v1.customer.followuser");
        params.setData("usr_id", UserCenter.getCcr_id());
        params.setData("flo_usr_id", userId);
        Api.getGankService(Api.API_BASE_URL_SHOP).followShopUserInfo(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(ShopGuoJiuFollowActivity.this,error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> baseModel) {
                        // The row is found by its user id, since the list may have been reloaded
                        // since the click.
                        for (int i = 0; i < followAdapter.getData().size(); i++) {
                            FollowItem item = followAdapter.getItem(i);
                            if (!userId.equals(item.ccr_id)) {
                                continue;
                            }
                            // The flip uses the followed value captured at click time, not the
                            // row's current value. For example, "1" becomes "0", while "0", null
                            // or any other value becomes "1".
                            if (followed != null && followed.equals("1")) {
                                item.followed = "0";
                            } else {
                                item.followed = "1";
                            }
                            // A non-null payload makes RecyclerView pass it to the adapter's bind
                            // call, allowing a partial rebind of that row.
                            followAdapter.notifyItemChanged(i,1);
                        }

                    }
                });
    }
}
