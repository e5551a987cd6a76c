/*
 * Full-screen drop-down filter popup with toggle chips for three deal styles and two extra
 * options, a single-choice group of four time ranges, and a low/high price pair. Each chip tap
 * updates both its look, through setSelect or setTimeDefault, and the matching field of one shared
 * SelectOtherBean; reset clears both. The confirm button copies the trimmed prices into the bean
 * and checks them, then dismisses and passes the bean to OnSelectSureClick. showAsDropDown
 * re-enables focus, hides the "myRelease" chip for logged-out users and fits the height below the
 * anchor; dismiss turns focus off again.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.shop.SelectOtherBean;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

/**
 * 筛选其他
 */
public class GoodsSelOtherDialog extends PopupWindow implements View.OnClickListener, View.OnTouchListener {

    private Context mcontext;
    private View popView;

    private TextView tv_deal_style_1, tv_deal_style_2, tv_deal_style_3;
    private TextView tv_time_1, tv_time_2, tv_time_3, tv_time_4;
    private TextView tv_other_1, tv_other_2;
    private TextView tv_reset, tv_sure;

    private EditText edit_deal_price_1, edit_deal_price_2;


    /**
     * One bean is created per dialog and kept across shows, so chip and price choices persist
     * until reset. The listener receives this same instance, not a copy.
     */
    private SelectOtherBean otherBean;

    /**
     * Called only from the confirm branch. While it is null, a valid confirm just closes the
     * popup.
     */
    private OnSelectSureClick sureClick;


    public void setOnSelectSureClick(OnSelectSureClick sureClick) {
        this.sureClick = sureClick;
    }

    public GoodsSelOtherDialog(Context context) {
        super(context);
        this.mcontext = context;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);

        setBackgroundDrawable(new BitmapDrawable());

        popView = LayoutInflater.from(context).inflate(R.layout.dialog_goods_sel_other, null);
        setContentView(popView);
        intView();
        otherBean = new SelectOtherBean();

