/*
 * A RelativeLayout forced to be square: it uses the width measure spec for both dimensions, so its
 * height always follows its width.
 */
package com.lanlafen.guojiutoutiao.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * For example, an exact width spec of 300px gives a layout 300px high, whatever height spec
     * the parent passed.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽高使用同一个测量数值
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
