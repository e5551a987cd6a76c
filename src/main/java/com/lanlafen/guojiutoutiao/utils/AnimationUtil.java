package com.lanlafen.guojiutoutiao.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a bottom panel (the emoji panel) out of and into its place.
 */
public class AnimationUtil {

    /** Moves the panel from its place down by its own height (used when it is hidden). */
    public static TranslateAnimation showToViewLocation() {
        return slide(0f, 1f);
    }

    /** Moves the panel up from below into its place (used when it is shown). */
    public static TranslateAnimation moveToViewLocation() {
        return slide(1f, 0f);
    }

    private static TranslateAnimation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }
}
