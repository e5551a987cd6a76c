/*
 * Wrap-content popup offering three publish choices, each forwarded to one OnPublishDialogClick
 * method. Showing it dims the host activity's window to half opacity, and dismissing it restores
 * full opacity. For this, the context passed in must be an Activity. A tap on a choice doesn't
 * close the popup by itself.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanlafen.guojiutoutiao.R;

/**
 * 国玖圈选择发布类型弹窗
 */
public class PublishDialog extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View popView;

    private View viewContent, viewCammer, viewVideo;

    /**
     * While this is null, taps on the choices do nothing.
     */
    private OnPublishDialogClick dialogClick;

    public void setOnPublishDialogClick(OnPublishDialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    public PublishDialog(Context context) {
        super(context);
        this.context = context;

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体的布局
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        popView = layoutInflater.inflate(R.layout.dialog_circle_publish, null);
        setContentView(popView);
        intView();
    }

    private void intView() {
        viewContent = popView.findViewById(R.id.view_content);
        viewCammer = popView.findViewById(R.id.view_cammer);
        viewVideo = popView.findViewById(R.id.view_video);

        viewContent.setOnClickListener(this);
        viewCammer.setOnClickListener(this);
        viewVideo.setOnClickListener(this);
    }


    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // Dims after the base show so the activity window behind stays faded while the popup is
        // visible.
        bgAlpha(0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        bgAlpha(1f);
    }

    //背景透明度
    private void bgAlpha(float bgAlpha) {
        // Casts the context to Activity, so a non-Activity context fails here with a
        // ClassCastException on both show and dismiss.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Taps only forward to the listener and the popup stays open, so the listener must call
        // dismiss if it should close.
        if (dialogClick != null) {
            int id = v.getId();
            if (id == R.id.view_content) {
                dialogClick.goPublishContentClick();
            } else if (id == R.id.view_cammer) {
                dialogClick.goPublishCammerClick();
            } else if (id == R.id.view_video) {
                dialogClick.goPublishVideoClick();
            }
        }
    }

    public interface OnPublishDialogClick {
        void goPublishContentClick();//编辑

        void goPublishCammerClick();//拍照

        void goPublishVideoClick();//视频
    }
}
