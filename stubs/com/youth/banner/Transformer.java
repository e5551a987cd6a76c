// Replacement for youth5201314 banner: only the members this app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page animations for Banner.setBannerAnimation. */
public class Transformer {
    /** The page leaving to the right fades and shrinks behind the incoming one. */
    public static final ViewPager.PageTransformer DepthPage = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            boolean behind = position > 0 && position <= 1;
            float scale = behind ? 0.75f + 0.25f * (1 - position) : 1;
            page.setAlpha(behind ? 1 - position : 1);
            page.setTranslationX(behind ? -page.getWidth() * position : 0);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    };

    /** Pages turn around their bottom centre. */
    public static final ViewPager.PageTransformer RotateDown = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight());
            page.setRotation(-15f * Math.max(-1, Math.min(1, position)));
        }
    };
}
