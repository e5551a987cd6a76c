package com.lanlafen.guojiutoutiao.cammer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay over the camera preview for focus and zoom hints.
 */
public class CameraHintView extends View {

    public CameraHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides every hint. */
    public void hideAll() {
        setVisibility(INVISIBLE);
    }
}
