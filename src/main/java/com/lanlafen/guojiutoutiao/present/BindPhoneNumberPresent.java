/*
 * Links a phone number to an account for BindPhoneNumberActivity in two steps. getVerCode asks the
 * server to text a code, then bindWeChat sends the phone, the code and the stored ccr_id to the
 * binding endpoint. On success the returned user is saved, registered for JPush under its token
 * and tag, and the view is told the login succeeded. setccr_id must be called before bindWeChat,
 * which otherwise stops with a toast.
 */
package com.lanlafen.guojiutoutiao.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.base.MySupporApplication;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.LogInBean;
import com.lanlafen.guojiutoutiao.net.myjpush.TagAliasOperatorHelper;
import com.lanlafen.guojiutoutiao.ui.activity.BindPhoneNumberActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.Set;
import java.util.TreeSet;

public class BindPhoneNumberPresent extends XPresent<BindPhoneNumberActivity> {

    /**
     * Sent as usr_id in the binding request; an empty value blocks bindWeChat.
     */
    private String ccr_id;

    public void setccr_id(String ccr_id) {
        this.ccr_id = ccr_id;
    }

    public void getVerCode(String phone){
        // An empty phone number returns here without a request or a loading indicator, so there is
        // nothing to hide afterwards.
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast(getV(),"手机号码不能为空");
            return;
        }
        getV().showLoging();
        RequestParams param = new RequestParams("com.api.v1.customer.send.sms.code");
        param.setData("mobile", phone);
        param.setData("type", "lCode");
        param.setData("isInfor", "");
        // The SMS request goes to its own base URL, Api.GET_SMS_CODE_URL, rather than the default
        // service URL used by bindWeChat.
        Api.getGankService(Api.GET_SMS_CODE_URL).getCode(param.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        getV().showToast("获取去验证码失败");
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> value) {
                        getV().hintLoging();
                        getV().showToast("验证码已发");
                    }
                });
    }


    public void bindWeChat(String phoneNumber, String verCode) {
        // All three values are checked together, and a single generic toast covers any of them
        // being empty.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verCode) || TextUtils.isEmpty(ccr_id)) {
            ToastUtils.showToast(getV(), "请正确输入绑定信息");
            return;
        }
        getV().showLoging();
        RequestParams param = new RequestParams("com.api.v1.appbinding.app.binding");
        param.setData("username", phoneNumber);
        param.setData("code", verCode);
        param.setData("usr_id", ccr_id);
        param.setData("platformType", "android");
        param.setData("AppType", "guojiuNews");

        Api.getGankService().getUserDetail(param.getParamsString())
                .compose(XApi.<BaseModel<LogInBean>>getApiTransformer())
                .compose(XApi.<BaseModel<LogInBean>>getScheduler())
                .compose(getV().<BaseModel<LogInBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<LogInBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(),error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<LogInBean> value) {
                        getV().hintLoging();
                        LogInBean data = value.getData();
                        // The user is saved first, then push registration uses the same bean, and
                        // only after both is the view notified.
                        UserCenter.saveUser(data);
                        setJPUSHLog(data);
                        getV().logInsuccess();
                    }
                });

    }

    // 用登录返回的 app_token 作别名、tag1 作标签注册推送
    private void setJPUSHLog(LogInBean mLogInBean) {
        // Index 0 is the alias and index 1 the single tag; the two beans below share these values.
        String[] tags={mLogInBean.getApp_token(),mLogInBean.getTag1()};
        TagAliasOperatorHelper.TagAliasBean setTagBean = new TagAliasOperatorHelper.TagAliasBean();
        TagAliasOperatorHelper.TagAliasBean setAliasOperatorBean = new TagAliasOperatorHelper.TagAliasBean();
        setTagBean.action = 2;
        setAliasOperatorBean.action = 2;
        // The set holds one tag, and the same set instance is given to both beans.
        Set<String> tagSet = new TreeSet<String>();
        tagSet.add(tags[1]);
        setAliasOperatorBean.alias = tags[0];
        setTagBean.alias= tags[0];
        setAliasOperatorBean.tags = tagSet;
        setTagBean.tags = tagSet;
        // The two beans differ only in isAliasAction, so handleAction receives one alias request
        // and one tag request for identical data.
        setTagBean.isAliasAction=true;
        setAliasOperatorBean.isAliasAction=false;
        TagAliasOperatorHelper.getInstance().handleAction(MySupporApplication.getContext(), 2, setTagBean);
        TagAliasOperatorHelper.getInstance().handleAction(MySupporApplication.getContext(), 2, setAliasOperatorBean);
    }
}
