/*
 * Fetches the picture categories and passes them to HomePictureFragment.showData, which makes one
 * tab per category. The request uses the same method name as the paged list, but without it_id or
 * paging. Whatever data comes back is passed on unchecked, null included; a failure only shows the
 * error message as a toast.
 */
package com.lanlafen.guojiutoutiao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaPictureType;
import com.lanlafen.guojiutoutiao.ui.fragment.HomePictureFragment;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;

/**
 * Loads the picture categories; each becomes a tab of HomePictureFragment.
 */
public class HomePicturePresent extends XPresent<HomePictureFragment> {

    public void getPictureType() {
        RequestParams params = new RequestParams("com.api.v1.information.getImageType");
        Api.getGankService().getImageType(params.getParamsString())
                .compose(XApi.<BaseModel<MediaPictureType>>getApiTransformer())
                .compose(XApi.<BaseModel<MediaPictureType>>getScheduler())
                .compose(getV().<BaseModel<MediaPictureType>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MediaPictureType>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV().getActivity(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<MediaPictureType> model) {
                        // model.getData() may be null here; showData receives it as it is.
                        getV().showData(model.getData());
                    }
                });
    }
}