        // touching below the filter area closes the popup
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a down event lower than the pixel value UIUtils.dp2px gives for 380 is
                // consumed and closes the popup; other events return false.
                if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() > UIUtils.dp2px(380)
                ) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }


    private void intView() {
        tv_deal_style_1 = popView.findViewById(R.id.tv_deal_style_1);
        tv_deal_style_2 = popView.findViewById(R.id.tv_deal_style_2);
        tv_deal_style_3 = popView.findViewById(R.id.tv_deal_style_3);
        tv_deal_style_1.setOnClickListener(this);
        tv_deal_style_2.setOnClickListener(this);
        tv_deal_style_3.setOnClickListener(this);


        edit_deal_price_1 = popView.findViewById(R.id.edit_deal_price_1);
        edit_deal_price_2 = popView.findViewById(R.id.edit_deal_price_2);


        tv_time_1 = popView.findViewById(R.id.tv_time_1);
        tv_time_2 = popView.findViewById(R.id.tv_time_2);
        tv_time_3 = popView.findViewById(R.id.tv_time_3);
        tv_time_4 = popView.findViewById(R.id.tv_time_4);
        tv_time_1.setOnClickListener(this);
        tv_time_2.setOnClickListener(this);
        tv_time_3.setOnClickListener(this);
        tv_time_4.setOnClickListener(this);

        tv_other_1 = popView.findViewById(R.id.tv_other_1);
        tv_other_2 = popView.findViewById(R.id.tv_other_2);
        tv_other_1.setOnClickListener(this);
        tv_other_2.setOnClickListener(this);

        tv_reset = popView.findViewById(R.id.tv_reset);
        tv_sure = popView.findViewById(R.id.tv_sure);
        tv_reset.setOnClickListener(this);
        tv_sure.setOnClickListener(this);


        // Both price fields share onTouch, so touching either one makes the popup focusable, which
        // a PopupWindow needs before its edit text can take typed input.
        edit_deal_price_1.setOnTouchListener(this);
        edit_deal_price_2.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the edit text still handles the touch itself.
        setFocusable(true);
        return false;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Re-enabled on every show because dismiss turns focusability off.
        setFocusable(true);
        // The "myRelease" option is hidden for logged-out users, and its bean value is cleared
        // here.
        if (!UserCenter.isLogIn()) {
            // Clearing the bean field as well as the chip keeps a selection made while logged in
            // from being submitted after logout.
            otherBean.tv_other_2 = "";
            setSelect("", tv_other_2);
            tv_other_2.setVisibility(View.GONE);
        } else {
            tv_other_2.setVisibility(View.VISIBLE);
        }
        // On API 24+, a MATCH_PARENT height is replaced by the space between the anchor's bottom
        // and the bottom of the content area; for example, content height 1800, anchor top 200 and
        // anchor height 100 give 1500.
        if (Build.VERSION.SDK_INT >= 24 && this.getHeight() != WindowManager.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                Activity activity = (Activity) getContentView().getContext();
                int screenHeight = UIUtils.getContentHeight(activity);
                int[] anchorPos = new int[2];
                anchor.getLocationOnScreen(anchorPos);
                int anchorBottom = screenHeight - anchorPos[1] - anchor.getHeight();
                // A height already below that space is kept, so the popup can shrink on a later
                // show but never grows back.
                if (this.getHeight() <= 0 || this.getHeight() >= anchorBottom) {
                    this.setHeight(anchorBottom);
                    super.showAsDropDown(anchor, xoff, yoff);
                } else {
                    super.showAsDropDown(anchor, xoff, yoff);
                }
            }
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }


    @Override
    public void dismiss() {
        this.setFocusable(false);
        super.dismiss();
    }


    @Override
    public void onClick(View view) {
        // The deal-style and other chips toggle. If the bean field already holds the chip's code,
        // the field is cleared and the chip greyed; otherwise the code is stored and the chip
        // turned red.
        switch (view.getId()) {
            case R.id.tv_deal_style_1:
                // equals is called on the bean field, so each toggled field must be non-null from
                // the bean's creation onward; reset keeps this by assigning "".
                if (otherBean.tv_deal_style_1.equals("1")) {
                    otherBean.tv_deal_style_1 = "";
                    setSelect("", (TextView) view);
                } else {
                    otherBean.tv_deal_style_1 = "1";
                    setSelect("1", (TextView) view);
                }
                break;
            case R.id.tv_deal_style_2:
                if (otherBean.tv_deal_style_2.equals("2")) {
                    otherBean.tv_deal_style_2 = "";
                    setSelect("", (TextView) view);
                } else {
                    otherBean.tv_deal_style_2 = "2";
                    // The bean keeps the chip's code ("2"), while setSelect always takes "1" for
                    // the highlighted look; the two strings are unrelated.
                    setSelect("1", (TextView) view);
                }
                break;
            case R.id.tv_deal_style_3:
                if (otherBean.tv_deal_style_3.equals("3")) {
                    otherBean.tv_deal_style_3 = "";
                    setSelect("", (TextView) view);
                } else {
                    otherBean.tv_deal_style_3 = "3";
                    setSelect("1", (TextView) view);
                }
                break;
            case R.id.tv_time_1:
                // Time chips are single-choice: all four are greyed first, then only the tapped
                // one is highlighted. Tapping the selected chip again leaves it selected, and only
                // reset clears the choice.
                setTimeDefault();
                tv_time_1.setTextColor(mcontext.getResources().getColor(R.color.color_F7423E));
                tv_time_1.setBackgroundResource(R.drawable.gj_item_bg_red);
                otherBean.tv_time_1 = "1";
                break;
            case R.id.tv_time_2:
                setTimeDefault();
                tv_time_2.setTextColor(mcontext.getResources().getColor(R.color.color_F7423E));
                tv_time_2.setBackgroundResource(R.drawable.gj_item_bg_red);
                // All four time chips write the same bean field, tv_time_1, each with its own
                // value: "1", "7", "14" or "30".
                otherBean.tv_time_1 = "7";
                break;
            case R.id.tv_time_3:
                setTimeDefault();
                tv_time_3.setTextColor(mcontext.getResources().getColor(R.color.color_F7423E));
                tv_time_3.setBackgroundResource(R.drawable.gj_item_bg_red);
                otherBean.tv_time_1 = "14";
                break;
            case R.id.tv_time_4:
                setTimeDefault();
                tv_time_4.setTextColor(mcontext.getResources().getColor(R.color.color_F7423E));
                tv_time_4.setBackgroundResource(R.drawable.gj_item_bg_red);
                otherBean.tv_time_1 = "30";
                break;
            case R.id.tv_other_1:
                if (otherBean.tv_other_1.equals("postage_free")) {
                    otherBean.tv_other_1 = "";
                    setSelect("", (TextView) view);
                } else {
                    otherBean.tv_other_1 = "postage_free";
                    setSelect("1", (TextView) view);
                }
                break;
            case R.id.tv_other_2:
                if (otherBean.tv_other_2.equals("myRelease")) {
                    otherBean.tv_other_2 = "";
                    setSelect("", (TextView) view);
                } else {
                    otherBean.tv_other_2 = "myRelease";
                    setSelect("1", (TextView) view);
                }
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_sure:
                // Prices are read only here, trimmed, so typed text reaches the bean only when
                // confirm is pressed.
                otherBean.edit_deal_price_1 = edit_deal_price_1.getText().toString().trim();
                otherBean.edit_deal_price_2 = edit_deal_price_2.getText().toString().trim();
                // If either price is blank, the range check is skipped and the bean is sent as is,
                // even when the other field holds text.
                if (TextUtils.isEmpty(otherBean.edit_deal_price_1) || TextUtils.isEmpty(otherBean.edit_deal_price_2)) {
                    dismiss();
                    if (sureClick != null) {
                        sureClick.SelectSureClick(otherBean);
                    }
                } else if (!isNumber(otherBean.edit_deal_price_1) || !isNumber(otherBean.edit_deal_price_2)) {
                    // Both fields are filled but one fails Double parsing, e.g. "abc": a toast is
                    // shown and the popup stays open.
                    ToastUtils.showToast(mcontext, "请输入正确的价格！");
                } else if (Double.valueOf(otherBean.edit_deal_price_1) >= Double.valueOf(otherBean.edit_deal_price_2)) {
                    // The low price must be strictly below the high one. "50" and "50" or "80" and
                    // "50" are rejected with a toast, while "50" and "80" passes.
                    ToastUtils.showToast(mcontext, "最高价不能小于最低价！");
                } else {
                    // Valid range: the popup closes before the listener gets the bean.
                    dismiss();
                    if (sureClick != null) {
                        sureClick.SelectSureClick(otherBean);
                    }
                }
                break;

        }

    }

    /**
     * Uses Double.valueOf, so a form such as "1e3" also counts as a number; only a
     * NumberFormatException gives false.
     */
    private boolean isNumber(String s) {
        try {
            Double.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Restores all four time chips to light text on the grey mipmap background, the same look
     * setSelect gives an unselected chip.
     */
    private void setTimeDefault() {
        tv_time_1.setTextColor(mcontext.getResources().getColor(R.color.light_text));
        tv_time_2.setTextColor(mcontext.getResources().getColor(R.color.light_text));
        tv_time_3.setTextColor(mcontext.getResources().getColor(R.color.light_text));
        tv_time_4.setTextColor(mcontext.getResources().getColor(R.color.light_text));

        tv_time_1.setBackgroundResource(R.mipmap.gj_item_bg_grey);
        tv_time_2.setBackgroundResource(R.mipmap.gj_item_bg_grey);
        tv_time_3.setBackgroundResource(R.mipmap.gj_item_bg_grey);
        tv_time_4.setBackgroundResource(R.mipmap.gj_item_bg_grey);
    }

    /**
     * Only the exact string "1" highlights the view; any other state, including "", greys it.
     */
    private void setSelect(String state, TextView tv) {
        if (state.equals("1")) {
            tv.setTextColor(mcontext.getResources().getColor(R.color.color_F7423E));
            tv.setBackgroundResource(R.drawable.gj_item_bg_red);
        } else {
            tv.setTextColor(mcontext.getResources().getColor(R.color.light_text));
            tv.setBackgroundResource(R.mipmap.gj_item_bg_grey);
        }
    }


    /**
     * Clears every bean field, every chip and both price fields. It neither closes the popup nor
     * calls the listener, so the cleared bean is sent only on the next confirm.
     */
    private void reset() {
        otherBean.tv_deal_style_1 = "";
        otherBean.tv_deal_style_2 = "";
        otherBean.tv_deal_style_3 = "";
        setSelect("", tv_deal_style_1);
        setSelect("", tv_deal_style_2);
        setSelect("", tv_deal_style_3);

        edit_deal_price_1.setText("");
        edit_deal_price_2.setText("");
        otherBean.edit_deal_price_1 = "";
        otherBean.edit_deal_price_2 = "";


        setTimeDefault();
        otherBean.tv_time_1 = "";


        otherBean.tv_other_1 = "";
        otherBean.tv_other_2 = "";
        setSelect("", tv_other_1);
        setSelect("", tv_other_2);

    }


    /**
     * Receives the dialog's own bean instance after a confirm that passes the price checks.
     */
    public interface OnSelectSureClick {
        void SelectSureClick(SelectOtherBean otherBean);
    }
}
