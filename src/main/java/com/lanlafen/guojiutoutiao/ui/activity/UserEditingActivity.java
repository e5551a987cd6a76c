/*
 * Lets the user edit profile data and see the state of their shop authentication. initData asks
 * the presenter for details and shop user info and fills the rows from UserCenter. setUserData
 * reloads those rows from UserCenter, and showUserInfo takes a ShopUserDetial and shows its
 * authentication state. A tap on a row goes to setonCline, which opens an image picker, text
 * dialogs, a gender dialog, a date picker, a location request or an authentication step chosen
 * from the stored ShopUserDetial. Picked images return in onActivityResult under request code 188
 * and are uploaded by the presenter.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDLocation;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopUserDetial;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.present.UserEditingPresent;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.GenderDialog;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.UserModDialog;
import com.lanlafen.guojiutoutiao.utils.BdLocationUtil;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 用户信息资料编辑
 */
public class UserEditingActivity extends XActivity<UserEditingPresent> implements GenderDialog.OnSelectGender {

    RoundImageView iv_ccr_avater;//头像

    TextView tv_name;//昵称

    TextView tv_gender;//性别

    TextView tv_birthday;//生日

    TextView tv_intr;//简介

    TextView tv_area;//地区

    TextView tv_auth_res;//认证结果

    Toolbar toolbar;

