/*
 * Small undimmed dialog showing a title and a coin value, which closes itself 1600 ms after each
 * show. setTitle and setCoinValue only store pending strings. show applies them to the views and
 * then clears them, and a Handler message performs the dismiss.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;

public class PopCoinDailog extends Dialog {

    private TextView textViewTitle;
    private TextView textViewCoinValue;
    /**
     * Pending text. An empty string means show keeps whatever the view already displays.
     */
    private String titlestr = "";
    private String coinvaluestr = "";
    private Context context;

    public PopCoinDailog(Context context, int themeResId) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public PopCoinDailog(Context context) {
        this(context, R.style.DialogTheme);
    }

    protected PopCoinDailog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        this(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_pop_coin);
        textViewTitle = findViewById(R.id.tv_title);
        textViewCoinValue = findViewById(R.id.tv_coin_value);
        // The dialog can't be cancelled by back or an outside touch, and a dim amount of 0 leaves
        // the screen behind it undarkened; it closes through the timed message or a direct dismiss
        // call.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setDimAmount(0f);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.y = 20;//显示位置Y坐标，正值向下偏移
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.main_animStyle);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        // super.show comes first because the first show triggers onCreate, which is where the text
        // views are looked up; setting text before that would hit null views.
        super.show();
        if (!titlestr.equals("")) {
            textViewTitle.setText(titlestr);
            titlestr = "";
        }
        if (!coinvaluestr.equals("")) {
            textViewCoinValue.setText(coinvaluestr);
            coinvaluestr = "";
        }
        // closes itself after a short delay
        MyHandler.removeMessages(0);
        // Removing earlier messages makes repeated shows restart the 1600 ms timer instead of
        // closing early.
        MyHandler.sendEmptyMessageDelayed(0, 1600);
    }

    public void setTitle(String title) {
        titlestr = title;
    }

    public void setCoinValue(String coinvalue) {
        coinvaluestr = coinvalue;
    }

    /**
     * Every show() queues one message and drops any earlier one still pending.
     */
    private Handler MyHandler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that creates the dialog, so
        // dismiss runs on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            dismiss();
        }
    };
}
