/*
 * Presenter for the profile editing screen: each edit first writes the new value into UserCenter,
 * then sends it as a single field to the customer update API, and on success asks the
 * UserEditingActivity view to refresh. Birthday edits come from a date picker, and avatar edits
 * come from an image upload whose returned URL is saved. getdetail reloads the whole stored user
 * from the server. getShopUserInfo queries a separate shop service and passes the result straight
 * to the view, and callbacks reach the view through getV().
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.SevenUploadUtils;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopUserRes;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.LogInBean;
import com.lanlafen.guojiutoutiao.ui.activity.UserEditingActivity;
import com.lanlafen.guojiutoutiao.utils.BdLocationUtil;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserEditingPresent extends XPresent<UserEditingActivity> {

    public UserEditingPresent() {
    }

    public void showTimeSelect(Context context) {
        // selectedDate is the picker's starting date; it is replaced below with the stored
        // birthday as parsed by TimeUtil.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        String birthday = UserCenter.getccr_birthday();
        selectedDate.setTime(TimeUtil.parse(birthday));
        if (TextUtils.isEmpty(birthday)) {
            TimeUtil.parse(birthday);
        }
        // Calendar months are zero-based, so this lower bound is 23 February 1950; endDate keeps
        // the current time, so no date after today can be picked.
        startDate.set(1950, 1, 23);

        // The six setType flags pair with the six labels, and only year, month and day are true,
        // so only date columns appear. A picked date is formatted by TimeUtil, then stored and
        // sent to the server through setBirthdayTime.
        TimePickerView pvTime = new TimePickerBuilder(getV(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String birthday = TimeUtil.parse(date);
                setBirthdayTime(birthday);
                UserCenter.setccr_birthday(birthday);
            }
        }).setDate(selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setRangDate(startDate, endDate)
                .build();

        pvTime.show();
    }

    private void setUserAvater(String photoUrl) {
        UserCenter.setccr_avatar(photoUrl);
        userInformation("ccr_avatar", photoUrl);
    }

    /**
     * 0 maps to 男 and any other value maps to 女, so 1 gives 女; the same text goes to UserCenter
     * and to the ccr_gender field.
     */
    public void setUserGender(int gender) {
        UserCenter.setccr_gender(gender == 0 ? "男" : "女");
        userInformation("ccr_gender", gender == 0 ? "男" : "女");
    }

    private void setBirthdayTime(String birthdayTime) {
        UserCenter.setccr_birthday(birthdayTime);
        userInformation("ccr_birthday", birthdayTime);
    }

    public void setSttingName(String name) {
        UserCenter.setccr_name(name);
        userInformation("ccr_name", name);
    }

    public void setIntroduce(String introduce) {
        UserCenter.setccr_introduce(introduce);
        userInformation("ccr_introduce", introduce);
    }

    /**
     * Builds a customer.update request that carries ccr_id plus exactly one changed field, e.g.
     * key ccr_name with the new name. Callers have already written UserCenter, so onFail only
     * shows the error as a toast, while onNext makes the view reload and redraw user data.
     * bindToLifecycle ties the subscription to the activity's lifecycle.
     */
    private void userInformation(String key, String value) {
        RequestParams requestParams = new RequestParams("com.api.v1.customer.update");
        requestParams.setData("ccr_id", UserCenter.getCcr_id());
        requestParams.setData(key, value);
        Api.getGankService().userInformation(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> verifyBaseModel) {
                        getV().UpDateUserData();
                        getV().setUserData();
                    }
                });
    }

    /**
     * Returns at once when no user is logged in. On success, UserCenter.saveUser replaces the
     * stored user with the returned LogInBean before the view redraws; failures show nothing.
     */
    public void getdetail() {
        if (!UserCenter.isLogIn())
            return;
        RequestParams requestParams = new RequestParams("com.api.v1.customer.detail");
        requestParams.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService().getUserDetail(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<LogInBean>>() {

                    @Override
                    public void onNext(BaseModel<LogInBean> loginBaseModel) {
                        UserCenter.saveUser(loginBaseModel.getData());
                        getV().setUserData();
                    }

                    @Override
                    protected void onFail(NetError e) {
                    }
                });
    }

    /**
     * Only the first selected item's path is compressed and uploaded, so selectList must hold at
     * least one item. The first URL passed to onSuccess becomes the avatar, which setUserAvater
     * stores and sends as ccr_avatar.
     */
    public void uploadImmage(List<LocalMedia> selectList) {
        ArrayList<String> list = new ArrayList<>();
        list.add(selectList.get(0).getPath());
        SevenUploadUtils.getInstance().imageCompression(list);

        SevenUploadUtils.getInstance().setOnQiSuccess(new SevenUploadUtils.OnQiSuccess() {
            @Override
            public void onSuccess(ArrayList<String> list) {
                setUserAvater(list.get(0));
            }
        });
    }

    /**
     * When the location callback fires, the view redraws from the stored user data.
     */
    public void positioning() {
        BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                getV().setUserData();
            }
        });
    }

    /**
     * Goes to the shop base URL rather than the default one, with an empty focusersId and the
     * current ccr_id as userId; the response's item is handed to showUserInfo.
     */
    public void getShopUserInfo(){
        RequestParams params = new RequestParams("com.api.user.queryUserInfo");
        params.setData("focusersId","");
        params.setData("userId",UserCenter.getCcr_id());
        Api.getGankService(Api.API_BASE_URL_SHOP).getShopUserInfo(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).subscribe(new ApiSubscriber<BaseModel<ShopUserRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<ShopUserRes> shopqueryUserInforResBaseModel) {
                        getV().showUserInfo(shopqueryUserInforResBaseModel.getData().item);
                    }
        });
    }

}
