/*
 * A share picker with three targets and a cancel button. Tapping a target reports a plain int, 0,
 * 1 or 2, to ShareCallback.sharingMethod and then dismisses; cancel only dismisses. The
 * friend-circle row is kept in a field so that setWineCircleGone can hide it after the views are
 * found.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;

public class SharePopDialog extends BaseDialog implements View.OnClickListener {


    private ShareCallback shareCallback;
    private Context context;
    /*酒圈*/
    private TextView tv_share_friend_circle;

    public SharePopDialog(Context context) {
        super(context);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView tv_share_wechate = (TextView) findViewById(R.id.tv_share_wechate);
        TextView tv_share_wechatmoments = (TextView) findViewById(R.id.tv_share_wechatmoments);
        tv_share_friend_circle = (TextView) findViewById(R.id.tv_share_friend_circle);
        Button btn_cancel = (Button) findViewById(R.id.btn_cancel);

        tv_share_wechate.setOnClickListener(this);
        tv_share_wechatmoments.setOnClickListener(this);
        tv_share_friend_circle.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

    }

    /**
     * Works only after initData has found the view; before that the field is null.
     */
    public void setWineCircleGone(){
        tv_share_friend_circle.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_wechate:
                // The null check means the dialog still closes when no callback is set.
                if (shareCallback != null) {
                    // The codes are 0 for tv_share_wechate, 1 for tv_share_wechatmoments and 2 for
                    // tv_share_friend_circle; these numbers are the whole contract with the
                    // callback.
                    shareCallback.sharingMethod(0);
                }
                dismiss();
                break;
            case R.id.tv_share_wechatmoments:
                if (shareCallback != null) {
                    shareCallback.sharingMethod(1);
                }
                dismiss();
                break;
            case R.id.tv_share_friend_circle:
                if (shareCallback != null) {
                    shareCallback.sharingMethod(2);
                }
                dismiss();
                break;
            // Closes the dialog without calling the callback.
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.share_pop_dialog;
    }

    @Override
    public void setStyle(int style) {

    }

    public interface ShareCallback {
        void sharingMethod(int type);
    }
}
