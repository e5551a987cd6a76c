/*
 * Runs the login screen's logic: it requests an SMS code, logs in with phone number and code, or
 * exchanges third-party user data (parsed into GetInformationBean) for an account. Both login
 * paths send a RequestParams to the same getUserDetail call. Each request passes through the XApi
 * transformer and scheduler and is bound to the view's lifecycle, so callbacks stop once the
 * activity is gone. On a successful login the user is saved in UserCenter first, then the
 * tag/alias beans are registered, the analytics sign-in is recorded and the view is told it
 * succeeded. The chat login runs last, because it reads the id that was just saved.
 */
package com.lanlafen.guojiutoutiao.present;

import android.os.Bundle;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lanlafen.guojiutoutiao.base.MySupporApplication;
import com.lanlafen.guojiutoutiao.chat.utils.ConversationListCatch;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.LogInBean;
import com.lanlafen.guojiutoutiao.net.myjpush.TagAliasOperatorHelper;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.utils.MD5Utils;
import com.lanlafen.guojiutoutiao.utils.ParseUtil;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.wxapi.WeChatLogin;
import com.lanlafen.guojiutoutiao.wxapi.bean.GetInformationBean;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;
import java.util.TreeSet;

public class LogInPresent extends XPresent<LogInActivity> {

    public void WeChatLogin(){
        WeChatLogin.WxLogin();
    }

