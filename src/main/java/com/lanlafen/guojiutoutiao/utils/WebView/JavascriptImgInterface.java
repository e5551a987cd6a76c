/*
 * Bridges page JavaScript in a WebView to the app. Some calls open screens directly: the dialer,
 * login or a web page. Title, share, favourite, back and cart-count updates are forwarded to the
 * WebViewOnClick the host sets with setOnclickJs. Several shop actions only send a logged-out user
 * to login and otherwise return without acting. setOnclickJs must run before the page triggers any
 * forwarded call, because those methods call the listener without a null check.
 */
package com.lanlafen.guojiutoutiao.utils.WebView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JavascriptImgInterface {
    private Context context;
    /**
     * Null until setOnclickJs is called; every forwarding method assumes it has been set.
     */
    private WebViewOnClick webViewOnClick;

    public JavascriptImgInterface(Context context) {
        this.context = context;
    }
    @JavascriptInterface
    public void appToPhone(String phone) {
        // ACTION_DIAL only fills the number into the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
    @JavascriptInterface
    public void appToDiscount(String des) {
        // Logged-in users get no action here; only logged-out users are redirected to login.
        if (!UserCenter.isLogIn()) {
            context.startActivity(new Intent(context, LogInActivity.class));
        }
    }
    @JavascriptInterface
    public void appUpdateHeadStatus(String title){
        webViewOnClick.onTitleStatus(title);
    }
    /**
     * 未登录时跳转到登录页
     * @param itemId   商品编号(id)
     */
    @JavascriptInterface
    public void appToShopPay(String itemId) {
        if (!UserCenter.isLogIn()) {
            context.startActivity(new Intent(context, LogInActivity.class));
        }
    }

    /**
     * Host-side handlers for the updates the page pushes: title, share, favourite state, back and
     * cart count.
     */
    public interface WebViewOnClick {
        void onTitleStatus(String title);
        void onShare(String recommendation, String content, String photo);

        void onCollectionType(String type);

        void onBack();

        void CartNumber(String number);
    }

    public void setOnclickJs(WebViewOnClick webViewOnClick) {
        this.webViewOnClick = webViewOnClick;
    }

    @JavascriptInterface
    public void appToLocation(String str) {
        // Uses a fresh empty map with the two-argument StringUtils.setWebWeiwUrl. The rewritten
        // URL is opened with an empty "data" extra.
        Map<String, String> map = new HashMap<>();
        String myWebUrl = StringUtils.setWebWeiwUrl(str, map);
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra("url", myWebUrl);
        intent.putExtra("data", "");
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void appToUrl(String str) {
        // Delegates to appToUrl2 with an empty title.
        appToUrl2(str, "");
    }

    /**
     * 收集轮播图片地址
     */
    @JavascriptInterface
    public void lunboImg(String[] images, String url) {
        List<String> imgUrl = new ArrayList<>();
        for (int j = 0; j < images.length; j++) {
            String imgUrltemp = images[j];
            imgUrl.add(imgUrltemp);
            if (url.equals(imgUrltemp)) {

            }
        }
    }

    @JavascriptInterface
    public void appToLogin() {
        Intent intent = new Intent(context, LogInActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void appToShare(String recommendation, String content, String type) {
        // The third argument, named type here, reaches the listener in the parameter named photo.
        webViewOnClick.onShare(recommendation, content, type);
    }
    @JavascriptInterface
    public void appUpdateIsFav(String isCollection) {
        webViewOnClick.onCollectionType(isCollection);
    }
    @JavascriptInterface
    public void appToBack(String backType) {
        // backType does not affect the outcome; every call maps to the same onBack.
        webViewOnClick.onBack();
    }
    @JavascriptInterface
    public void appUpdeCartNumber(String cartNumber) {
        webViewOnClick.CartNumber(cartNumber);
    }
    @JavascriptInterface
    public void appToAddress(String _name, String _phone, String _province, String _city, String _county, String _detailAddress ) {

    }

    @JavascriptInterface
    public void appToShopAlbumLs(String ca_id,String ca_name) {
        // Like appToMyCart and appToShopPay, this only redirects a logged-out user to login.
        if (!UserCenter.isLogIn()) {
            context.startActivity(new Intent(context, LogInActivity.class));
        }
    }

    @JavascriptInterface
    public void appToAlbumLDetail(String id,String title,String data) {
    }

    @JavascriptInterface
    public void appToShopDel(String ca_id) {
    }

    @JavascriptInterface
    public void appToItemDetail(String dspId, String simId, String data) {
    }

    @JavascriptInterface
    public void appToUrl2(String webUrl, String title) {
    }

    @JavascriptInterface
    public void appSearch(String data) {
    }

    @JavascriptInterface
    public void appToMyCart(String ca_id) {
        if (!UserCenter.isLogIn()) {
            context.startActivity(new Intent(context, LogInActivity.class));
        }
    }
}
