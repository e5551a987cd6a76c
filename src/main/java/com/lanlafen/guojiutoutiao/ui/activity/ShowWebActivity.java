/*
 * Shows a web page in an Html5Webview and handles sharing from both the toolbar menu and the
 * page's script bridge. initData reads the title, url, share flag, a comment-list marker and a
 * MediaItem from the intent and hands them to the presenter. It then loads the url with a
 * JavascricptAdvertising bridge attached. The share menu item and the bridge's shareIt both go
 * through the handler, which opens the SharePopDialog. The option picked there arrives in
 * sharingMethod, which shares the model built by shareIt, shares an ad model from the presenter,
 * or, for option 2, opens CirclePublishActivity with the MediaItem.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.present.ShowWebPresent;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.PopCoinDailog;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.SharePopDialog;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.utils.WebView.JavascricptAdvertising;
import com.lanlafen.guojiutoutiao.widget.Html5Webview;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ShowWebActivity extends XActivity<ShowWebPresent> implements SharePopDialog.ShareCallback, JavascricptAdvertising.ShowCallBack {

    /**
     * Assigned by ShowWebActivity_ViewBinding before initData uses it, as are webview and
     * text_title below.
     */
    Toolbar toolbar;

    Html5Webview webview;

    TextView text_title;

    /**
     * Values of the intent's action extra. Only ACTION_AD makes initData read the data bundle, but
     * the action, which is -1 when absent, is passed to the presenter in every case.
     */
    public static final int ACTION_AD = 1001;
    public static final int ACTION_INFOR_DATA = 1002;

    private SharePopDialog sharePopDialog;
    private ShareModel shareModel;
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so
     * sendEmptyMessage from any caller runs showShareDialog on that thread, whatever the message's
     * what value is.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            showShareDialog();//弹出分享框
        }

        ;
    };
    /**
     * Set to "yes" by the caller to hide the circle option in the share dialog; it stays empty
     * when the extra is missing, so equals is never called on null.
     */
    private String is_commen_list = "";
    private MediaItem item_data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        Intent intent = this.getIntent();
        String title = intent.getStringExtra("title");
        String path = intent.getStringExtra("url");
        this.isShare = intent.getBooleanExtra("isShare", true);
        if (intent.getStringExtra("is_commen_list") != null)
            this.is_commen_list = intent.getStringExtra("is_commen_list");

        // Null when the extra is absent; sharingMethod then ignores the add-to-circle option.
        this.item_data = (MediaItem) intent.getSerializableExtra("detial_data");

        int action = intent.getIntExtra("action", -1);
        Bundle bundle = null;
        if (action == ACTION_AD) {
            bundle = intent.getBundleExtra("data");
        }
        // Called even when the url is empty, so the presenter always receives the action and
        // bundle.
        getP().setUrlAction(title, path, action, bundle);

        // With no url the title stays unset and no bridge is attached, but the two clients below
        // are still installed.
        if (!TextUtils.isEmpty(path)) {
            text_title.setText(TextUtils.isEmpty(title) ? "" : title);
            // Passing this as the callback lets page script reach the ShowCallBack methods this
            // activity implements.
            this.webview.setJS(this, new JavascricptAdvertising(this), this);
            webview.loadUrl(path);
        }

        this.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false keeps every link loading inside this web view.
                return false;
            }
        });

        this.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {

                return super.onJsConfirm(webView, s, s1, jsResult);
            }
        });

        // The cookie sync manager has to be created before getInstance can return it; sync then
        // writes out the stored cookies.
        com.tencent.smtt.sdk.CookieSyncManager.createInstance(this);
        com.tencent.smtt.sdk.CookieSyncManager.getInstance().sync();

    }

    /**
     * Defaults to true and is overwritten in initData from the isShare extra. When it is false,
     * getOptionsMenuId returns 0 instead of the ad menu.
     */
    private boolean isShare = true;

    @Override
    public int getOptionsMenuId() {
        return isShare ? R.menu.ad_right_menu : 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.right) {
            // Clearing shareModel makes sharingMethod fall back to the presenter's ad parameters
            // for a share started from the menu.
            shareModel = null;
            handler.sendEmptyMessage(0);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ShowWebPresent newP() {
        return new ShowWebPresent();
    }

    private void showShareDialog() {
        if (sharePopDialog == null) {
            sharePopDialog = new SharePopDialog(this);
            sharePopDialog.setShareCallback(this);
        }
        sharePopDialog.show();

        // Called after show, so the circle option is hidden on every opening for a comment-list
        // page.
        if (is_commen_list.equals("yes")) {
            sharePopDialog.setWineCircleGone();
        }
    }

    @Override
    public void shareIt(String contentTitle, String url, String logoUrl, String content) {
        // Stores the page's share data with an empty platform name; sharingMethod fills in the
        // platform once the user picks friends or moments.
        shareModel = getP().assembleShareParameters(contentTitle, "", logoUrl, url, content);
        handler.sendEmptyMessage(0);
    }

    /**
     * 0：朋友，1：朋友圈
     *
     * @param type
     */
    @Override
    public void shareType(String contentTitle, String url, String logoUrl, String content, String type) {
        // Shares at once without the dialog: type "1" goes to moments and any other non-empty
        // value to friends, while a null or empty type does nothing.
        if (!TextUtils.isEmpty(type)) {
            ShareModel shareModel1 = getP().assembleShareParameters(contentTitle, type.equals("1") ? WechatMoments.NAME : Wechat.NAME, logoUrl, url, content);
            getP().getShareModel(shareModel1);

        }
    }

    @Override
    public void appfinsh() {
        finish();
    }
    @Override
    public void toLogin() {
        setEvent();
    }

    @Override
    public boolean useEventBus() {
        return super.useEventBus();
    }

    private void setEvent() {
        // Each call adds a subscription. Only an event with isLogin true acts, and it calls the
        // page's setUserId function with the current user id.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LogInMessage>() {
            @Override
            public void onEvent(LogInMessage loginevent) {
                if (loginevent.isLogin)
                    //登陆成功
                    webview.loadUrl("javascript:setUserId('"+ UserCenter.getCcr_id()+"')");
            }
        });
    }

    /**
     * 0:wenxin 1:wenxinzone 2:fenxianglizi
     *
     * @param i
     */
    @Override
    public void sharingMethod(int i) {
        // Option 2 needs both the MediaItem and a logged-in user; when jumpLogIn returns false, no
        // publish screen opens.
        if (i == 2) {
            //添加到圈子
            if (item_data == null)
                return;

            if (UserCenter.jumpLogIn(this)) {
                //登录 跳转发帖
                Intent intent = new Intent(this, CirclePublishActivity.class);
                intent.putExtra("share_data", item_data);
                startActivity(intent);
            }
        } else {
            // A model saved by shareIt takes priority and is reused with the chosen platform name;
            // for example, i = 1 sets the moments name.
            if (shareModel != null) {
                shareModel.setShareName(i == 0 ? Wechat.NAME : WechatMoments.NAME);
                getP().getShareModel(shareModel);
                return;
            }
            //广告推广
            ShareModel shareModel = getP().adAddShareParameters(i == 0 ? Wechat.NAME : WechatMoments.NAME);
            getP().getShareModel(shareModel);//实际分享
        }

    }

    private PopCoinDailog popCoinDailog;
    /**
     * One PopCoinDailog is reused across calls, and its title and coin text are updated before
     * each show; bns is shown as its decimal string, so 50 becomes "50".
     */
    public void showIsKikeDialog(String businessName ,int bns) {
        if(popCoinDailog == null){
            popCoinDailog = new PopCoinDailog(this);
        }
        popCoinDailog.setTitle(businessName);
        popCoinDailog.setCoinValue(bns+"");
        popCoinDailog.show();
    }

    @Override
    public void addressAdd() {
    }

    @Override
    public void setPayInfo(String info, String money, String ordernum) {
    }
}
