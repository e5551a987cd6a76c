/*
 * Supplies one of two friend lists to EncourageListFragment. setType picks the list and
 * getEncourageListAdapter creates the empty adapter; getList then fetches the list and either
 * fills the adapter or shows the fragment's no-data view. setType has to come before getList,
 * because listType chooses the endpoint. The adapter has to exist before the response arrives,
 * because onNext writes into the field.
 */
package com.lanlafen.guojiutoutiao.present;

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
import com.lanlafen.guojiutoutiao.net.entity.userinfor.FriendsBean;
import com.lanlafen.guojiutoutiao.ui.adapter.EncourageListAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.EncourageListFragment;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

public class EncourageListPresent extends XPresent<EncourageListFragment> implements BaseQuickAdapter.OnItemClickListener {

    private EncourageListAdapter encourageListAdapter;
    /**
     * "left" selects the invited-friends endpoint; any other value, including the default "",
     * selects the other one.
     */
    private String listType = "";
    private String listName = "";
    public void setType(String type,String name){
        listType = type;
        listName = name;
    }
    /**
     * Creates a new, empty adapter on each call and replaces the field, so only the most recently
     * returned adapter receives data.
     */
    public EncourageListAdapter getEncourageListAdapter() {
        ArrayList<FriendsBean.invItemBean> list = new ArrayList<>();
        encourageListAdapter = new EncourageListAdapter(R.layout.item_friend_encourage, list);
        return encourageListAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(listType.equals("left")){

        }

    }

    public void getList(){

        RequestParams request;
        // String comparison picks the API method name.
        if(listType.equals("left")) {
            request =new RequestParams("com.api.v1.circle.myInviteFriend");
        }
        else{
                request =new RequestParams("com.api.v1.circle.wakeMyFriend");
        }
        request.setData("ccr_id",UserCenter.getCcr_id());
        // Asks for page 1 with a limit of 1000, so the whole list arrives in one request with no
        // paging.
        request.setData("page","1");
        request.setData("limit","1000");

        Api.getGankService().getFrienList(request.getParamsString())
                .compose(XApi.<BaseModel<FriendsBean>>getApiTransformer())
                .compose(XApi.<BaseModel<FriendsBean>>getScheduler())
                .compose(getV().<BaseModel<FriendsBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FriendsBean>>() {
                    // On failure the no-data view is shown.
                    @Override
                    protected void onFail(NetError error) {
                        // Any network or API error is shown the same way as an empty result.
                        getV().showNoData();
                    }

                    @Override
                    public void onNext(BaseModel<FriendsBean> data) {
                        FriendsBean item = data.getData();
                        // A null or empty item list shows the no-data view; otherwise the
                        // adapter's data is replaced.
                        if(item.getInvItem()!=null&&item.getInvItem().size()!=0){
                            encourageListAdapter.setNewData(item.getInvItem());

                        }
                        else getV().showNoData();

                    }
                });
    }
}
