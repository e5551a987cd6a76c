/*
 * Shows the HTML string from the "content" extra in a WebView, under an immersive white status bar
 * and a toolbar. No presenter is created, and the back image closes the screen.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.Html5Webview;

/**
 * Static shop page that shows the HTML text passed in the "content" extra.
 */
public class ShopHtmlTexActivity extends XActivity {
    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    Html5Webview webview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_html_tex;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        // With a null base URL, relative links in the HTML resolve against about:blank. A missing
        // extra passes null as the data.
        webview.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
    }

    @Override
    public Object newP() {
        // Returning null means the screen runs without a presenter.
        return null;
    }

    /**
     * This handler catches only img_back; any other view id that reaches it does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
