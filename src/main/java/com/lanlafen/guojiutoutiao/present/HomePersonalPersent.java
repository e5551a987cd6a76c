/*
 * Drives the "Me" tab. getAdapterPer builds the menu adapter and keeps the hosting activity; every
 * other method uses both, so it has to run first. Row taps and the four first-row buttons both go
 * through openMenu, which opens web pages or screens and sends logged-out users through the login
 * check where needed. getUserData and getWallNu start independent requests for circle counts,
 * invite code, cash, coins and unread count. Each request pushes its result to the fragment or
 * adapter on its own, and failures are silently dropped.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.MsgBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleUserBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.PersonFunBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.ShareBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.WalletBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.DailyTaskBean;
import com.lanlafen.guojiutoutiao.ui.activity.FeedbackActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InfoAttentionActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MeadiaFootprintActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MeadiaLovewListActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MeaiaCommListActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MsgListActivity;
import com.lanlafen.guojiutoutiao.ui.activity.OnActivity;
import com.lanlafen.guojiutoutiao.ui.activity.SettingActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.activity.WealthActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.HomePersonalAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.HomePersonalFragment;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.JumpAppUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

/**
 * "Me" tab: header numbers (circle counts, invite code, cash, coins, unread messages) and the
 * dispatch of the menu rows and of the four buttons of the first row.
 */
