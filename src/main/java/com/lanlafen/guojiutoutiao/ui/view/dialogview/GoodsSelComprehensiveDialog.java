/*
 * Full-screen drop-down popup offering three sort options. A tap on one option turns it red and
 * greys the other two, reports "price_up", "price_down" or "distance_up" to the OnSelectClick
 * listener, and closes the popup. On API 24 and above, showAsDropDown shrinks the height so the
 * popup ends at the bottom of the activity content area. A touch on the root view lower than the
 * options closes it.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.UIUtils;

/**
 * 筛选综合
 */
public class GoodsSelComprehensiveDialog extends PopupWindow implements View.OnClickListener {

    private Context mcontext;
    private View popView;

    private TextView tvSel_1, tvSel_2, tvSel_3;

    /**
     * Receives the chosen sort key. While it is null, a tap still greys all three options and
     * closes the popup, but highlights nothing.
     */
    private OnSelectClick selectClick;

    public void setOnOnSelectClick(OnSelectClick selectClick) {
        this.selectClick = selectClick;
    }

    public GoodsSelComprehensiveDialog(Context context) {
        super(context);
        this.mcontext = context;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);

        setBackgroundDrawable(new BitmapDrawable());

        popView = LayoutInflater.from(context).inflate(R.layout.dialog_goods_sel_comprehensive, null);
        setContentView(popView);
        intView();
    }


    private void intView() {
        tvSel_1 = popView.findViewById(R.id.tv_sel_1);
        tvSel_2 = popView.findViewById(R.id.tv_sel_2);
        tvSel_3 = popView.findViewById(R.id.tv_sel_3);

        tvSel_1.setOnClickListener(this);
        tvSel_2.setOnClickListener(this);
        tvSel_3.setOnClickListener(this);

        // touching below the options area closes the popup
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event of a touch lower than the pixel value UIUtils.dp2px gives
                // for 180 is consumed and dismisses; every other event returns false and is left
                // to normal handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && event.getY() > UIUtils.dp2px(180)
                ) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // MATCH_PARENT (-1) is not WRAP_CONTENT (-2), so with the constructor's height this branch
        // runs on API 24+ and fits the popup between the anchor and the bottom of the content
        // area.
        if (Build.VERSION.SDK_INT >= 24 && this.getHeight() != WindowManager.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                Activity activity = (Activity) getContentView().getContext();
                int screenHeight = UIUtils.getContentHeight(activity);
                int[] anchorPos = new int[2];
                anchor.getLocationOnScreen(anchorPos);
                // Space left below the anchor: a content height of 1800, an anchor top of 200 and
                // an anchor height of 100 give 1800 - 200 - 100 = 1500.
                int anchorBottom = screenHeight - anchorPos[1] - anchor.getHeight();
                // A non-positive height such as MATCH_PARENT, or one at least as tall as that
                // space, is replaced by the space. A height already smaller is kept, so a later
                // show can shrink the popup but not grow it back.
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
    public void onClick(View v) {
        // All three options are reset to the light colour first, so at most the tapped one ends up
        // red.
        tvSel_1.setTextColor(mcontext.getResources().getColor(R.color.light_text));
        tvSel_2.setTextColor(mcontext.getResources().getColor(R.color.light_text));
        tvSel_3.setTextColor(mcontext.getResources().getColor(R.color.light_text));
        if (selectClick != null) {
            switch (v.getId()) {
                case R.id.tv_sel_1:
                    tvSel_1.setTextColor(mcontext.getResources().getColor(R.color.color_F7423E));
                    selectClick.setSelectType("price_up");
                    break;
                case R.id.tv_sel_2:
                    tvSel_2.setTextColor(mcontext.getResources().getColor(R.color.color_F7423E));
                    selectClick.setSelectType("price_down");
                    break;
                case R.id.tv_sel_3:
                    tvSel_3.setTextColor(mcontext.getResources().getColor(R.color.color_F7423E));
                    selectClick.setSelectType("distance_up");
                    break;
            }
        }
        // Runs after the switch whether or not a listener is set, so every tap on an option closes
        // the popup.
        dismiss();
    }

    /**
     * Implemented by the caller to learn which sort key was chosen.
     */
    public interface OnSelectClick {
        void setSelectType(String type);
    }
}
