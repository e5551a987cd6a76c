/*
 * Exposes native actions to page JavaScript inside a WebView. Each @JavascriptInterface method
 * turns a call from the page into one of three things: an Intent for an app screen, a dial
 * request, or a call on the ShowCallBack the host sets. JSON sent by the page is parsed here in
 * three ways: into share fields, into a MediaItem that is routed by its type through
 * jumpDetailsPage and onAdJump, or into an action name that JsAction dispatches. The Context given
 * to the constructor starts every screen. setShowCallBack must be called before page actions that
 * only the host can handle, such as sharing, closing or address editing.
 */
package com.lanlafen.guojiutoutiao.utils.WebView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaAdItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.net.entity.shop.GoodsBean;
import com.lanlafen.guojiutoutiao.ui.activity.AdvertisingActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MediaPersonalCenterActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthPayActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopWithdrawActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.utils.JumpAppUtils;
import com.lanlafen.guojiutoutiao.utils.ParseUtil;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供网页 JS 调用的原生接口
 */

public class JavascricptAdvertising {
    /**
     * Starts every Intent built here; it stays null when the no-argument constructor is used.
     */
    private Context context;
    /**
     * Query parameters handed to StringUtils.setWebWeiwUrl. It is emptied at the start of the
     * calls that touch it, so entries from an earlier call are not carried over.
     */
    private Map<String,String> map=new HashMap<>();

    /**
     * Leaves context null, so any method that starts an activity throws a NullPointerException on
     * an instance built this way.
     */
    public JavascricptAdvertising() {
    }


    public JavascricptAdvertising(Context context) {
        this.context = context;
    }

