/*
 * Shows a static statement screen whose layout is activity_guojiu_auth_statement, applying the
 * white immersive status bar and toolbar setup on start. Its only action is the back button, which
 * closes the screen.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;

public class ShopAuthStatementActivity extends XActivity {
    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar,0,null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_auth_statement;
    }

    @Override
    public Object newP() {
        return null;
    }
    /**
     * Only img_back is wired to this handler; any other id falls through with no effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

        }
    }
}