    public void getCode(String num){
        // An empty or malformed number shows a toast and returns before startTime, so the
        // countdown only runs when a request is really sent.
        if(TextUtils.isEmpty(num)||!StringUtils.isPhoneNumberValid(num)){
            getV().showToast("请输入正确手机号码");
            return;
        }
        // The countdown starts as soon as the request is issued, whatever the request's outcome.
        getV().startTime();
        // The server method name goes into the constructor and the fields go in through setData;
        // getParamsString turns them into the single string argument of the service call.
        RequestParams client=new RequestParams("com.api.v1.customer.send.sms.code");
        client.setData("mobile",num);
        client.setData("type","lCode");
        client.setData("isInfor","");
        // This call uses the SMS base URL constant, while the login calls use the default
        // getGankService().
        Api.getGankService(Api.GET_SMS_CODE_URL)
                .getCode(
                        client.getParamsString()
                )
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showToast("获取去验证码失败");
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> stringBeanBaseModel) {
                        getV().showToast("验证码已发");
                    }
                });
    }

    public void setLogIn(String num, String coed){
        // Unlike getCode, an empty number or code returns silently with no toast and no loading
        // indicator.
        if(TextUtils.isEmpty(num)||TextUtils.isEmpty(coed)){
            return;
        }
        // Each callback below calls hintLoging, so the indicator is cleared on both success and
        // failure.
        getV().showLoging();
        RequestParams client=new RequestParams("com.api.v1.customer.code.login");
        client.setData("userName",num);
        client.setData("smsCode",coed);
        client.setData("platformType","android");
        client.setData("AppType","guojiuNews");

        Api.getGankService()
                .getUserDetail(
                        client.getParamsString()
                )
                .compose(XApi.<BaseModel<LogInBean>>getApiTransformer())
                .compose(XApi.<BaseModel<LogInBean>>getScheduler())
                .compose(getV().<BaseModel<LogInBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<LogInBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        getV().showToast(error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<LogInBean> model) {
                        getV().hintLoging();
                        LogInBean stringBeanBaseModel=model.getData();
                        // saveUser must run before loginChat, because loginChat reads ccr_id back
                        // from UserCenter rather than from this model.
                        UserCenter.saveUser(stringBeanBaseModel);

                        setJPUSHLog(stringBeanBaseModel);
                        // The one-argument overload is used here with ccr_id as the account id,
                        // while the third-party path passes "WX" as the provider.
                        MobclickAgent.onProfileSignIn(stringBeanBaseModel.getCcr_id());
                        getV().logInsuccess();
                        loginChat();
                    }
                });
    }

    private void setJPUSHLog(LogInBean model){
        // Index 0 holds the app token, used as the alias; index 1 holds tag1, used as the only
        // tag.
        String[] temdata={model.getApp_token(),model.getTag1()};
        TagAliasOperatorHelper.TagAliasBean tagalistdg=new TagAliasOperatorHelper.TagAliasBean();
        TagAliasOperatorHelper.TagAliasBean aliasBean =new TagAliasOperatorHelper.TagAliasBean();
        // The two beans match in action 2, alias and tag set, and differ only in isAliasAction:
        // true for the first and false for the second.
        tagalistdg.action=2;
        aliasBean.action=2;
        // A single TreeSet with one element is shared by both beans, so changing it would change
        // both.
        Set<String> tagrrFlog=new TreeSet<>();
        tagrrFlog.add(temdata[1]);
        aliasBean.alias=temdata[0];
        tagalistdg.alias=temdata[0];
        aliasBean.tags=tagrrFlog;
        tagalistdg.tags=tagrrFlog;
        tagalistdg.isAliasAction=true;
        aliasBean.isAliasAction=false;

        // Both beans go to handleAction with the same sequence number 2; the alias bean is sent
        // first, then the tag bean.
        TagAliasOperatorHelper.getInstance().handleAction(MySupporApplication.getContext(), 2,tagalistdg);
        TagAliasOperatorHelper.getInstance().handleAction(MySupporApplication.getContext(), 2,aliasBean);
    }


    public void setUserCheck(String userdata){
        getV().showLoging();
        // The bean is final so the callback can read the sex, nickname and avatar from it later.
        // It is read without a null check, so userdata must parse.
        final GetInformationBean bean= ParseUtil.getIns().parseFromJson(userdata, GetInformationBean.class);

        RequestParams params=new RequestParams("com.api.web.wechat.login");
        params.setData("openid",bean.getOpenid());
        params.setData("unionid",bean.getUnionid());
        params.setData("nickname",bean.getNickname());
        params.setData("headimgurl",bean.getHeadimgurl());
        // The request carries openid, unionid, nickname and avatar URL with the fixed type "8" and
        // the same platform and app fields as the SMS login.
        params.setData("type","8");
        params.setData("platformType","android");
        params.setData("AppType","guojiuNews");

        Api.getGankService()
                .getUserDetail(
                        params.getParamsString()
                )
                .compose(XApi.<BaseModel<LogInBean>>getApiTransformer())
                .compose(XApi.<BaseModel<LogInBean>>getScheduler())
                .compose(getV().<BaseModel<LogInBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<LogInBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure here only hides the indicator; no message is shown.
                        getV().hintLoging();
                    }

                    @Override
                    public void onNext(BaseModel<LogInBean> model) {
                        getV().hintLoging();
                        LogInBean stringBeanBaseModel=model.getData();
                        String bindStr= stringBeanBaseModel.isBind;
                        // isBind picks the branch. For "0", the sex, nickname, ccr_id and avatar
                        // go in a Bundle to jumpPhoneBing and nothing is saved. For "1", the same
                        // steps as the SMS login run. Any other value, including empty, only hides
                        // the indicator.
                        if(!TextUtils.isEmpty(bindStr)&&bindStr.equals("0")){
                            String sex=bean.getSex();
                            String name=bean.getNickname();
                            String img=bean.getHeadimgurl();
                            Bundle bundle=new Bundle();
                            bundle.putString("sex",sex);
                            bundle.putString("nickname",name);
                            bundle.putString("ccr_id",stringBeanBaseModel.getCcr_id());
                            bundle.putString("headimgurl",img);
                            getV().jumpPhoneBing(bundle);
                        }else if(!TextUtils.isEmpty(bindStr)&&bindStr.equals("1")) {
                            UserCenter.saveUser(stringBeanBaseModel);

                            setJPUSHLog(stringBeanBaseModel);
                            MobclickAgent.onProfileSignIn("WX",stringBeanBaseModel.getCcr_id());
                            getV().logInsuccess();
                            loginChat();
                        }
                    }
                });

    }

    private void loginChat(){
        // The chat username comes from ConversationListCatch for the stored ccr_id. The password
        // is MD5Utils' value for that username, uppercased, so both sides can be rebuilt from the
        // id alone.
        String username= ConversationListCatch.getUsername(UserCenter.getCcr_id());
        String Password=MD5Utils.getMd5Value(username);
        EMClient.getInstance().login(username, Password.toUpperCase(), new EMCallBack() {

            // On success every stored conversation is loaded into the chat manager. onProgress and
            // onError do nothing, so a failed chat login leaves the app login in place and shows
            // no message.
            @Override
            public void onSuccess() { EMClient.getInstance().chatManager().loadAllConversations(); }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {}
        });
    }
}
