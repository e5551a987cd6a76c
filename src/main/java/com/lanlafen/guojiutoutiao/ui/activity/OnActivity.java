/*
 * Shows an about screen. initData sets the title and back toolbar, then initview finds three rows
 * and a version label by id, makes the activity their click listener and prints the installed
 * version name. onClick routes row taps: two rows open ShowWebActivity with a fixed url extra and
 * an empty title, and the third opens FeedbackActivity only when UserCenter.jumpLogIn returns
 * true. No presenter is used, so newP returns null.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class OnActivity extends XActivity implements View.OnClickListener {
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void initData(Bundle savedInstanceState) {
        text_title.setText("关于");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        initview();
    }

    /**
     * Uses findViewById rather than bindings, so these ids must be in activity_on; a null result
     * would make the setOnClickListener calls throw NullPointerException.
     */
    private void initview() {
        TextView tv_lanlafen = (TextView) findViewById(R.id.tv_lanlafen);

        RelativeLayout rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
        RelativeLayout rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
        RelativeLayout rl_4 = (RelativeLayout) findViewById(R.id.rl_4);

        rl_2.setOnClickListener(this);
        rl_3.setOnClickListener(this);
        rl_4.setOnClickListener(this);

        tv_lanlafen.setText("当前版本" + getVersionCode());

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_2:
                intent = new Intent(this, ShowWebActivity.class);
                intent.putExtra("url", "http://admin.portal.example/recruit.html");
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.rl_3:
                intent = new Intent(this, ShowWebActivity.class);
                intent.putExtra("url", "http://admin.portal.example/user_service.html");
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.rl_4:
                // jumpLogIn gates the feedback screen on its boolean result, and when it is false
                // nothing is started here.
                if (UserCenter.jumpLogIn(this)) {
                    startActivity(new Intent(this, FeedbackActivity.class));
                }
                break;
        }
    }


    /**
     * 获取应用程序版本名称信息
     */
    private String getVersionCode() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        // This default is kept if looking up the app's own package throws NameNotFoundException.
        // Despite the method's name, it returns versionName, not versionCode.
        String versionName = "0.0.0";
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_on;
    }

    @Override
    public Object newP() {
        return null;
    }

}
