/*
 * A share and more-actions dialog with five action rows and a button that closes it. initData
 * wires every row to onClick. A tap on a row sends that row's int code to
 * OnShareClick.onEventClick and then dismisses. The codes are the public constants declared here,
 * so callers switch on these values rather than on view ids.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanlafen.guojiutoutiao.R;

public class ShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * These five values, 0 through 4, are the only codes onEventClick receives from this dialog;
     * SharePopDialog uses its own separate numbering.
     */
    public final static int circleFriends = 0;//朋友圈
    public final static int weChat = 1;//微信
    public final static int fontSetting = 2;//字体设置
    public final static int report = 3;//举报
    public final static int winecircle = 4;//酒圈

    private OnShareClick onShareClick;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Views are looked up in initData, after the layout from getLayoutId is in place.
        LinearLayout lin_circle_friends = (LinearLayout) findViewById(R.id.lin_circle_friends);
        LinearLayout lin_circle = (LinearLayout) findViewById(R.id.lin_circle);
        LinearLayout lin_wine_circle = (LinearLayout) findViewById(R.id.lin_wine_circle);
        LinearLayout lin_font = (LinearLayout) findViewById(R.id.lin_font);
        LinearLayout lin_report = (LinearLayout) findViewById(R.id.lin_report);
        Button btn_ok = (Button) findViewById(R.id.btn_ok);

        lin_circle_friends.setOnClickListener(this);
        lin_circle.setOnClickListener(this);
        lin_wine_circle.setOnClickListener(this);
        lin_font.setOnClickListener(this);
        lin_report.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each action row calls onShareClick with no null check, so a listener must be set before
        // the dialog is used.
        switch (v.getId()) {
            case R.id.lin_circle_friends://朋友圈
                onShareClick.onEventClick(circleFriends);
                dismiss();
                break;

            case R.id.lin_circle://微信
                onShareClick.onEventClick(weChat);
                dismiss();
                break;

            case R.id.lin_wine_circle://酒圈
                onShareClick.onEventClick(winecircle);
                dismiss();
                break;

            case R.id.lin_font://字体大小
                onShareClick.onEventClick(fontSetting);
                dismiss();
                break;

            case R.id.lin_report://举报
                onShareClick.onEventClick(report);
                dismiss();
                break;

            // btn_ok acts as the cancel action here: it sends no code and only closes the dialog.
            case R.id.btn_ok://取消
                dismiss();
                break;
        }
    }

    /**
     * Replaces any earlier listener; only one listener is held.
     */
    public void setOnShareClick(OnShareClick onShareClick) {
        this.onShareClick = onShareClick;
    }

    public interface OnShareClick {
        void onEventClick(int type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_view;
    }

    @Override
    public void setStyle(int style) {

    }

}