    TextView text_title;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_editing;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter requests start before the rows are filled, so setUserData first shows
        // whatever UserCenter already holds.
        getP().getdetail();
        text_title.setText("编辑资料");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        setUserData();
        getP().getShopUserInfo();
    }

    public void setUserData() {
        // A null tv_name means the views are not bound, so the call returns without touching any
        // view.
        if (tv_name == null)
            return;

        ILFactory.getLoader().loadNet(iv_ccr_avater, UserCenter.getCcr_avatar(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        tv_name.setText(StringUtils.setPhoneData(UserCenter.getUserName()));
        tv_gender.setText(UserCenter.getccr_gender());
        tv_birthday.setText(UserCenter.getccr_birthday());
        tv_intr.setText(UserCenter.getccr_introduce());
        tv_area.setText(UserCenter.getcity());
    }

    /**
     * Posts EventMessage(1) on the bus for other subscribers; this screen is not redrawn by it.
     */
    public void UpDateUserData() {
        //更新列表信息
        BusProvider.getBus().post(new EventMessage(1));
    }

    @Override
    public UserEditingPresent newP() {
        return new UserEditingPresent();
    }

    public void setonCline(View view) {
        switch (view.getId()) {
            case R.id.lin_cache://头像
                // Request code 188 must match the check in onActivityResult, or the picked image
                // is ignored.
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_QQ_style)
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .previewImage(true)// 是否可预览图片
                        .imageFormat(".png")
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .isDragFrame(true)// 是否可拖动裁剪框(固定)
                        .forResult(188);//结果回调onActivityResult code
                break;
            case R.id.lin_name://名称
                // Each text dialog is built once and reused, so its starting text is the
                // UserCenter value from the first tap, not a later one.
                if (userModDialog == null) {
                    userModDialog = new UserModDialog(this, "请输入昵称", UserCenter.getCcr_name());
                    userModDialog.setOnUserSrtting(new UserModDialog.OnUserSrtting() {
                        @Override
                        public void onSttingData(String data) {
                            getP().setSttingName(data);
                        }
                    });
                }
                userModDialog.show();
                userModDialog.settextTitle("修改昵称");
                break;
            case R.id.lin_gender://性别
                if (genderDialog == null) {
                    genderDialog = new GenderDialog(this);
                    genderDialog.setOnSelectGender(this);
                }
                genderDialog.show();
                break;
            case R.id.lin_birthday://生日
                getP().showTimeSelect(this);
                break;
            case R.id.lin_intr://简介
                if (userModDialog1 == null) {
                    userModDialog1 = new UserModDialog(this, "请输入简介内容。。。", UserCenter.getccr_introduce());
                    userModDialog1.setOnUserSrtting(new UserModDialog.OnUserSrtting() {
                        @Override
                        public void onSttingData(String data) {
                            getP().setIntroduce(data);
                        }
                    });
                }
                userModDialog1.show();
                userModDialog1.settextTitle("修改简介");
                break;
            case R.id.lin_area://地区
                //设置地点
                getP().positioning();
                // The listener given to BdLocationUtil does nothing with the BDLocation it
                // receives.
                BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                    @Override
                    public void myLocation(BDLocation bdLocation) {
                    }
                });
                break;
            case R.id.lin_auth://认证
                // Nothing happens until showUserInfo has stored a ShopUserDetial. A null ca_id
                // opens ShopAuthActivity. Otherwise, status "1" with pay status "1" opens
                // ShopAuthPayActivity with the id and type, and status "1" with any other pay
                // status only shows a pending-review toast. Statuses "3" and "4" open the dial
                // dialog, and "2" or any other status does nothing.
                if(userDetial!=null){
                    if(userDetial.ca_id==null){
                        startActivity(new Intent(UserEditingActivity.this,ShopAuthActivity.class));
                    }else {
                        if(userDetial.ca_author_status.equals("1")){
                            if(userDetial.ca_author_pay_status.equals("1")){
                                Intent it = new Intent(this,ShopAuthPayActivity.class);
                                it.putExtra("ca_id",userDetial.ca_id);
                                it.putExtra("auth_type",userDetial.ca_author_type);
                                startActivity(it);
                            }else{
                                ToastUtils.showToast(this,"用户认证待审核，不能发布");
                            }
                        } else if(userDetial.ca_author_status.equals("3")){
                            //认证失败
                            showDialog("认证审核失败，请拨打400-1234-567联系客服","联系客服");
                        }else if(userDetial.ca_author_status.equals("4")){
                            //认证冻结
                            showDialog("认证冻结，请拨打400-1234-567联系客服","联系客服");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds a two-button dialog from dialog_alert_tip. setContentView comes after show because
     * AlertDialog installs its own layout when first shown, which would replace a view set
     * earlier. Off only dismisses, while confirm dismisses and opens the dialer with the support
     * number filled in, without placing the call.
     */
    private void showDialog(String ms,String bt) {
        AlertDialog mapDialog = new AlertDialog.Builder(this).create();
        mapDialog.show();
        View view = View.inflate(this, R.layout.dialog_alert_tip, null);
        mapDialog.setContentView(view);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView off = (TextView)view.findViewById(R.id.btn_off);
        TextView confirm = (TextView) view.findViewById(R.id.btn_confirm);
        tv_title.setText(ms);
        confirm.setText(bt);
        off.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mapDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mapDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                startActivity(intent);
            }
        });
    }



    private GenderDialog genderDialog;
    private UserModDialog userModDialog;
    private UserModDialog userModDialog1;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 188 is handled, and the full list of picked images
        // goes to the presenter's upload.
        if (resultCode == RESULT_OK && requestCode == 188) {//带回调
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

            LocalMedia item = images.get(0);

            getP().uploadImmage(images);//返回图片
            String path = item.getCutPath();
        }
    }

    @Override
    public void selectGender(int i) {
        getP().setUserGender(i);
    }

    private ShopUserDetial userDetial;
    /**
     * Keeps the detail for later taps on the authentication row and saves ca_name in UserCenter.
     * The label follows ca_author_status: null means not authenticated, "2" authenticated, "3"
     * failed and "4" frozen. For "1", the label reads unpaid when ca_author_pay_status is "1" and
     * pending review otherwise. Any other value leaves the label unchanged.
     */
    public void showUserInfo(ShopUserDetial userDetial) {
        this.userDetial = userDetial;
        UserCenter.setCa_name(userDetial.ca_name);
        if(this.userDetial.ca_author_status==null){
            tv_auth_res.setText("未认证");
        }else if(this.userDetial.ca_author_status.equals("2")){
            tv_auth_res.setText("已认证");
        }else if(this.userDetial.ca_author_status.equals("1")){
            if(this.userDetial.ca_author_pay_status.equals("1")){
                tv_auth_res.setText("未支付");
            }else {
                tv_auth_res.setText("待审核");
            }
        } else if(this.userDetial.ca_author_status.equals("3")){
            tv_auth_res.setText("认证失败");
        }else if(this.userDetial.ca_author_status.equals("4")){
            tv_auth_res.setText("认证冻结");
        }
    }
}
