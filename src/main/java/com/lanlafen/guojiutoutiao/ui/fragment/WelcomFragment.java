/*
 * Shows a full-screen welcome layout while it fetches a code from the getWord endpoint for the
 * current user. The window goes full screen when the view is created and returns to normal in
 * onDestroy. The optional callback's onClick runs once the response arrives, on success or
 * failure, so the host can move on either way. On success the returned code is saved in UserCenter
 * first.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.WordBean;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class WelcomFragment extends Fragment {

    /**
     * May be null. It must be set before the reply arrives, because the request starts in
     * onCreateView and nothing calls onClick later.
     */
    private WelcomFragmentCallBack fragmentCallBack;

    public void setWelcomFragmentCallBack(WelcomFragmentCallBack fragmentCallBack) {
        this.fragmentCallBack = fragmentCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment must be attached to an activity here; onDestroy clears the flag again.
        setFullScreen(getActivity());
        View view = inflater.inflate(R.layout.fragment_welcome, null, false);

        getWord();

        return view;
    }

    private void getWord() {
        // The body is a string with single-quoted keys; biz names the method and data.user_id
        // carries the current user id.
        String json = "{'biz':'com.api.v1.system.getWord','data':{'user_id':'" + UserCenter.getCcr_id() + "'}}";
        Api.getGankService().getWord(json).compose(XApi.<BaseModel<WordBean>>getApiTransformer())
                .compose(XApi.<BaseModel<WordBean>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<WordBean>>() {
                    @Override
                    public void onNext(BaseModel<WordBean> wordBeanBaseModel) {
                        // The code is stored before the callback runs, so the host can read it
                        // when it continues.
                        UserCenter.setGloableCode(wordBeanBaseModel.getData().getCode());
                        if (null != fragmentCallBack) {
                            fragmentCallBack.onClick();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // No code is stored on failure, but the host is still notified so it is
                        // not left waiting.
                        if (null != fragmentCallBack) {
                            fragmentCallBack.onClick();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        cancelFullScreen(getActivity());
        super.onDestroy();
    }

    public void setFullScreen(Activity mActivity) {
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void cancelFullScreen(Activity mActivity) {
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public interface WelcomFragmentCallBack {
        void onClick();
    }
}