    /**
     * @param url web资讯的广告跳转
     */
    @JavascriptInterface
    public void appToUrl(String url){
        // The page URL is rewritten by StringUtils.setWebWeiwUrl with the cleared map and "0". The
        // returned URL, not the raw one, is opened with an empty title.
        map.clear();
        String URL = StringUtils.setWebWeiwUrl(url, map, "0");
        Intent intent=new Intent(context,ShowWebActivity.class);
        intent.putExtra("url",URL);
        intent.putExtra("title","");
        context.startActivity(intent);
    }
    @JavascriptInterface
    public void appToNewUrl(String url){
        // Opens the URL exactly as given, without the StringUtils.setWebWeiwUrl rewrite that
        // appToUrl applies.
        Intent intent=new Intent(context,ShowWebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title","");
        context.startActivity(intent);
    }
    /**
     * @param url   解析跳转url
     * @param title 跳转后标题
     */
    @JavascriptInterface
    public void appToUrl(String url, String title) {
        // Same rewrite as the one-argument appToUrl, but the page title comes from the caller.
        map.clear();
        String URL = StringUtils.setWebWeiwUrl(url, map, "0");
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra("url", URL);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * @param webUrl 跳转地址
     * @param title  跳转后标题
     */
    @JavascriptInterface
    public void appToLocation(String webUrl, String title) {
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra("url", webUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * @param json 分享内容的 Json 字符串
     */
    @JavascriptInterface
    public void appToShare(final String json) {
        // optString returns an empty string for a missing key, so each fallback below applies
        // whether a key is absent or blank.
        String head = "", title = "", details, des, photo, url;
        try {
            JSONObject jsonObject = new JSONObject(json);
            head = jsonObject.optString("head");
            title = jsonObject.optString("title");
            // Example: {"head":"News","title":""} gives title "News"; a non-empty title always
            // wins over head.
            title = TextUtils.isEmpty(title) ? head : title;
            details = jsonObject.optString("context");
            des = jsonObject.optString("des");
            // des replaces context only when non-empty, so {"context":"C","des":""} keeps details
            // as "C".
            details = TextUtils.isEmpty(des) ? details : des;
            photo = jsonObject.optString("photo");
            url = jsonObject.optString("url");
            // Without a callback the parsed values are dropped. Malformed JSON goes to the catch,
            // and nothing is shared.
            if (showCallBack != null) {
                showCallBack.shareIt(title, details, photo, url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param recommendation 推荐理由
     * @param content        分享内容
     */
    @JavascriptInterface
    public void appToShare(String recommendation, String content, String photo, String url, String scheme) {
        // Values are passed on in a different order: content first, then url, photo,
        // recommendation and scheme.
        if (showCallBack != null) {
            showCallBack.shareType(content, url, photo, recommendation, scheme);
        }
    }

    @JavascriptInterface
    public void AppToInformationAuther(String authorId, String authorName) {
        Intent intent = new Intent(context, MediaPersonalCenterActivity.class);
        intent.putExtra("id", authorId);
        intent.putExtra("name", authorName);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void appToUrl2(String webUrl, final String title) {
        map.clear();
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra("title", title);
        // webUrl is appended to a fixed base that already ends in a slash, so it must be a
        // relative path. A leading slash on webUrl would produce a double slash. isShare is passed
        // as false.
        intent.putExtra("url",  "https://c.newsapp.example/"+webUrl);
        intent.putExtra("isShare", false);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void registerNow(String ca_id,String ca_state) {

        // TextUtils.isEmpty treats null and "" alike, so a page with no ca_id goes to
        // ShopAuthActivity. Any id goes to ShopAuthPayActivity, with ca_state sent under the key
        // "auth_type".
        if (TextUtils.isEmpty(ca_id)){
            Intent intent1 = new Intent(context, ShopAuthActivity.class);
            context.startActivity(intent1);
        }else{
            Intent intent1 = new Intent(context, ShopAuthPayActivity.class);
            intent1.putExtra("ca_id", ca_id);
            intent1.putExtra("auth_type", ca_state);
            context.startActivity(intent1);
        }

    }

    @JavascriptInterface
    public void applyCashNow(String balance) {
        map.clear();
        Intent intent = new Intent(context, ShopWithdrawActivity.class);
        // The balance text is forwarded as-is under "max_value"; no parsing or range check happens
        // here.
        intent.putExtra("max_value",balance);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void appToPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void appToDiscount(String title) {
        // Only a logged-out user is sent to login; for a logged-in user this call has no effect
        // here.
        if (!UserCenter.isLogIn()) {
            Intent intent = new Intent(context, LogInActivity.class);
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void appToShop(String shopId) {

    }

    @JavascriptInterface
    public void appToShopDel(String shopId) {

    }

    @JavascriptInterface
    public void appToItemDetail(String simId, String disId, String pgpId, String simName) {
        // Forwards to appGoto with disId and simId swapped into its parameter order, and an empty
        // string in place of pgpId.
        appGoto(disId,simId,"",simName);
    }

    @JavascriptInterface
    public void appGoto(String disId, String simId, String pgpId, String simName) {
    }

    /**
     * Implemented by the hosting screen to perform actions the page requests but this class cannot
     * do itself.
     */
    public interface ShowCallBack {
        void shareIt(String head, String title, String photo, String url);

        void shareType(String head, String title, String photo, String url, String type);

        void appfinsh();

        void addressAdd();

        void toLogin();

        void setPayInfo(String PAY_ORDER, String PAY_MONEY, String PAY_TYPE);

    }

    /**
     * Null until setShowCallBack is called. appToShare, appToLogin and the back actions skip the
     * callback while it is null, but changeAdd calls it directly.
     */
    private ShowCallBack showCallBack;
    public void setShowCallBack(ShowCallBack showCallBack) {
        this.showCallBack = showCallBack;
    }

    @JavascriptInterface
    public void appToLogin() {
        // The host is notified first, and the login screen opens whether or not a callback is set.
        if (showCallBack != null) {
            showCallBack.toLogin();
        }
        Intent intent = new Intent(context, LogInActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void appToblack() {
        // Same effect as appToBack; both end in the host's appfinsh.
        if (showCallBack != null) {
            showCallBack.appfinsh();
        }
    }

    @JavascriptInterface
    public void appToBack() {
        if (showCallBack != null) {
            showCallBack.appfinsh();
        }
    }

    @JavascriptInterface
    public void appSearch(String search) {
    }

    @JavascriptInterface
    public void appToBrowse(String data) {
        // Empty input is ignored, and so is JSON that ParseUtil returns as a null MediaItem.
        if (!TextUtils.isEmpty(data)){
            MediaItem bean = ParseUtil.getIns().parseFromJson(data, MediaItem.class);
            if (bean != null){
                jumpDetailsPage(bean);
            }
        }
    }
    //按资讯类型跳转到对应页面
    private void jumpDetailsPage(MediaItem item) {
        // Routes by fp_ait_type. 0 and 2 open the details screen, or a web page when the source
        // type is "2". 3 opens an ad or the original URL. Any other value opens nothing.
        int type = item.getFp_ait_type();
        String infoId = item.fp_id;
        if (type == 0) {
            // Starts as "" so the comparison below never runs on a null fp_source_type.
            String source_type="";
            if (!TextUtils.isEmpty(item.fp_source_type)){
                source_type = item.fp_source_type;
            }
            if (!TextUtils.isEmpty(source_type)&&source_type.equals("2")){
                Intent it=new Intent(context,ShowWebActivity.class);
                it.putExtra("url",item.setNumberLink());
                it.putExtra("data",item.fp_title);
                context.startActivity(it);
            }else {
                Intent intent = new Intent(context, InforDetailsActivity.class);
                intent.putExtra("id", infoId);
                // The type is sent as text; on this branch it is always "0".
                intent.putExtra("type", String.valueOf(type));
                context.startActivity(intent);
            }

        }else  if (type == 2) {
            Intent intent = new Intent(context, InforDetailsActivity.class);
            intent.putExtra("id", infoId);
            intent.putExtra("type", String.valueOf(item.fp_ait_type));
            context.startActivity(intent);

        } else  if (type == 3) {
            // An attached ad takes priority; otherwise fp_origin_url opens, with fp_title sent as
            // "data".
            if (item.homeAdvertItem != null){
                onAdJump(item.homeAdvertItem);
            }else{
                Intent intent = new Intent(context, ShowWebActivity.class);
                intent.putExtra("url", item.fp_origin_url);
                intent.putExtra("data", item.fp_title);
                context.startActivity(intent);
            }
        }
    }
    //广告跳转
    public void onAdJump(MeaiaAdItemBean homeAdvertItem) {
        if (homeAdvertItem!=null) {
            // A fresh local map shadows the field, so ad URLs never pick up parameters left from
            // the JavaScript calls.
            Map<String, String> map = new HashMap<String, String>();
            Intent intent = null;
            // adr_way must be non-null because each branch calls equals on it. A value matching
            // none of the four branches leaves intent null, so nothing starts.
            String way = homeAdvertItem.adr_way;//广告跳转方式: url, content, detail, shop
            if (way.equals("url")) {
                intent = new Intent(context, ShowWebActivity.class);
                map.put("ad_id", homeAdvertItem.adr_id);
                // A "?" is appended to adr_url before StringUtils.setWebWeiwUrl adds ad_id. For
                // example, adr_url ".../page" with adr_id "7" is passed as ".../page?" with the
                // map {ad_id=7}.
                String url = StringUtils.setWebWeiwUrl(homeAdvertItem.adr_url + "?", map);
                intent.putExtra("url", url);
                intent.putExtra("title", "");

                // The bundle repeats the title, background image and final URL under "data" for
                // the web screen.
                Bundle bundle = new Bundle();
                bundle.putString("title", homeAdvertItem.adr_title);
                bundle.putString("imageUrl", homeAdvertItem.getBgImageUrl());
                bundle.putString("url", url);
                intent.putExtra("data", bundle);
            } else if (way.equals("content")) {
                intent = new Intent(context, AdvertisingActivity.class);
                intent.putExtra("data", homeAdvertItem.getAdr_desc());
                intent.putExtra("type", "content");
                intent.putExtra("time", homeAdvertItem.adr_create_time);

            } else if (way.equals("detail")) {
                GoodsBean bean=new GoodsBean();
                bean.setSim_desc_content("");
                bean.setDsp_id("");
                bean.setSim_name("");
                bean.setSim_photo("");
                bean.setSim_id(homeAdvertItem.adr_product_id);
                // Opens a fixed page in the external browser through JumpAppUtils. intent stays
                // null, so the final start is skipped; the "shop" branch behaves the same way.
                JumpAppUtils.jumapBrowser("http://www.newsapp.example/consume.html");

            } else if (way.equals("shop")) {
                JumpAppUtils.jumapBrowser("http://www.newsapp.example/consume.html");
            }
            // Only the "url" and "content" branches set an intent.
            if (intent!=null) {
                context.startActivity(intent);
            }
        }
    }

    private void appToPayOrder(JSONObject obj){
    }

    private void changeAdd() {
        // Called without a null check, so setShowCallBack must have run before a changeAdd action
        // arrives.
        showCallBack.addressAdd();
    }

    /**JsAction
     *
     * @param str = {"action":"changeAdd","params":{}}
     */
    @JavascriptInterface
    public void JsAction(String str){
        try {
            // Expects {"action":name,"params":{...}}. When params is absent, data is null.
            JSONObject obj=new JSONObject(str);
            String action=obj.optString("action");
            JSONObject data=obj.optJSONObject("params");
            // Action names not listed fall through and do nothing. For example,
            // {"action":"appToBack"} ends in the host's appfinsh.
            switch (action){
                case "appToBack":
                    appToBack();
                    break;
                case "changeAdd":
                    changeAdd();
                    break;
                case "appToPayOrder":
                    appToPayOrder(data);
                    break;
            }
        } catch (Exception e) {
            // Any failure, including malformed JSON or a missing callback in changeAdd, is printed
            // and swallowed, so the page call returns normally.
            e.printStackTrace();
        }
    }
}
