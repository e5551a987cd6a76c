package com.lanlafen.guojiutoutiao;

import android.content.Intent;
import android.view.View;

import com.lanlafen.guojiutoutiao.ui.fragment.GuideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of `mvn test`): runs the app on the Robolectric host as a
 * phone would on its first launch, with the server stand-in on 127.0.0.1, and prints and saves
 * each screen it shows under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + Host.server().baseUrl());
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Host.show(main, "1-splash");
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(GuideFragment.class.getName()) != null);
        Host.settle();
        Host.show(main, "2-guide");
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.vp_guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Host.show(main, "3-guide-last");
        main.findViewById(R.id.btn_start).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        android.app.Activity activity = Robolectric.buildActivity(
                Class.forName(home.getComponent().getClassName()).asSubclass(android.app.Activity.class), Host.delivered(home)).setup().get();
        int[] tabs = {R.id.navigation_home, R.id.navigation_circle, R.id.navigation_dashboard,
                R.id.navigation_video, R.id.navigation_notifications};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            Host.settle();
            Host.show(activity, "4-home-tab" + i);
        }
    }
}
