/*
 * Shows a message as HTML in a WebView, taking it either straight from the launching Intent or
 * through the presenter. The "type", "data" and "time" extras choose the path. With type
 * "content", the data extra is the HTML body itself. Otherwise data goes to the presenter's
 * getMsgDataList, and showMsgContent is the public way to show a title and body later. Both paths
 * pass the body through getNewContent, which rewrites every img tag to fit the view width before
 * loading.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.AdvertisingPresent;
import com.lanlafen.guojiutoutiao.widget.Html5Webview;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

//广告信息界面
public class AdvertisingActivity extends XActivity<AdvertisingPresent> {

    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.webview)
    Html5Webview webview;

    @Override
    public void initData(Bundle savedInstanceState) {

        text_title.setText("消息");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        inidata();
    }

    //type为content时直接显示传入的内容，否则按data请求消息内容
    private void inidata() {
        String data = getIntent().getStringExtra("data");
        String type = getIntent().getStringExtra("type");
        String time = getIntent().getStringExtra("time");
        if (!TextUtils.isEmpty(type) && type.equals("content")) {
            showWebView(getNewContent(data));
            if (!TextUtils.isEmpty(time)) {
                // Cuts the last two characters off the time text: a 10-character value keeps its
                // first 8, and a one- or two-character value keeps only its first character.
                tv_time.setText(time.substring(0, time.length() > 2 ? time.length() - 2 : 1));
            }
            // The inline path has no title, so the title view is hidden.
            text_title.setVisibility(View.GONE);
        } else {
            getP().getMsgDataList(data);
        }
    }

    /**
     * 显示文本的内容
     */
    private void showWebView(String data) {
        final String newContent = getNewContent(data);
        webview.loadData(data, "text/html", "UTF-8");
        // With a null base URL, relative links inside the HTML have nothing to resolve against.
        webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        webview.requestFocus();
    }

    private String getNewContent(String htmltext) {

        // Null or empty input is parsed as an empty string, giving an empty document rather than
        // an exception.
        Document doc = Jsoup.parse(TextUtils.isEmpty(htmltext) ? "" : htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Width 100% with auto height lets each image shrink to the WebView width while
            // keeping its aspect ratio.
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK", doc.toString());
        return doc.toString();
    }


    /**
     * Shows the given title in the toolbar and the body through the same image rewrite as the
     * inline path.
     */
    public void showMsgContent(String title, String data) {
        text_title.setText(title);
        showWebView(getNewContent(data));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertising;
    }

    @Override
    public AdvertisingPresent newP() {
        return new AdvertisingPresent();
    }
}
