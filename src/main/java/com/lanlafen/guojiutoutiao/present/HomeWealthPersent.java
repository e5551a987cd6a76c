/*
 * Presents the wealth screen, which has an expandable multi-type list and a daily sign-in.
 * getREListAdapter must run before getGetinfconfig, since the load writes into the adapter it
 * stores. Row clicks open one of two screens depending on the row's type, and the direction icon
 * toggles a row open or closed. getIsSignIn and setSignIn call each other: while the server
 * reports "0" the presenter signs in and asks again, and any other status is handed to the
 * activity. getWealthText reports errors only by toast.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Intent;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.AreadyBlockBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.DailyTaskBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.WealthListFBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.WealthTextFBean;
import com.lanlafen.guojiutoutiao.ui.activity.FriendReadEncourageActivity;
import com.lanlafen.guojiutoutiao.ui.activity.FriendsinviteActivity;
import com.lanlafen.guojiutoutiao.ui.activity.WealthActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeWealthAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

/**
 *财富
 */

public class HomeWealthPersent extends XPresent<WealthActivity> implements BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Null until getREListAdapter runs, and replaced each time it runs.
     */
    private HomeWealthAdapter homeWealthAdapter;
    /**
     * Last sign-in status from the server. Each query overwrites it.
     */
    private DailyTaskBean data;

    /**
     * Registers this presenter for both whole-row clicks and child-view clicks.
     */
    public HomeWealthAdapter getREListAdapter() {
        ArrayList<MultiItemEntity>items=new ArrayList<>();
        homeWealthAdapter=new HomeWealthAdapter(items);
        homeWealthAdapter.setOnItemClickListener(this);
        homeWealthAdapter.setOnItemChildClickListener(this);
        return homeWealthAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception is swallowed. A row that is not a WealthTextFBean, or one with a null
        // type, makes the click do nothing.
        try {
            WealthTextFBean item = (WealthTextFBean) adapter.getItem(position);
            // Type "1" opens the invite screen and "3" the read-encourage screen. Any other type
            // is ignored.
            if (item.type.equals("1")) {
                getV().startActivity(new Intent(getV(), FriendsinviteActivity.class));
            } else if (item.type.equals("3")) {
                getV().startActivity(new Intent(getV(), FriendReadEncourageActivity.class));
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the direction icon is handled, and other child views fall through.
        switch (view.getId()){
            case R.id.iv_item_direction:
                WealthTextFBean expandableText =(WealthTextFBean) adapter.getItem(position);
                // expand and collapse take an adapter position, so the header count is added to
                // the data position. With 1 header, data row 2 is adapter row 3.
                if(expandableText.isExpanded()){
                    adapter.collapse(position+adapter.getHeaderLayoutCount());
                }else {
                    adapter.expand(position+adapter.getHeaderLayoutCount());
                }
                break;
        }
    }

    //获取区块和糟蹋额度
    public void getWealthText() {
        // Asks for block info with type "8" for the current user.
        RequestParams params = new RequestParams("com.api.v2.cash.getBlockInfo");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("type", "8");
        Api.getGankService().getMissionDetails(params.getParamsString())
                .compose(XApi.<BaseModel<AreadyBlockBean>>
                        getApiTransformer())
                .compose(XApi.<BaseModel<AreadyBlockBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<AreadyBlockBean>>() {
                    @Override
                    public void onNext(BaseModel<AreadyBlockBean> areadyBlockBeanBaseModel) {
                        AreadyBlockBean areadyBlockBean = areadyBlockBeanBaseModel.getData();

                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }
                });
    }

    //查询签到
    public void getIsSignIn() {
        // Fetches today's sign-in status for the current user.
        RequestParams params = new RequestParams("com.api.v1.winepower.getwinepower");
        params.setData("user_id", UserCenter.getCcr_id());
        Api.getGankService().getCheckIn(params.getParamsString())
                .compose(XApi.<BaseModel<DailyTaskBean>>
                        getApiTransformer())
                .compose(XApi.<BaseModel<DailyTaskBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<DailyTaskBean>>() {
                    @Override
                    public void onNext(BaseModel<DailyTaskBean> dailyTaskBeanBaseModel) {
                        data= dailyTaskBeanBaseModel.getData();
                        // "0" triggers a sign-in. Any other value passes the status to the
                        // activity to display.
                        if(data.getIs_sign().equals("0")){//未签到 去签到
                            setSignIn();
                        }else {
                            getV().setShowLogin(data);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }
                });
    }

    //签到
    public  void setSignIn(){
        RequestParams params = new RequestParams("com.api.v1.winepower.signIn");
        params.setData("user_id", UserCenter.getCcr_id());
        // Not signed in yet, so the sign-in request is sent here.
        Api.getGankService().setSignIn(params.getParamsString())
                .compose(XApi. <BaseModel <StringBean> > getApiTransformer())
                .compose(XApi. <BaseModel <StringBean> > getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }
                    @Override
                    public void onNext(BaseModel<StringBean> stringBeanBaseModel) {
                        // Re-queries after a sign-in succeeds. The loop stops once the status is
                        // no longer "0", and a failure breaks it with a toast.
                        getIsSignIn();
                    }
                });
    }

    //获取文本
    public void getGetinfconfig() {
        // This request sends no user id.
        RequestParams params = new RequestParams("com.api.v1.info.getinfconfig");
        Api.getGankService().getGetinfconfig(params.getParamsString())
                .compose(XApi.<BaseModel<WealthListFBean>>
                        getApiTransformer())
                .compose(XApi.<BaseModel<WealthListFBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<WealthListFBean>>() {
                    @Override
                    public void onNext(BaseModel<WealthListFBean> wealthListFBeanBaseModel) {
                        WealthListFBean wealthListFBean =wealthListFBeanBaseModel.getData();
                        if(wealthListFBean!=null){
                            ArrayList<WealthTextFBean>infoBeans = wealthListFBean.items;
                            // Each item is prepared with setZData before the adapter sees it.
                            for (WealthTextFBean infoBean :infoBeans){
                                infoBean.setZData();
                            }
                            // Replaces the whole list and then scrolls to the top. A null body
                            // leaves the current list unchanged and does not scroll.
                            homeWealthAdapter.replaceData(infoBeans);
                            getV().viewScrollTop();
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }
                });
    }
}
