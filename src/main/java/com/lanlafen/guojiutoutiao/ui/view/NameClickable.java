/*
 * A clickable text span that forwards a tap to an ISpanClick listener, together with the position
 * it was built with. It draws its text in color_8290AF with no underline and no shadow.
 */
package com.lanlafen.guojiutoutiao.ui.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.base.MySupporApplication;

public class NameClickable extends ClickableSpan implements View.OnClickListener {
    /**
     * 回调接口
     */
    private final ISpanClick mListener;
    /**
     * 位置
     */
    private int mPosition;

    public NameClickable(ISpanClick listener, int position) {
        mListener = listener;
        mPosition = position;
    }

    @Override
    public void onClick(View widget) {
        // The position fixed at construction is what the listener receives, so one listener can
        // serve several spans.
        mListener.onClick(mPosition);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the link colour and an underline first, and the lines below then
        // replace both.
        super.updateDrawState(ds);
        ds.setColor(MySupporApplication.getContext().
                getResources().getColor(R.color.color_8290AF));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }

    /**
     * 文字点击回调接口
     */
    public interface ISpanClick {
        void onClick(int i);
    }
}
