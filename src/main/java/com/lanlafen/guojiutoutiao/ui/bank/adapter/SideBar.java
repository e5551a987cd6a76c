/*
 * Draws a vertical strip of index letters from the sidebar string array and turns a finger's
 * vertical position into a selected letter. Letters sit in 35-pixel slots centred in the view, and
 * touches map back to a slot with the same arithmetic. The selected slot is highlighted, changes
 * are reported to the listener, and the letter is mirrored in an optional dialog TextView, which
 * hides when the finger lifts.
 */
package com.lanlafen.guojiutoutiao.ui.bank.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;

public class SideBar extends View {

    private Paint mPaint;
    /**
     * Index of the highlighted letter, or -1 while no finger is down.
     */
    private int mChoose = -1;
    private OnTouchLetterChangeListener mListener;
    private TextView mTvDialog;
    int mHeight = 0;
    int mWidth = 0;
    /**
     * Set to 35 in onSizeChanged and 0 before that. onDraw and the touch math also use a literal
     * 35, so these values must change together.
     */
    int mSingleTextHeight; // 每个字母的高度

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    public void setTvDialog(TextView tvDialog) {
        mTvDialog = tvDialog;
    }


    public SideBar(Context context) {
        super(context);
        initView();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The array is stored in a static field, so all instances share it and each new instance
        // reloads it.
        sSideBarTitle = getResources().getStringArray(R.array.sidebar);
        mPaint = new Paint();
        setPaint();
    }

    private void setPaint() {
        mPaint.reset();
        mPaint.setColor(Color.parseColor("#333333"));//设置默认字体的颜色
        mPaint.setAntiAlias(true);//设置钢笔抗锯齿
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextSize(30);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
        mSingleTextHeight = 35;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < sSideBarTitle.length; i++) {
            if (i == mChoose) {
                mPaint.setColor(getResources().getColor(R.color.colorAccent));
                mPaint.setFakeBoldText(true);
            }
            float x = mWidth / 2 - mPaint.measureText(sSideBarTitle[i]) / 2;
            // The top offset centres the block of letters. With a height of 1000 and 27 letters,
            // (1000 - 945) / 2 = 27, so letter 0 has its baseline at 62 and letter 1 at 97.
            float y = (mHeight - sSideBarTitle.length * 35) / 2 + (mSingleTextHeight) * i + mSingleTextHeight;
            canvas.drawText(sSideBarTitle[i],
                    x, y, mPaint);
            // The paint is reset after each letter so the accent colour and fake bold applied to
            // the chosen letter do not carry over to the next one.
            setPaint();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldChoose = mChoose;

        // This uses the same offset as onDraw. With the numbers above, y = 100 gives (100 - 27) /
        // 35 = 2.08, which truncates to index 2.
        int indexBetween = (int) ((y - (mHeight - sSideBarTitle.length * 35) / 2) / 35);
//        如果手指是抬起状态
        if (action == MotionEvent.ACTION_UP) {
            mChoose = -1;
            if (mTvDialog != null) {
                mTvDialog.setVisibility(View.INVISIBLE);
            }
        } else {
            //选中的字母发生变化且位置在有效范围内
            if (oldChoose != indexBetween && indexBetween >= 0 && indexBetween < sSideBarTitle.length) {
                if (mListener != null) {
                    //回调当前滑动到的字母
                    mListener.letterChange(sSideBarTitle[indexBetween]);
                }
                if (mTvDialog != null) {
                    mTvDialog.setText(sSideBarTitle[indexBetween]);
                    mTvDialog.setVisibility(View.VISIBLE);
                }
                mChoose = indexBetween;
            }

        }
        // Every event is consumed and the view redrawn, so the highlight follows the finger and
        // clears on lift.
        invalidate();
        return true;
    }

    //滑动接口监听
    public interface OnTouchLetterChangeListener {
        void letterChange(String string);
    }

    private static String[] sSideBarTitle;
}
