/*
 * A menu dialog for the shop area, shown as a column on the left edge of the screen. onCreate sets
 * the layout, wires twelve menu views to onClick, and places the window at the left edge with
 * content width, full height and the AnimMenuPopLeft animation. Each tap first dismisses the
 * dialog and then starts the matching Activity from the stored context. Some taps add extras, such
 * as a publish type or the current user id from UserCenter. setUserInfo fills the header with the
 * avatar, name and counts, and shows the auth badge and the accounting entry only when
 * ca_author_status is "2".
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.chat.ui.MsgActivity;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopUserDetial;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsAddressctivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsBuyManageActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsLoveActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsSellManageActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGuoJiuShareActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishManageActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopUserDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.bank.AccountingStatisticsActivity;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

public class ShopMenuDialog extends Dialog implements View.OnClickListener {
    /**
     * Header views filled by setUserInfo; they are null until onCreate has run.
     */
    private RoundImageView img_avacter;
    private ImageView img_auth;
    private TextView tv_name, tv_user_atten, tv_user_follow;
    /**
     * Menu entries; all twelve send their taps to onClick, and view_account_atatistics is also
     * shown or hidden by setUserInfo.
     */
    private View view_shop_center, view_buy_manger, view_sell_manger, view_my_love, view_publish_goods, view_account_atatistics, view_need_nuy
            , view_invite_friend, view_center_msg, view_my_address, view_bussine_protol, view_certer_share;

    /**
     * The context passed to the constructor; every menu action starts its Activity from it.
     */
    private  Context mcontext;
    /**
     * Uses R.style.DialogTheme as the default theme.
     */
    public ShopMenuDialog(Context context) {
       this(context, R.style.DialogTheme);
    }

    public ShopMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mcontext=context;
    }

    /**
     * Delegates to the theme constructor with DialogTheme; cancelable and cancelListener are not
     * passed on.
     */
    protected ShopMenuDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        this(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guojiu_right_menu);
        img_avacter = findViewById(R.id.img_avacter);
        img_auth = findViewById(R.id.img_auth);
        tv_name = findViewById(R.id.tv_name);
        tv_user_atten = findViewById(R.id.tv_user_atten);
        tv_user_follow = findViewById(R.id.tv_user_follow);

        view_shop_center = findViewById(R.id.view_shop_center);
        view_shop_center.setOnClickListener(this);
        view_buy_manger = findViewById(R.id.view_buy_manger);
        view_buy_manger.setOnClickListener(this);
        view_sell_manger = findViewById(R.id.view_sell_manger);
        view_sell_manger.setOnClickListener(this);
        view_my_love = findViewById(R.id.view_my_love);
        view_my_love.setOnClickListener(this);
        view_publish_goods = findViewById(R.id.view_publish_goods);
        view_publish_goods.setOnClickListener(this);
        view_account_atatistics = findViewById(R.id.view_account_atatistics);
        view_account_atatistics.setOnClickListener(this);
        view_need_nuy = findViewById(R.id.view_need_nuy);
        view_need_nuy.setOnClickListener(this);
        view_invite_friend = findViewById(R.id.view_invite_friend);
        view_invite_friend.setOnClickListener(this);
        view_center_msg = findViewById(R.id.view_center_msg);
        view_center_msg.setOnClickListener(this);
        view_my_address = findViewById(R.id.view_my_address);
        view_my_address.setOnClickListener(this);
        view_bussine_protol = findViewById(R.id.view_bussine_protol);
        view_bussine_protol.setOnClickListener(this);
        view_certer_share = findViewById(R.id.view_certer_share);
        view_certer_share.setOnClickListener(this);

        // Gravity LEFT, together with WRAP_CONTENT width and MATCH_PARENT height, makes the menu a
        // full-height column at the left edge.
        getWindow().setWindowAnimations(R.style.AnimMenuPopLeft);
        getWindow().setGravity(Gravity.LEFT);//设置居左
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onClick(View v) {
        // Dismisses before the switch, so every tap closes the menu, including entries with no
        // action.
        dismiss();
        switch (v.getId()) {
            case R.id.view_my_love://我的关注
                mcontext.startActivity(new Intent(mcontext, ShopGoodsLoveActivity.class));
                break;
            case R.id.view_buy_manger://买家管理
                mcontext.startActivity(new Intent(mcontext, ShopGoodsBuyManageActivity.class));
                break;
            case R.id.view_center_msg://消息中心
                mcontext.startActivity(new Intent(mcontext, MsgActivity.class));
                break;
            case R.id.view_account_atatistics://账务统计
                mcontext.startActivity(new Intent(mcontext, AccountingStatisticsActivity.class));
                break;
            case R.id.view_certer_share://个人分享中心
                mcontext.startActivity(new Intent(mcontext, ShopGuoJiuShareActivity.class));
                break;
            case R.id.view_my_address://我的收货地址
                mcontext.startActivity(new Intent(mcontext, ShopGoodsAddressctivity.class));
                break;
            // Has no action apart from closing the menu.
            case R.id.view_bussine_protol:
                break;
            case R.id.view_invite_friend://邀请好友
                // Opens the web screen titled 邀请好友, with isShare false and a page address that has
                // the current user's id appended as usr_id.
                Intent showWebActivity = new Intent(mcontext, ShowWebActivity.class);
                showWebActivity.putExtra("title", "邀请好友");
                showWebActivity.putExtra("url", "https://c.app.example/invite/?origin=adr&usr_id=" + UserCenter.getCcr_id());
                showWebActivity.putExtra("isShare", false);
                mcontext.startActivity(showWebActivity);
                break;
            // view_need_nuy and view_publish_goods open the same ShopPublishManageActivity; the
            // pub_type string extra tells them apart, "2" here and "1" for 我的发布.
            case R.id.view_need_nuy://求购信息
                Intent manageActivity = new Intent(mcontext, ShopPublishManageActivity.class);
                manageActivity.putExtra("pub_type", "2");
                mcontext.startActivity(manageActivity);
                break;
            case R.id.view_publish_goods://我的发布
                Intent publishActivity = new Intent(mcontext, ShopPublishManageActivity.class);
                publishActivity.putExtra("pub_type", "1");
                mcontext.startActivity(publishActivity);
                break;
            case R.id.view_sell_manger://卖家管理
                mcontext.startActivity(new Intent(mcontext, ShopGoodsSellManageActivity.class));
                break;
            case R.id.view_shop_center://个人商城中心
                // Passes the current user's id as shop_user_id, so the detail screen opens on the
                // user's own shop.
                Intent centerActiivty = new Intent(mcontext, ShopUserDetialActivity.class);
                centerActiivty.putExtra("shop_user_id", UserCenter.getCcr_id());
                mcontext.startActivity(centerActiivty);
                break;
        }

    }

    /**
     * Uses views found in onCreate, so it must be called after the dialog has been created; detail
     * must not be null.
     */
    public void setUserInfo(ShopUserDetial detail) {

        // Loads the avatar from the network into the round image, passing R.mipmap.emptypicture
        // for both image arguments of ILoader.Options.
        ILFactory.getLoader().loadNet(img_avacter, detail.getAvatar(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));

        // Status "2" shows the badge and the accounting entry, and ca_author_type "1" then picks
        // the blue badge while any other type picks the yellow one. Any other status, including
        // null, hides both.
        if (detail.ca_author_status != null && detail.ca_author_status.equals("2")) {
            img_auth.setVisibility(View.VISIBLE);
            view_account_atatistics.setVisibility(View.VISIBLE);
            if (detail.ca_author_type.equals("1")) {
                img_auth.setImageResource(R.mipmap.gj_auth_blue);
            } else {
                img_auth.setImageResource(R.mipmap.gj_auth_yellow);
            }
        } else {
            img_auth.setVisibility(View.GONE);
            view_account_atatistics.setVisibility(View.GONE);
        }
        // The user name is passed through StringUtils.setPhoneData before it is displayed.
        tv_name.setText(StringUtils.setPhoneData(detail.getUserName()));
        // Each count follows its label and two spaces; for example, followNum 12 gives "关注  12".
        tv_user_atten.setText("关注  " + detail.followNum);
        tv_user_follow.setText("粉丝  " + detail.fansNum);

    }
}
