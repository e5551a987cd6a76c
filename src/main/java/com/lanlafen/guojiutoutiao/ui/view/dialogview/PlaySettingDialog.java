/*
 * Centred dialog, built on BaseDialog, for choosing whether a traffic alert is shown every time or
 * once. initData sizes the radio group to two thirds of the screen width and checks the button
 * matching the stored UserCenter value. It then listens for changes, writes the new value back and
 * reports a label to OnSettingsCall. The cancel button only dismisses.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class PlaySettingDialog extends BaseDialog implements View.OnClickListener {
    private OnSettingsCall onSettingsCall;

    private Context context;

    public PlaySettingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Integer division runs first: a 1080-pixel screen gives 1080 / 3 * 2 = 720, and 1000
        // gives 333 * 2 = 666.
        int width = UIUtils.getScreenWidth(context) / 3 * 2;

        RadioGroup rgs_play_setting_select = findViewById(R.id.rgs_select);
        ViewGroup.LayoutParams layoutParams = rgs_play_setting_select.getLayoutParams();
        layoutParams.width = width;
        rgs_play_setting_select.setLayoutParams(layoutParams);


        RadioButton rb_every_reminder = findViewById(R.id.rb_every_reminder);
        RadioButton rb_remind_once = findViewById(R.id.rb_remind_once);

        String trafficAlert = UserCenter.getTrafficAlert();

        // Only the stored value "0" selects remind-once; any other value selects every-reminder.
        // Both buttons are set before the listener is attached, so the initial state writes
        // nothing back.
        rb_remind_once.setChecked(trafficAlert.equals("0"));
        rb_every_reminder.setChecked(!trafficAlert.equals("0"));

        ((TextView) findViewById(R.id.btn_cancel)).setOnClickListener(this);
        rgs_play_setting_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_every_reminder:
                        // The preference is saved even without a listener, but the dialog closes
                        // only when a listener is set.
                        UserCenter.setTrafficAlert("1");
                        if (onSettingsCall != null) {
                            onSettingsCall.onClick("每次提醒");
                            dismiss();
                        }
                        break;
                    case R.id.rb_remind_once:
                        UserCenter.setTrafficAlert("0");
                        if (onSettingsCall != null) {
                            onSettingsCall.onClick("提醒一次");
                            dismiss();
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void setStyle(int style) {

    }

    @Override
    public int setLayouWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_play_setting;
    }

    @Override
    public int getplace() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    public interface OnSettingsCall {
        void onClick(String content);
    }

    public void setOnSettingsCall(OnSettingsCall onSettingsCall) {
        this.onSettingsCall = onSettingsCall;
    }
}
