package com.lanlafen.guojiutoutiao.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlafen.guojiutoutiao.ui.bank.adapter.SideBar;

/**
 * The A-Z letter index of the address picker; the same index as the bank list's SideBar.
 */
public class SlideBar extends SideBar {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(final OnTouchingLetterChangedListener listener) {
        setOnTouchLetterChangeListener(new OnTouchLetterChangeListener() {
            @Override
            public void letterChange(String letter) {
                listener.onTouchingLetterChanged(letter);
            }
        });
    }
}
