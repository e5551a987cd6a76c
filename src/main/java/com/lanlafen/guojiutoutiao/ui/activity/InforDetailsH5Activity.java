/*
 * Shows an article or advert page in an Html5Webview. It loads the "url" extra and hands title,
 * url, action and ad data to InforDetailsH5Present. The page's JavaScript bridge calls back
 * through JavascricptAdvertising.ShowCallBack to share, close, request login or open comment
 * publishing. Sharing takes two steps: a request from the toolbar menu or from the page posts a
 * message to the handler, which opens SharePopDialog. The dialog's choice then arrives in
 * sharingMethod, which reuses or builds a share model and passes it to the presenter. The
 * shareModel field is the state carried between those two steps.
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

import butterknife.BindView;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.present.InforDetailsH5Present;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.PopCoinDailog;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.SharePopDialog;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.utils.WebView.JavascricptAdvertising;
import com.lanlafen.guojiutoutiao.widget.Html5Webview;

public class InforDetailsH5Activity extends XActivity<InforDetailsH5Present> implements SharePopDialog.ShareCallback, JavascricptAdvertising.ShowCallBack {

    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.webview)
    Html5Webview webview;

    /**
     * Value of the "action" extra that marks an advert page; the "data" bundle is read only for
     * this action.
     */
    public static final int ACTION_AD=1001;
    public static final int ACTION_INFOR_DATA=1002;

    private SharePopDialog sharePopDialog;

    /**
     * Created on the thread that builds the activity, so showShareDialog always runs on that
     * thread's looper, whichever thread sent the message.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showShareDialog();

        }
    };
    private MediaItem item_data;
    /**
     * Defaults to empty so the equals check in showShareDialog never meets null.
     */
    private String is_commen_list="";
    /**
     * Null means the share is built from the presenter's advert parameters. shareIt sets it when
     * the page supplies its own title, text, image and link.
     */
    private ShareModel shareModel;

    private PopCoinDailog popCoinDailog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_infor_details_h5;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setToolBarBlackLatout(toolbar,R.mipmap.ic_arrow_back_white_24dp);

        Intent intent = getIntent();
        String title=intent.getStringExtra("title");
        String url = intent.getStringExtra("url");

        if (intent.getStringExtra("is_commen_list")!=null){
            is_commen_list=intent.getStringExtra("is_commen_list");
        }

        item_data = (MediaItem)intent.getSerializableExtra("detial_data");

        // -1 when the extra is absent, which matches neither action constant.
        int action = intent.getIntExtra("action", -1);
        Bundle data=null;
        if (action==ACTION_AD){
            data=intent.getBundleExtra("data");
        }
        getP().setUrlAction(title,url,action,data);
        // With an empty url nothing is loaded and the JS bridge is not attached, although the
        // presenter has already received the values.
        if(!TextUtils.isEmpty(url)) {
            webview.setJS(this, new JavascricptAdvertising(this), this);
            webview.loadUrl(url);
        }
    }

    @Override
    public InforDetailsH5Present newP() {
        return new InforDetailsH5Present();
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.ad_right_menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.right:
                // Cleared so that a share started from the menu uses adAddShareParameters instead
                // of a model left over from an earlier page request.
                shareModel=null;
                handler.sendEmptyMessage(0);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 分享flog
     */
    private void showShareDialog(){
        if(sharePopDialog == null){
            sharePopDialog = new SharePopDialog(this);
            sharePopDialog.setShareCallback(this);
        }
        sharePopDialog.show();
        // Runs after show. For "yes" the dialog's wine-circle option is hidden.
        if(is_commen_list.equals("yes")){
            sharePopDialog.setWineCircleGone();
        }
    }

    @Override
    public void shareIt(String title, String shareMsg, String imgUrl, String url) {
        // The platform name argument is left empty here; sharingMethod fills it in once the user
        // picks a target in the dialog.
        shareModel = getP().assembleShareParameters(title,"",imgUrl,shareMsg,url);
        handler.sendEmptyMessage(0);
    }

    @Override
    public void shareType(String title, String shareMsg, String imgUrl, String url,String shareType) {
            if (!TextUtils.isEmpty(shareType)){
                // Example: shareType "1" selects WechatMoments, and any other non-empty value such
                // as "0" selects Wechat. This path shares at once, without the dialog.
                ShareModel shareModel = getP().assembleShareParameters(title,shareType.equals("1")? WechatMoments.NAME : Wechat.NAME,imgUrl,shareMsg,url);
                getP().getShareModel(shareModel);
            }

    }

    @Override
    public void appfinsh() {
        finish();
    }

    @Override
    public void setPayInfo(String payType, String Content, String Url) {

    }

    @Override
    public void addressAdd() {

    }

    @Override
    public void toLogin() {
        // Listens for the login event so the page can learn the user id once login completes.
        setEvent();
    }

    @Override
    public boolean useEventBus() {
        return super.useEventBus();
    }

    private void setEvent(){
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LogInMessage>() {
            @Override
            public void onEvent(LogInMessage pickResult) {

                if(pickResult.isLogin){
                    // Passes the id to the page's setUserId function as a quoted string. For
                    // example, an id of 42 becomes javascript:setUserId('42').
                    webview.loadUrl("javascript:setUserId('" + UserCenter.getCcr_id() + "')");
                }

            }
        });

    }

    /**
     *
     * @param type=0微信好友分享,type=1微信朋友圈分享
     * @param type=2点击评论跳转
     */
    @Override
    public void sharingMethod(int type) {

        // The comment jump needs the MediaItem passed as "detial_data"; without it the call does
        // nothing.
        if(type == 2){
            if (item_data==null){
                return;
            }

            // The publish screen opens only when jumpLogIn returns true.
            if (UserCenter.jumpLogIn(this)){

                Intent intent=new Intent(this,CirclePublishActivity.class);
                intent.putExtra("share_data",item_data);
                startActivity(intent);
            }

        }else{
            // Type 0 maps to Wechat and any other value that reaches here, such as 1, maps to
            // WechatMoments. This holds for a page-supplied model and for the advert parameters
            // alike.
            if(shareModel != null){
                shareModel.setShareName(type == 0? Wechat.NAME : WechatMoments.NAME);
                getP().getShareModel(shareModel);
            }else {
                getP().getShareModel(getP().adAddShareParameters(type == 0? Wechat.NAME : WechatMoments.NAME ));
            }


        }
    }

    /**
     * 用户红包正确show
     * @param titles
     * @param values
     */
    public void showIsKikeDialog(String titles,int values){
        // The dialog is made once and reused; later calls only update its title and coin value.
        if(popCoinDailog == null){
            popCoinDailog = new PopCoinDailog(this);

        }
        popCoinDailog.setTitle(titles);
        // The int becomes text by concatenation; for example, 20 becomes "20".
        popCoinDailog.setCoinValue(""+values);
        popCoinDailog.show();
    }


}
