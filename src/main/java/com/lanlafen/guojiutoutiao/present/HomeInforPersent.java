/*
 * Presenter for the home information fragment that makes two independent server requests and
 * passes the results to the fragment. Each request builds a RequestParams command, turns it into a
 * string with getParamsString, and runs it through the XApi error transformer and scheduler. It is
 * also bound to the fragment lifecycle, so the subscription ends with the view. Results reach the
 * view through showData and showSearchKey.
 */
package com.lanlafen.guojiutoutiao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.InforSearchKeyBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaTypes;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeInforFragment;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;

import java.util.ArrayList;

public class HomeInforPersent extends XPresent<HomeInforFragment> {

    public void loadData(){
        // Only the command string is set, so the request asks the server for this operation with
        // no extra data fields.
        RequestParams params = new RequestParams("com.api.v1.infoTypes");
        Api.getGankService().getCircleData(params.getParamsString())
                .compose(XApi.<BaseModel<MediaTypes>>getApiTransformer())
                .compose(XApi.<BaseModel<MediaTypes>>getScheduler())
                .compose(getV().<BaseModel<MediaTypes>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MediaTypes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure is shown as a toast with the server message, and the fragment
                        // gets no data in that case.
                        ToastUtils.showToast(getV().getContext(),error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<MediaTypes> n) {
                        getV().showData(n.getData());
                    }
                });
    }

    public void getSearchkey(){
        RequestParams params = new RequestParams("com.api.v1.info.searchkey");
        Api.getGankService().getSearchkey(params.getParamsString())
                .compose(XApi.<BaseModel<InforSearchKeyBean>>getApiTransformer())
                .compose(XApi.<BaseModel<InforSearchKeyBean>>getScheduler())
                .compose(getV().<BaseModel<InforSearchKeyBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<InforSearchKeyBean>>() {
                    // Search-key failures are ignored, so the view keeps whatever it showed
                    // before.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<InforSearchKeyBean> n) {

                        ArrayList<InforSearchKeyBean.InforKeyItemBean> keys = n.getData().keys;
                        // A null or empty key list is skipped, so showSearchKey is only called
                        // with at least one key.
                        if (keys != null && keys.size()>0){
                            getV().showSearchKey(keys);
                        }
                    }
                });
    }
}
