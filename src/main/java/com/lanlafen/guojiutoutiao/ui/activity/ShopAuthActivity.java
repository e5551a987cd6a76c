/*
 * Lets the user pick an authentication path and starts the form flow for it. The enterprise and
 * user views each open ShopAuthIDInfoActivity with a fresh AuthCommitInfo whose ca_author_type is
 * "1" or "2", and another view opens the declaration page in ShowWebActivity. initData styles the
 * status bar and toolbar and then subscribes to the event bus. A BackfinishMessage with tag 2,
 * which ShopAuthContactInfoActivity posts after a successful submission, then closes this chooser.
 * The binding class routes every click to onClick.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AuthCommitInfo;
import com.lanlafen.guojiutoutiao.net.entity.tag.BackfinishMessage;

public class ShopAuthActivity extends XActivity {


    Toolbar toolbar;
    RelativeLayout rel_status_bar;

    @Override
    public void initData(Bundle bundle) {
        //toolbar
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        // Subscribing here lets a later screen in the flow close this chooser by posting a
        // message, without holding a reference to it.
        setEvent();

    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_enterprise:
                Intent intent = new Intent(this, ShopAuthIDInfoActivity.class);
                AuthCommitInfo commitInfo =new AuthCommitInfo();
                // ShopAuthContactInfoActivity compares this value with "1" to decide whether it
                // uploads four images (company, food, both card sides) or only the two card sides.
                commitInfo.ca_author_type = "1";
                intent.putExtra("auth_data",commitInfo);
                startActivity(intent);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.view_user:
                Intent intent2 = new Intent(this, ShopAuthIDInfoActivity.class);
                AuthCommitInfo commitInfo2 =new AuthCommitInfo();
                commitInfo2.ca_author_type = "2";
                intent2.putExtra("auth_data",commitInfo2);
                startActivity(intent2);
                break;
            case R.id.tv_scan_state:
                Intent intent3 = new Intent(this, ShowWebActivity.class);
                intent3.putExtra("title","账号认证声明");
                intent3.putExtra("url","https://headlines.example/strict/");
                intent3.putExtra("isShare",false);
                startActivity(intent3);
                break;
        }
    }

    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<BackfinishMessage>() {
            @Override
            public void onEvent(BackfinishMessage message) {
                // Tag 2 is the value ShopAuthContactInfoActivity posts once authentication
                // succeeds; messages with any other tag leave this screen open.
                if (message.getTag() ==2) {
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_auth;
    }

    @Override
    public Object newP() {
        // This screen has no presenter, so null is returned.
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
