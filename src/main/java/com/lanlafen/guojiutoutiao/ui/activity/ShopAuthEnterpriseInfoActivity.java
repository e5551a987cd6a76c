/*
 * Enterprise step of the shop authentication flow. It receives the AuthCommitInfo passed under
 * "auth_en_data". The user photographs an enterprise licence and a goods licence with the camera
 * and types a licence name and an organization code. onActivityResult stores each photo's local
 * path on commitInfo and swaps the slot's placeholder for a preview. onClick forwards the filled
 * object to ShopAuthContactInfoActivity under "next_auth_data", but only after showSend finds both
 * paths and both text fields non-empty. commitInfo is the state every handler shares, so initData
 * must set it before any click or camera result is handled.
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

public class ShopAuthEnterpriseInfoActivity extends XActivity {

    /**
     * Toolbar and status-bar container, filled by the view binding and styled in initData.
     */
    Toolbar toolbar;
    RelativeLayout rel_status_bar;

    /**
     * Enterprise licence slot: once a photo is taken, the placeholder icon and caption are hidden
     * and the preview image is shown.
     */
    ImageView img_enterprise_license;
    TextView tv_enterprise_license;
    ImageView img_enterprise_license_pic;

    /**
     * Goods licence slot, switched the same way as the enterprise licence slot.
     */
    ImageView img_goods_license;
    TextView tv_goods_license;
    ImageView img_goods_license_pic;

    EditText ed_license_name;
    EditText ed_organization_num;


    /**
     * Request codes given to the camera and matched in onActivityResult to tell which slot a photo
     * belongs to; they only need to differ within this activity.
     */
    private final static int IMG_Enterprise_License = 100;
    private final static int IMG_Goods_License = 101;

    /**
     * Form data carried between the authentication steps; this screen adds the two licence photo
     * paths and the company name and code before passing it on.
     */
    private AuthCommitInfo commitInfo;
    

    @Override
    public boolean useEventBus() {
        // Returning true opts this activity into the base class's event bus handling.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_auth_enterprise_info;
    }

    @Override
    public Object newP() {
        // No presenter is used; all logic lives in this activity.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        AndroidWorkaround.assistActivity(this);
        // Read before setEvent and before any click, because every handler below reads or writes
        // this object.
        commitInfo = (AuthCommitInfo) getIntent().getSerializableExtra("auth_en_data");
        setEvent();
    }


    /**
     * One click handler for the back icon, the next button and both photo areas; it is reached
     * through the binding's listeners and dispatches on the view id.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_go_next:
                // Text is copied into commitInfo only after validation passes, so a failed check
                // leaves the object unchanged and the user stays on this screen.
                if (showSend()) {
                    commitInfo.ca_company_name = ed_license_name.getText().toString().trim();
                    commitInfo.ca_company_code = ed_organization_num.getText().toString().trim();
                    intent = new Intent();
                    intent.setClass(this, ShopAuthContactInfoActivity.class);
                    intent.putExtra("next_auth_data", commitInfo);
                    startActivity(intent);
                }
                break;
            case R.id.view_enterprise_license:
                // The soft keyboard is hidden before the camera opens; the photo comes back in
                // onActivityResult under IMG_Enterprise_License.
                CommonUtils.hideSoftInput(ed_license_name.getContext(), ed_license_name);
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(IMG_Enterprise_License);
                break;
            case R.id.view_goods_license:
                CommonUtils.hideSoftInput(ed_license_name.getContext(), ed_license_name);
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(IMG_Goods_License);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture (any result other than RESULT_OK) changes nothing, so the slot keeps
        // its placeholder and the stored path keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMG_Enterprise_License:
                    img_enterprise_license.setVisibility(View.GONE);
                    tv_enterprise_license.setVisibility(View.GONE);
                    img_enterprise_license_pic.setVisibility(View.VISIBLE);

                    // Only the first entry of the returned list is used, and its local path is
                    // what showSend later checks.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    commitInfo.ca_company_pic = selectList.get(0).getPath();

                    // The preview loads from the stored file path, with the same drawable used
                    // while loading and on error.
                    ILFactory.getLoader().loadFile(img_enterprise_license_pic,
                            new File(commitInfo.ca_company_pic),
                            new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
                    break;
                case IMG_Goods_License:

                    img_goods_license.setVisibility(View.GONE);
                    tv_goods_license.setVisibility(View.GONE);
                    img_goods_license_pic.setVisibility(View.VISIBLE);

                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    commitInfo.ca_food_pic = selectList2.get(0).getPath();

                    ILFactory.getLoader().loadFile(img_goods_license_pic,
                            new File(commitInfo.ca_food_pic),
                            new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));

                    break;
            }
        }
    }

    /**
     * Checks run in this order: enterprise licence photo, goods licence photo, licence name,
     * organization code. The first empty one shows a toast and returns false, so each tap shows
     * one prompt. A text field holding only spaces counts as empty: "  " trims to "" and fails.
     */
    public boolean showSend() {
        if (TextUtils.isEmpty(commitInfo.ca_company_pic)) {
            ToastUtils.showToast(this, "请上传营业执照照片");
            return false;
        }
        if (TextUtils.isEmpty(commitInfo.ca_food_pic)) {
            ToastUtils.showToast(this, "上传食品流通许可证照片");
            return false;
        }
        if (TextUtils.isEmpty(ed_license_name.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入营业执照名称");
            return false;
        }
        if (TextUtils.isEmpty(ed_organization_num.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入组织机构代码");
            return false;
        }
        return true;
    }

    // Closes this step when a finish message with tag 2 is posted on the bus
    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<BackfinishMessage>() {
            @Override
            public void onEvent(BackfinishMessage integerBackfinishMessage) {
                // Any other tag is ignored, so this screen stays open for messages aimed at other
                // steps.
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
