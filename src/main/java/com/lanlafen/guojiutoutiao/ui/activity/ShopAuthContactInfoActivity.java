/*
 * Collects the contact and referrer details of the shop authentication form, uploads the chosen
 * images, and submits the whole form in one request. initData reads the AuthCommitInfo filled by
 * earlier screens. The verify-code view checks the phone number, starts a 60-second countdown and
 * requests an SMS code. The next view validates every field through showSend, copies the values
 * into commitInfo and calls authShopUser. That method uploads the images through SevenUploadUtils,
 * and its success callback calls authUser. A response carrying data posts BackfinishMessage(2),
 * opens ShopAuthPayActivity and finishes this screen.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.SevenUploadUtils;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AuthCommitInfo;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AuthUserRes;
import com.lanlafen.guojiutoutiao.net.entity.tag.BackfinishMessage;
import com.lanlafen.guojiutoutiao.utils.AndroidWorkaround;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.CountDownTimerUtils;

import java.util.ArrayList;

public class ShopAuthContactInfoActivity extends XActivity {


    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    EditText ed_phone_num;
    EditText ed_verify_num;
    EditText ed_commend_name;
    EditText ed_commend_phone_num;
    TextView tv_get_Verify_code;
    TextView tv_go_next;

    /**
     * Holds the values gathered by earlier screens; onClick adds the phone, code and referrer
     * fields, and authUser sends every field.
     */
    private AuthCommitInfo commitInfo;
    @Override
    public void initData(Bundle bundle) {
        //toolbar
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        AndroidWorkaround.assistActivity(this);

        // The key must match the extra name used by the screen that starts this one.
        commitInfo = (AuthCommitInfo) getIntent().getSerializableExtra("next_auth_data");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started by startTime, so that it no longer drives tv_get_Verify_code
        // after the activity is gone.
        if(countDownTimerUtils!=null){
            countDownTimerUtils.cancel();
            countDownTimerUtils =null;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_get_Verify_code:
                // These checks repeat the first two checks of showSend, so a code is requested
                // only for a non-empty number that passes StringUtils.isMobile.
                if (TextUtils.isEmpty(ed_phone_num.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入手机号码");
                    return;
                }
                if (!StringUtils.isMobile(ed_phone_num.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入正确的手机号码");
                    return;
                }
                getVerifyCode();
                break;

            case R.id.tv_go_next:
                // showSend shows the first failing message and returns false, so commitInfo is
                // changed only when every field passes.
                if (showSend()) {
                    commitInfo.ca_mobile = ed_phone_num.getText().toString().trim();
                    commitInfo.sms_code = ed_verify_num.getText().toString().trim();
                    commitInfo.ca_recommand_username = ed_commend_name.getText().toString().trim();
                    commitInfo.ca_recommand_mobile = ed_commend_phone_num.getText().toString().trim();
                    authShopUser();
                }
                break;
        }
    }

    /**
     * Checks the trimmed fields in a fixed order: phone present and valid, code present, referrer
     * name present, referrer phone present and valid. It stops at the first failure with a toast.
     * The code is only checked for presence here, not against the server.
     */
    public boolean showSend() {
        if (TextUtils.isEmpty(ed_phone_num.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号码");
            return false;
        }
        if (!StringUtils.isMobile(ed_phone_num.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(ed_verify_num.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(ed_commend_name.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入推荐人姓名");
            return false;
        }
        if (TextUtils.isEmpty(ed_commend_phone_num.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入推荐人电话号码");
            return false;
        }
        if (!StringUtils.isMobile(ed_commend_phone_num.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入正确的推荐人电话号码");
            return false;
        }

        return true;
    }

    public void getVerifyCode() {
        // The countdown starts before the request is sent, so the button counts down even when the
        // request later fails.
        startTime();
        RequestParams params = new RequestParams("com.api.customer.sendsmscode");
        params.setData("mobile", ed_phone_num.getText().toString().trim());
        params.setData("type", "yCode");
        Api.getGankService(Api.API_BASE_URL_SHOP).getAuthCode(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.showToast(ShopAuthContactInfoActivity.this, e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> stringBeanBaseModel) {

                    }
                });

    }

    private CountDownTimerUtils countDownTimerUtils;

    public void startTime() {
        // The timer is created once, on the first request, and reused after that. With 60000 ms
        // and 1000 ms, it gives one tick per second for 60 seconds.
        if (countDownTimerUtils == null) {
            countDownTimerUtils = new CountDownTimerUtils(tv_get_Verify_code, 60000, 1000);
        }
        countDownTimerUtils.start();
    }


    public void authShopUser() {
    // The loading view is hidden in authUser's callbacks, or when an upload fails.
    showLoging();
        final ArrayList<String> filePathList = new ArrayList<>();
        // Type "1" comes from ShopAuthActivity's enterprise view. Here four local paths are
        // uploaded in this order, and onSuccess reads the returned URLs by index in the same
        // order: 0 company, 1 food, 2 card up, 3 card down.
        if(commitInfo.ca_author_type.equals("1")){
            filePathList.add(commitInfo.ca_company_pic);
            filePathList.add(commitInfo.ca_food_pic);
            filePathList.add(commitInfo.ca_card_up);
            filePathList.add(commitInfo.ca_card_down);
            SevenUploadUtils.getInstance().imageCompression(filePathList);
            // The callbacks are set on the shared SevenUploadUtils instance after the upload is
            // started; onFail only hides the loading view and leaves the form as it is.
            SevenUploadUtils.getInstance().setOnQiSuccess(new SevenUploadUtils.OnQiSuccess() {
                @Override
                public void onSuccess(ArrayList<String> picUrlList) {
                    authUser(picUrlList.get(0),picUrlList.get(1),picUrlList.get(2),picUrlList.get(3));
                }

                @Override
                public void onFail() {
                    hintLoging();
                }
            });
        }else{
            // For any other type, only the two card sides are uploaded; the company and food
            // values are passed to authUser unchanged from commitInfo.
            filePathList.add(commitInfo.ca_card_up);
            filePathList.add(commitInfo.ca_card_down);
            SevenUploadUtils.getInstance().imageCompression(filePathList);
            SevenUploadUtils.getInstance().setOnQiSuccess(new SevenUploadUtils.OnQiSuccess() {
                @Override
                public void onSuccess(ArrayList<String> picUrlList) {
                    authUser(commitInfo.ca_company_pic,commitInfo.ca_food_pic,picUrlList.get(0),picUrlList.get(1));
                }

                @Override
                public void onFail() {
                    hintLoging();
                }
            });
        }
    }


    private void authUser(String companyPic,String food,String upFront,String downFront) {
        // Disabling the next view blocks a second submission while this request is in flight; both
        // callbacks enable it again.
        tv_go_next.setEnabled(false);
        // Every field goes into one request: the uploaded image URLs come from the arguments, the
        // rest from commitInfo, together with the current user's id from UserCenter.
        RequestParams params = new RequestParams("com.api.user.authenticateUser");
        params.setData("ca_ccr_id", UserCenter.getCcr_id());
        params.setData("ca_author_type", commitInfo.ca_author_type);
        params.setData("ca_company_name", commitInfo.ca_company_name);
        params.setData("ca_company_pic", companyPic);
        params.setData("ca_company_code", commitInfo.ca_company_code);
        params.setData("ca_food_pic", food);
        params.setData("ca_mobile", commitInfo.ca_mobile);
        params.setData("sms_code", commitInfo.sms_code);
        params.setData("ca_name", commitInfo.ca_name);
        params.setData("ca_card_no", commitInfo.ca_card_no);
        params.setData("ca_card_up", upFront);
        params.setData("ca_card_down", downFront);
        params.setData("ca_recommand_username", commitInfo.ca_recommand_username);
        params.setData("ca_recommand_mobile", commitInfo.ca_recommand_mobile);
        Api.getGankService(Api.API_BASE_URL_SHOP).authShopUser(params.getParamsString())
                .compose(XApi.<BaseModel<AuthUserRes>>getApiTransformer())
                .compose(XApi.<BaseModel<AuthUserRes>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<AuthUserRes>>() {
                    @Override
                    protected void onFail(NetError e) {
                        tv_go_next.setEnabled(true);
                        hintLoging();
                        ToastUtils.showToast(ShopAuthContactInfoActivity.this, e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<AuthUserRes> stringBeanBaseModel) {
                        tv_go_next.setEnabled(true);
                        hintLoging();
                        // Only a response with data moves the flow on; a response with null data
                        // leaves the user on this form with the button enabled and no message.
                        if(stringBeanBaseModel.getData()!=null){
                            // Tag 2 makes ShopAuthActivity finish, so the chooser is gone from the
                            // back stack before the payment screen opens.
                            BusProvider.getBus().post(new BackfinishMessage(2));
                            Intent intent = new Intent(ShopAuthContactInfoActivity.this, ShopAuthPayActivity.class);
                            // ShopAuthPayActivity receives the id returned by the server and the
                            // author type chosen at the start of the flow.
                            intent.putExtra("ca_id",stringBeanBaseModel.getData().ca_id);
                            intent.putExtra("auth_type",commitInfo.ca_author_type);
                            startActivity(intent);
                            // Finishing keeps this form out of the back stack, so leaving the
                            // payment screen does not return to it.
                            finish();
                        }

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_auth_contact_info;
    }

    @Override
    public Object newP() {
        return null;
    }

}
