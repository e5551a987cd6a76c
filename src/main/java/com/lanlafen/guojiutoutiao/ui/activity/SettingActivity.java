/*
 * Drives the settings screen: traffic alert, version, cache size, push switch, font and play
 * dialogs, and logout. initData fills the labels and wires the push check box. Turning push on
 * resumes JPush but saves the choice only when system notifications are enabled; otherwise a
 * dialog sends the user to the app's system settings and sets isSetNotify. onResume checks that
 * flag once, saves true if notifications are now on, and resyncs the box with the saved value; the
 * font and play dialogs report back through onSizeContent and onClick(String).
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.base.MySupporApplication;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.FontDialog;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.PlaySettingDialog;
import com.lanlafen.guojiutoutiao.utils.APKVersionCodeUtils;
import com.lanlafen.guojiutoutiao.utils.DataCleanManager;
import com.lanlafen.guojiutoutiao.utils.NotificationsUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置
 */
public class SettingActivity extends XActivity implements FontDialog.OnFontSize, PlaySettingDialog.OnSettingsCall {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_out_login)
    TextView tv_out_login;
    @BindView(R.id.tv_font)
    TextView tv_font;
    @BindView(R.id.tv_wifi)
    TextView tv_wifi;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.cb_notice)
    CheckBox cb_notice;

    /**
     * Set only when the user leaves for system settings from the tip dialog, and read and cleared
     * in onResume.
     */
    private boolean isSetNotify=false;
    private FontDialog fontDialog;
    private PlaySettingDialog playSettingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        text_title.setText("设置");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        String position = UserCenter.getTrafficAlert();
        // A saved value of "0" shows the remind-once text, and any other value shows
        // remind-every-time; getTrafficAlert must not return null.
        tv_wifi.setText(position.equals("0") ? "提醒一次" : "每次提醒");
        String verName = APKVersionCodeUtils.getVerName(MySupporApplication.getContext());
        tv_version.setText(verName);
        //清理缓存
        try {
            // A failure to size the cache is only logged, leaving tv_cache with its layout text.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(MySupporApplication.getContext());
            tv_cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //推送
        cb_notice.setChecked(UserCenter.getJPUSH());
        cb_notice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                JPushInterface.resumePush(MySupporApplication.getContext());
                // Push is resumed before the permission check, but the saved preference stays
                // unchanged until notifications are enabled.
                if (NotificationsUtils.isNotificationEnabled(this)){
                    UserCenter.setJPUSH(isChecked);
                }else {
                    getNotifyManager();
                }
            }else {
                UserCenter.setJPUSH(isChecked);
                JPushInterface.stopPush(MySupporApplication.getContext());
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume; clearing the flag makes the check happen once per trip to
        // system settings.
        if (isSetNotify){
            isSetNotify=false;
            if (NotificationsUtils.isNotificationEnabled(this)){
                UserCenter.setJPUSH(true);
            }
            // If notifications are still off, the saved value is unchanged and the box flips back
            // to it, which fires the change listener again with false.
            cb_notice.setChecked(UserCenter.getJPUSH());
        }

        super.onResume();
    }

    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_edit://个人资料
                intent = new Intent(this, UserEditingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_out_login://退出登录
                // Logout clears the stored user, posts LogInMessage(false) on the bus, signs off
                // analytics and the chat client, then closes the screen.
                UserCenter.removeUser();
                BusProvider.getBus().post(new LogInMessage(false));
                MobclickAgent.onProfileSignOff();
                EMClient.getInstance().logout(true);
                finish();
                break;
            case R.id.lin_font://字体
                // The font dialog opens only when jumpLogIn returns true; the wifi dialog below
                // has no such gate.
                if (UserCenter.jumpLogIn(this)) {
                    if (fontDialog == null) {
                        fontDialog = new FontDialog(this);
                        fontDialog.setOnFontSize(this);
                    }
                    fontDialog.show();
                }
                break;
            case R.id.lin_wifi://wifi
                if (playSettingDialog == null) {
                    playSettingDialog = new PlaySettingDialog(this);
                    playSettingDialog.setOnSettingsCall(this);
                }
                playSettingDialog.show();
                break;
            case R.id.lin_cache://清理缓存
                // The cache is cleared on a background thread, while the label is set to "0k" at
                // once without waiting for the clear to finish.
                new Thread() {
                    @Override
                    public void run() {
                        DataCleanManager.clearAllCache(MySupporApplication.getContext());
                    }
                }.start();
                tv_cache.setText("0k");
                break;
        }
    }


    @Override
    public void onSizeContent(int position) {
        // The return value of getPosoin is dropped here; only its label change takes effect.
        getPosoin(position);
    }

    /**
     * Maps a font size to a label and an index: 13, 17, 21 and 25 give 0 to 3, so 21 shows the
     * large label and returns 2. Any other size shows the medium label but returns 0, unlike 17,
     * which returns 1.
     */
    private int getPosoin(int f) {
        switch (f) {
            case 13:
                tv_font.setText("小");
                return 0;
            case 17:
                tv_font.setText("中");
                return 1;
            case 21:
                tv_font.setText("大");
                return 2;
            case 25:
                tv_font.setText("特大");
                return 3;
            default:
                tv_font.setText("中");
                return 0;
        }
    }


    @Override
    public void onClick(String timr) {
        tv_wifi.setText(timr);
    }

    public void getNotifyManager() {

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        View inflate = View.inflate(this, R.layout.dialog_tip, null);

        // setContentView is called after show() and replaces the dialog's content with the
        // dialog_tip layout.
        dialog.setContentView(inflate);
        TextView btn_confirm = (TextView) inflate.findViewById(R.id.btn_confirm);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                isSetNotify = true;
                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // SDK 9 and above open the app details screen for this package, while older
                // versions open the settings class with the package name as an extra.
                if (Build.VERSION.SDK_INT >= 9) {
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings",
                            "com.android.settings.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName",
                            getPackageName());
                }
                startActivity(localIntent);
            }
        });

        TextView btn_off = (TextView) inflate.findViewById(R.id.btn_off);

        btn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                // Declining restores the box to the saved push value, which undoes the unsaved
                // check.
                cb_notice.setChecked(UserCenter.getJPUSH());
            }
        });

    }
}
