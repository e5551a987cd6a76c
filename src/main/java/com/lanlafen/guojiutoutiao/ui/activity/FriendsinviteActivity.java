/*
 * Runs the invite-friends screen: it shows the user's invite code, how many friends they have
 * invited and what those invites earned, and rotates a list of notices in a small ticker. The
 * presenter's results come back through showData, and the share dialog reports the chosen channel
 * through sharingMethod. The ticker works as a loop: initData starts it, the two animation
 * listeners post messages to the handler, and the handler starts the next animation. The shared
 * fields inviteIndex and scroll_view_root_height drive that loop. onDestroy removes the queued
 * messages so the loop stops with the activity.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.ShareBean;
import com.lanlafen.guojiutoutiao.present.FriendsinvitePresent;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.SharePopDialog;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.SpannableClickable;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

public class FriendsinviteActivity extends XActivity<FriendsinvitePresent> implements SharePopDialog.ShareCallback {
    Toolbar                   toolbar;
    TextView                  tv_my_invite_code;//我的邀请码
    RoundImageView            iv_acavter1, iv_acavter2, iv_acavter3;
    TextView                  tv_invite_count;//已邀请人数
    TextView                  tv_invite_mjb_count;//邀请获得美酒币
    TextView                  tv_invite_notice;
    RelativeLayout            rel_status_bar;
    View                      view_invite_data;//好友信息
    View                      view_no_friend;
    View                      view_scroll_invite_notice;
    TextView                  tv_goto_invitelist;//邀请记录
    TextView                  tv_goto_money_strategy;//赚钱攻略
    private SharePopDialog    sharePopDialog;
    /**
     * Pixel height the ticker slides through. It stays 0 until initData sets it to 30dp, so the
     * animations must not start before initData runs.
     */
    private float             scroll_view_root_height = 0;
    /**
     * Position of the notice currently shown in DataUtils.getInviteNotice(). Only the AnimIn case
     * of the handler advances it, wrapping back to 0 at the end of the list.
     */
    private int               inviteIndex = 0;
    private static final int  AnimIn      = 0;
    private static final int  AnimOut     = 1;
    /**
     * Sets the text at inviteIndex and slides the ticker in from half its height below its resting
     * place over 400 ms. When the slide ends, the next slide-out is queued for 2000 ms later, so
     * each notice stays visible for about two seconds.
     */
    private              void noticeAnimIn() {
        TranslateAnimation mAnimation = new TranslateAnimation(0, 0, scroll_view_root_height / 2, 0);
        view_scroll_invite_notice.setAnimation(mAnimation);
        tv_invite_notice.setText(DataUtils.getInviteNotice().get(inviteIndex));
        //动画持续时间，单位是毫秒
        mAnimation.setDuration(400);
        //如果为true，说明动画执行完毕后，视图保持动画结束时的样式。
        // 如果为false则视图回到动画开始执行前的样式
        mAnimation.setFillAfter(true);

        //对动画设置监听
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.sendEmptyMessageDelayed(AnimOut, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAnimation.start();
    }

    /**
     * Slides the ticker up by its full height over 400 ms, which moves the current notice out of
     * view. When the slide ends, it posts AnimIn at once, so the next notice slides in straight
     * away.
     */
    private void noticeAnimOut() {
        //1.修改Y轴
        TranslateAnimation mAnimation = new TranslateAnimation(0, 0, 0, -scroll_view_root_height);
        view_scroll_invite_notice.setAnimation(mAnimation);
        //动画持续时间，单位是毫秒
        mAnimation.setDuration(400);
        //如果为true，说明动画执行完毕后，视图保持动画结束时的样式。
        // 如果为false则视图回到动画开始执行前的样式
        mAnimation.setFillAfter(true);

        //对动画设置监听
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.sendEmptyMessage(AnimIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mAnimation.start();
    }

    /**
     * Runs both ticker steps on the main thread. Each message first clears the old animation, and
     * setFillAfter would otherwise keep that animation's final offset applied. AnimIn advances the
     * index before sliding in: with three notices, index 2 becomes 3, which is reset to 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            view_scroll_invite_notice.clearAnimation();
            switch (msg.what) {
                case AnimIn:
                    inviteIndex = inviteIndex + 1;
                    if (inviteIndex >= DataUtils.getInviteNotice().size()) {
                        inviteIndex = 0;
                    }
                    noticeAnimIn();
                    break;
                case AnimOut:
                    noticeAnimOut();
                    break;

            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // The status bar and toolbar setup goes first so the layout is in place before any content
        // is filled in.
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        scroll_view_root_height = UIUtils.dp2pxf(30);
        // Notice 0 is shown without animation. The first AnimOut, 2000 ms later, starts the loop
        // that then rotates through the list.
        view_scroll_invite_notice.setVisibility(View.VISIBLE);
        tv_invite_notice.setText(DataUtils.getInviteNotice().get(inviteIndex));
        handler.sendEmptyMessageDelayed(AnimOut, 2000);
        // Asks the presenter for the invite details and the share URL. The invite details are
        // expected to arrive later through showData.
        getP().geDetailnew();
        getP().getUrl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friendsinvite;
    }


    @Override
    public FriendsinvitePresent newP() {
        return new FriendsinvitePresent();
    }

    /**
     * Fills in the invite summary from the server result. The invite code is always set. The
     * friend section and avatars change only when money, parsed as an int, is not zero, so a count
     * of 0 leaves the no-friend view as the layout defines it.
     */
    @SuppressLint("SetTextI18n")
    public void showData(ShareBean bean) {
        tv_my_invite_code.setText("我的邀请码: " + bean.getCcr_reg_code());
        int num = Integer.valueOf(bean.money);
        if (num != 0) {
            view_no_friend.setVisibility(View.GONE);
            view_invite_data.setVisibility(View.VISIBLE);
            tv_invite_count.setText("等" + bean.money + "人");
            // Each invite is worth 400 coins: for example, money "3" shows "等3人" and "1200美酒币".
            tv_invite_mjb_count.setText((400 * num) + "美酒币");
            // An item list of size 1 or 2 fills that many avatars. Any other size reads the first
            // three entries.
            if (bean.item.size() == 1) {
                iv_acavter1.setVisibility(View.VISIBLE);
                loadInviteAcavter(bean.item.get(0).ccr_avatar, iv_acavter1);
            } else if (bean.item.size() == 2) {
                iv_acavter1.setVisibility(View.VISIBLE);
                loadInviteAcavter(bean.item.get(0).ccr_avatar, iv_acavter1);
                iv_acavter2.setVisibility(View.VISIBLE);
                loadInviteAcavter(bean.item.get(1).ccr_avatar, iv_acavter2);
            } else {
                iv_acavter1.setVisibility(View.VISIBLE);
                loadInviteAcavter(bean.item.get(0).ccr_avatar, iv_acavter1);
                iv_acavter2.setVisibility(View.VISIBLE);
                loadInviteAcavter(bean.item.get(1).ccr_avatar, iv_acavter2);
                iv_acavter3.setVisibility(View.VISIBLE);
                loadInviteAcavter(bean.item.get(2).ccr_avatar, iv_acavter3);
            }
        }
    }

    /**
     * Loads an avatar only when the URL is non-empty. A fixed query suffix is appended to the URL,
     * and the same mipmap is passed for both Options images.
     */
    private void loadInviteAcavter(String avatar, ImageView imageView) {
        if (avatar != null && !TextUtils.isEmpty(avatar)) {
            ILFactory.getLoader().loadNet(imageView, avatar + "?imageView2/1/w/140/h/140", new ILoader.Options(R.mipmap.tupian_pengyou, R.mipmap.tupian_pengyou));
        }
    }

    /**
     * Shared click handler bound by the view binding class. Branches are chosen by view id, and
     * ids that are not listed do nothing.
     */
    public void viewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_invite_btn:
                showShareDialog();
                break;
            case R.id.tv_goto_invitelist:
                intent = new Intent(this, RecordsInviteFriendsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_goto_money_strategy:
                intent = new Intent(this, ShowWebActivity.class);
                intent.putExtra("title", "赚钱攻略");
                intent.putExtra("url", DataUtils.makeMoneyStrategy);
                intent.putExtra("isShare", false);
                startActivity(intent);
                break;
            case R.id.tv_right:
                // The AlertDialog is shown before its content view is replaced, because an
                // AlertDialog made with create() builds its own content when it is first shown,
                // and that would overwrite a view set earlier.
                final AlertDialog dialog = new AlertDialog.Builder(this).create();//创建对话框
                dialog.show();
                View dialogView = View.inflate(this, R.layout.dialog_invite_tip, null);
                dialog.setContentView(dialogView);
                TextView btn_confirm = dialogView.findViewById(R.id.btn_confirm); //找到确定按钮
                btn_confirm.setOnClickListener(new View.OnClickListener() {//确定按钮的响应事件
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;


        }
    }

    /**
     * Creates the share dialog once and registers this activity as its callback, then reuses the
     * same instance on later clicks. setWineCircleGone is called again after each show.
     */
    private void showShareDialog() {
        if (sharePopDialog == null) {
            sharePopDialog = new SharePopDialog(this);
            sharePopDialog.setShareCallback(this);
        }
        sharePopDialog.show();
        sharePopDialog.setWineCircleGone();
    }

    /**
     * Channel index 0 shares to WeChat friends, and any other value shares to WeChat Moments. The
     * presenter receives the ShareSDK platform name.
     */
    @Override
    public void sharingMethod(int ways) {
        getP().getShareModel(ways == 0 ? Wechat.NAME : WechatMoments.NAME);
    }

    private SpannableString setClickableSpan(String str) {
        SpannableString spannableString = new SpannableString(str);
        ClickableSpan clickableSpan = new SpannableClickable(context.getResources().getColor(R.color.white)) {
            @Override
            public void onClick(View widget) {

            }


        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(AnimIn);
        handler.removeMessages(AnimOut);
    }
}
