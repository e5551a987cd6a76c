/*
 * A drop-down popup that offers two publish choices, camera and video, and hands each tap to an
 * OnPublishDialogClick listener. The constructor sizes the popup to its content, makes it
 * focusable and dismissible by an outside touch, inflates dialog_video_publish, and wires both
 * choice views to this class's onClick. Showing it through showAsDropDown dims the host window to
 * half alpha, and dismiss restores full alpha. Both go through bgAlpha, which casts the
 * constructor's context to Activity, so that context must be an Activity.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanlafen.guojiutoutiao.R;

public class PublishVideoDialog extends PopupWindow implements View.OnClickListener {
    private Context context;
    /**
     * The two tappable choices, looked up inside popView; onClick tells them apart by view id.
     */
    private View viewCammer, viewVideo;
    private View popView;
    private OnPublishDialogClick dialogClick;

    public void setOnPublishDialogClick(OnPublishDialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    public interface OnPublishDialogClick {
        void goPublishCammerClick();

        void goPublishVideoClick();
    }

    public PublishVideoDialog(Context context) {
        super(context);
        this.context = context;
        //设置popup窗口的宽和高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popup窗口可点击
        this.setFocusable(true);
        this.setTouchable(true);
        //设置点击popup窗口外面窗口可关闭popup窗口
        this.setOutsideTouchable(true);
        //设置popup窗口的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // Inflated with a null parent, so the popup's size comes from the WRAP_CONTENT values set
        // above rather than from a parent.
        popView = LayoutInflater.from(context).inflate(R.layout.dialog_video_publish, null);
        //设置view
        setContentView(popView);

        // Must run after popView is inflated, because both choice views are looked up inside it.
        intView();
    }

    private void intView() {
        viewCammer = popView.findViewById(R.id.view_cammer);
        viewVideo = popView.findViewById(R.id.view_video);
        viewCammer.setOnClickListener(this);
        viewVideo.setOnClickListener(this);
    }


    /**
     * Only this overload dims the window; dismiss always resets alpha to 1.0 however the popup was
     * shown.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        bgAlpha(0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        bgAlpha(1.0f);
    }

    /**
     * Reads the host Activity window's attributes, changes only alpha, and writes them back so the
     * change takes effect.
     */
    private void bgAlpha(float alpha) {
        //获取当前窗口属性
        WindowManager.LayoutParams windowAttribute = ((Activity) context).getWindow().getAttributes();
        windowAttribute.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(windowAttribute);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing, and the popup stays open because no branch
        // calls dismiss.
        if (dialogClick!=null){
            switch (v.getId()){
                case R.id.view_cammer:
                    dialogClick.goPublishCammerClick();
                    break;

                case R.id.view_video:
                    dialogClick.goPublishVideoClick();
                    break;
            }
        }
    }
}
