/*
 * Identity step of the shop authentication flow. It takes the AuthCommitInfo passed under
 * "auth_data". The user photographs two sides of an identity card into the "on" and "off" slots
 * and types a name and an ID number. onActivityResult stores each photo's local path on commitInfo
 * and replaces the slot's placeholder with a preview. showSend lets onClick go forward only when
 * both paths and both texts are present. ca_author_type then picks the next screen:
 * ShopAuthEnterpriseInfoActivity or ShopAuthContactInfoActivity.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AuthCommitInfo;
import com.lanlafen.guojiutoutiao.net.entity.tag.BackfinishMessage;
import com.lanlafen.guojiutoutiao.utils.AndroidWorkaround;
import com.lanlafen.guojiutoutiao.utils.CommonUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class ShopAuthIDInfoActivity extends XActivity {

    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    /**
     * "on" slot: its placeholder and caption are hidden and the preview is shown after a capture
     * stored in ca_card_up.
     */
    ImageView img_id_on;
    TextView tv_id_on;
    ImageView img_id_on_pic;
    /**
     * "off" slot, switched the same way; its photo path goes to ca_card_down.
     */
    ImageView img_id_off;
    TextView tv_id_off;
    ImageView img_id_off_pic;
    EditText ed_name;
    EditText ed_person_id;

    /**
     * Request codes matched only by this activity's onActivityResult; they can share values with
     * the enterprise screen's codes because each activity gets only its own results.
     */
    private final static int CD_IMG_ON = 100;
    private final static int CD_IMG_OFF = 101;

    /**
     * Shared form state; this screen fills ca_card_up, ca_card_down, ca_name and ca_card_no and
     * clears both licence paths before forwarding.
     */
    private AuthCommitInfo commitInfo;
    

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_auth_id_info;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        AndroidWorkaround.assistActivity(this);
        // Set before any click or camera result can arrive, because every handler reads or writes
        // this object.
        commitInfo = (AuthCommitInfo) getIntent().getSerializableExtra("auth_data");
        setEvent();
    }


    /**
     * Handles the back icon, the next button and both card areas, dispatching on the view id
     * passed in by the binding's listeners.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_go_next:
                // Name and ID number are copied only after validation passes; a failed check
                // leaves commitInfo unchanged.
                if (showSend()) {
                    commitInfo.ca_name = ed_name.getText().toString().trim();
                    commitInfo.ca_card_no = ed_person_id.getText().toString().trim();
                    // Licence pictures are collected again in the next step
                    commitInfo.ca_food_pic = "";
                    commitInfo.ca_company_pic = "";
                    intent = new Intent();
                    // Example: with ca_author_type "1" the object goes to the enterprise screen,
                    // which reads it from "auth_en_data". With "2" or any other value, that screen
                    // is skipped and the object goes to the contact step under "next_auth_data".
                    // Each extra key must match the one its receiving screen reads.
                    if (commitInfo.ca_author_type.equals("1")) {
                        intent.setClass(this, ShopAuthEnterpriseInfoActivity.class);
                        intent.putExtra("auth_en_data", commitInfo);
                    } else {
                        intent.setClass(this, ShopAuthContactInfoActivity.class);
                        intent.putExtra("next_auth_data", commitInfo);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.view_id_off:
                // The keyboard is hidden before the camera opens; the photo returns under
                // CD_IMG_OFF.
                CommonUtils.hideSoftInput(ed_name.getContext(), ed_name);
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(CD_IMG_OFF);
                break;
            case R.id.view_id_on:
                CommonUtils.hideSoftInput(ed_name.getContext(), ed_name);
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(CD_IMG_ON);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the slot and the stored path unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CD_IMG_ON:
                    img_id_on.setVisibility(View.GONE);
                    tv_id_on.setVisibility(View.GONE);
                    img_id_on_pic.setVisibility(View.VISIBLE);

                    // Only the first entry of the returned list is used, and its local path is
                    // what showSend checks.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    commitInfo.ca_card_up = selectList.get(0).getPath();

                    ILFactory.getLoader().loadFile(img_id_on_pic,
                            new File(commitInfo.ca_card_up),
                            new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
                    break;
                case CD_IMG_OFF:

                    img_id_off.setVisibility(View.GONE);
                    tv_id_off.setVisibility(View.GONE);
                    img_id_off_pic.setVisibility(View.VISIBLE);

                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    commitInfo.ca_card_down = selectList2.get(0).getPath();

                    ILFactory.getLoader().loadFile(img_id_off_pic,
                            new File(commitInfo.ca_card_down),
                            new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));

                    break;
            }
        }
    }

    /**
     * Checks ca_card_up, then ca_card_down, then name, then ID number. It stops at the first empty
     * one with a toast and returns false. Text holding only spaces trims to "" and counts as
     * empty.
     */
    public boolean showSend() {
        if (TextUtils.isEmpty(commitInfo.ca_card_up)) {
            ToastUtils.showToast(this, "请上传身份证正面照片");
            return false;
        }
        if (TextUtils.isEmpty(commitInfo.ca_card_down)) {
            ToastUtils.showToast(this, "请上传身份证国徽面照片");
            return false;
        }
        if (TextUtils.isEmpty(ed_name.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(ed_person_id.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入身份证号码");
            return false;
        }
        return true;
    }

    // Closes this step when a finish message with tag 2 is posted on the bus
    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<BackfinishMessage>() {
            @Override
            public void onEvent(BackfinishMessage integerBackfinishMessage) {
                // The enterprise screen closes on the same tag 2, so one message ends both steps;
                // other tags leave this screen open.
                if (integerBackfinishMessage.getTag() == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
        }
    }
    
}