public class HomePersonalPersent extends XPresent<HomePersonalFragment> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private HomePersonalAdapter adapterPer;
    private FragmentActivity activity;
    /**
     * Last unread count fetched; openMenu hands it to the message centre. It is reset to 0 on
     * logout.
     */
    private int unReadCount;

    /**
     * Stores the activity used for every Intent and login check, then wires this presenter as both
     * the row and the child-view listener.
     */
    public HomePersonalAdapter getAdapterPer(FragmentActivity activity) {
        this.activity = activity;
        adapterPer = new HomePersonalAdapter(DataUtils.getPersonalData(), activity);
        adapterPer.setOnItemClickListener(this);
        adapterPer.setOnItemChildClickListener(this);
        return adapterPer;
    }

    /**
     * The menu depends on the login state (row 109), so it is rebuilt after login and logout.
     */
    public void refreshPersonAdapter() {
        adapterPer.setNewData(DataUtils.getPersonalData());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each row item is a PersonFunBean, and its id picks the action in openMenu.
        openMenu(((PersonFunBean) adapter.getItem(position)).id);
    }

    /**
     * The first row's buttons: favourites, followed authors, my comments, history.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.lin_one:
                openMenu(PersonFunBean.My_love);
                break;
            case R.id.lin_two:
                openMenu(PersonFunBean.My_attention);
                break;
            case R.id.lin_three:
                openMenu(PersonFunBean.My_comment);
                break;
            case R.id.lin_four:
                openMenu(PersonFunBean.My_foot_print);
                break;
        }
    }

    /**
     * Ids that match no case do nothing. The message centre, like the other start(..., true)
     * targets, opens only when UserCenter.jumpLogIn returns true. Setting and "on" open without
     * that check.
     */
    private void openMenu(int id) {
        switch (id) {
            case PersonFunBean.apply_wtiter:
                openWeb("申请作家号", DataUtils.applay_writer);
                break;
            case PersonFunBean.Make_money_strategy:
                openWeb("赚钱攻略", DataUtils.makeMoneyStrategy);
                break;
            case PersonFunBean.Mall:
                JumpAppUtils.jumapTwoCups();
                break;
            case PersonFunBean.Wealth:
                start(WealthActivity.class, true);
                break;
            case PersonFunBean.My_message:
                // Done inline instead of through start() because the Intent has to carry
                // unReadCount.
                if (UserCenter.jumpLogIn(activity)) {
                    Intent intent = new Intent(activity, MsgListActivity.class);
                    intent.putExtra("unReadCount", unReadCount);
                    activity.startActivity(intent);
                }
                break;
            case PersonFunBean.My_love:
                start(MeadiaLovewListActivity.class, true);
                break;
            case PersonFunBean.My_attention:
                start(InfoAttentionActivity.class, true);
                break;
            case PersonFunBean.My_comment:
                start(MeaiaCommListActivity.class, true);
                break;
            case PersonFunBean.My_foot_print:
                start(MeadiaFootprintActivity.class, true);
                break;
            case PersonFunBean.customer_edback:
                start(FeedbackActivity.class, true);
                break;
            case PersonFunBean.Setting:
                start(SettingActivity.class, false);
                break;
            case PersonFunBean.on:
                start(OnActivity.class, false);
                break;
        }
    }

    /**
     * The check short-circuits, so jumpLogIn is called only for targets that need login.
     */
    private void start(Class<?> target, boolean needLogin) {
        if (!needLogin || UserCenter.jumpLogIn(activity)) {
            activity.startActivity(new Intent(activity, target));
        }
    }

    private void openWeb(String title, String url) {
        Intent intent = new Intent(activity, ShowWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Header data of the logged-in user. On the first load the cash and coin numbers and the unread
     * count come from onResume (getWallNu); later loads (login, profile change) fetch them here too.
     * Logged out, only the unread badge is cleared.
     */
    public void getUserData(boolean isInit) {
        if (!UserCenter.isLogIn()) {
            unReadCount = 0;
            // Clears the badge with empty text; the circle, invite and wallet requests are skipped
            // entirely.
            adapterPer.setResetReadCount("");
            return;
        }
        if (!isInit) {
            getWallNu();
        }
        // The circle and invite requests run on every logged-in load, including the first one.
        getCircleUserData();
        getInviteCode();
    }

    private void getCircleUserData() {
        RequestParams request = new RequestParams("com.api.circle.userInfo");
        // The user's own id goes in both as the viewed user and as the follower.
        request.setData("user_id", UserCenter.getCcr_id());
        request.setData("follow_id", UserCenter.getCcr_id());
        Api.getGankService().getCircleUserInfo(request.getParamsString())
                .compose(XApi.<BaseModel<CircleUserBean>>getApiTransformer())
                .compose(XApi.<BaseModel<CircleUserBean>>getScheduler())
                .compose(getV().<BaseModel<CircleUserBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<CircleUserBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<CircleUserBean> model) {
                        // A reply without data leaves the header as it was; a failure does the
                        // same, since onFail is empty.
                        if (model.getData() != null) {
                            getV().showHeaderCircleData(model.getData());
                        }
                    }
                });
    }

    /**
     * Shows the stored invite code at once, then the one from the share info, which is stored.
     */
    private void getInviteCode() {
        // Showing the cached code first keeps the header filled while the request runs. A fresh
        // code from the server then overwrites both the cache and the view.
        if (!UserCenter.getCcrRegCode().isEmpty()) {
            getV().showInviteCode(UserCenter.getCcrRegCode());
        }
        RequestParams params = new RequestParams("com.api.app.getShare.info");
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService().getShareDesc(params.getParamsString())
                .compose(XApi.<BaseModel<ShareBean>>getApiTransformer())
                .compose(XApi.<BaseModel<ShareBean>>getScheduler())
                .compose(getV().<BaseModel<ShareBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ShareBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<ShareBean> model) {
                        if (model.getData() != null && model.getData().ccr_reg_code != null) {
                            UserCenter.setCcrRegCode(model.getData().ccr_reg_code);
                            getV().showInviteCode(model.getData().ccr_reg_code);
                        }
                    }
                });
    }

    /**
     * Cash balance (same request as the wallet screen), coin balance (same as the coin
     * wallet) and the unread count. Nothing is loaded while logged out.
     */
    public void getWallNu() {
        if (!UserCenter.isLogIn()) {
            return;
        }
        // The unread count is refreshed together with the balances, so each onResume updates the
        // badge too.
        getUnReadCount();
        RequestParams wallet = new RequestParams("com.api.v1.wallet.showBalance");
        // This request is keyed by the mobile number rather than the ccr id, for both user_id and
        // customer_id.
        wallet.setData("user_id", UserCenter.getCcr_mobile());
        wallet.setData("customer_id", UserCenter.getCcr_mobile());
        Api.getGankService().getWallet(wallet.getParamsString())
                .compose(XApi.<BaseModel<WalletBean>>getApiTransformer())
                .compose(XApi.<BaseModel<WalletBean>>getScheduler())
                .compose(getV().<BaseModel<WalletBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<WalletBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<WalletBean> model) {
                        if (model.getData() != null) {
                            getV().showWalletNu(model.getData().cw_balance);
                        }
                    }
                });
        RequestParams coin = new RequestParams("com.api.v1.winepower.getwinepower");
        coin.setData("user_id", UserCenter.getCcr_id());
        Api.getGankService().getCheckIn(coin.getParamsString())
                .compose(XApi.<BaseModel<DailyTaskBean>>getApiTransformer())
                .compose(XApi.<BaseModel<DailyTaskBean>>getScheduler())
                .compose(getV().<BaseModel<DailyTaskBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<DailyTaskBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<DailyTaskBean> model) {
                        if (model.getData() != null) {
                            // The coin view is made VISIBLE only once a balance has arrived.
                            getV().showCoinNu(model.getData().getT_power(), View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Number of unread interaction messages, shown as a badge on the "我的消息" row and passed
     * to the message centre, which then marks them read.
     */
    public void getUnReadCount() {
        RequestParams params = new RequestParams("com.api.v1.circle.getUserPush");
        params.setData("ccr_id", UserCenter.getCcr_id());
        // Asks for unread (is_read 0) messages of type 1. Only the total count is used, so one
        // item per page keeps the reply small.
        params.setData("type", "1");
        params.setData("is_read", "0");
        params.setData("limit", 1);
        params.setData("page", 1);
        Api.getGankService().getMsgList(params.getParamsString())
                .compose(XApi.<BaseModel<MsgBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MsgBean>>getScheduler())
                .compose(getV().<BaseModel<MsgBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MsgBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<MsgBean> model) {
                        // A reply without data counts as 0. A failure keeps the previous count.
                        unReadCount = model.getData() == null ? 0 : model.getData().count;
                        // Zero becomes empty text, so the badge shows nothing. For example, count
                        // 3 shows "3".
                        adapterPer.setUnReadCount(unReadCount == 0 ? "" : String.valueOf(unReadCount));
                    }
                });
    }
}
