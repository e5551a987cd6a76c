/*
 * Shows a screen that needs no incoming data: initData only styles the status bar and toolbar, and
 * the single bound action closes the activity.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;

public class ShopAuthCommitCompleteActivity extends XActivity {


    Toolbar toolbar;
    RelativeLayout rel_status_bar;

    @Override
    public void initData(Bundle bundle) {
        //toolbar
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);

    }


    /**
     * Takes no View, because the binding class calls it directly from the back view's listener.
     */
    public void Onclick() {
        finish();
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_auth_commit_complete;
    }

    @Override
    public Object newP() {
        return null;
    }

}
