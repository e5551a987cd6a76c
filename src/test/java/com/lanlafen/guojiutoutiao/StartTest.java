/*
 * Runs MainActivity's start-up against Host's server. On a later launch the splash fetches a
 * global code from the server's config entry "word" and stores it; when the code is non-empty it
 * starts HomeActivity and finishes, and when it is empty it stays put. On a first launch it shows
 * the guide instead, and the guide's last page leads on. setUp sets a non-empty code before each
 * test, and the tests that need the empty case overwrite it afterwards.
 * UserCenter.setFirstInstallOpen(true) marks a later launch, and the test that skips it gets the
 * guide.
 */
package com.lanlafen.guojiutoutiao;

import android.content.Intent;
import android.view.View;

import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.GuideFragment;
import com.lanlafen.guojiutoutiao.ui.fragment.WelcomFragment;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash and global code, and the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // The server is shared across tests, so each test starts from this value rather than from
        // whatever an earlier test left in the config.
        server.store.config.set("word", "GJ2018");
    }

    @Test
    public void laterLaunchStoresTheServersCodeAndOpensHome() throws Exception {
        UserCenter.setFirstInstallOpen(true);
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Finishing is the sign that the code reply arrived and the next screen was started.
        Host.waitFor(() -> main.isFinishing());
        assertEquals("GJ2018", UserCenter.getGloableCode());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchWithoutACodeStaysOnTheSplash() throws Exception {
        UserCenter.setFirstInstallOpen(true);
        // With an empty code the splash must neither finish nor start any screen.
        server.store.config.set("word", "");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Host.settle();
        assertTrue(!main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theSplashIsShownAgainWhenItsScreenIsRecreated() throws Exception {
        UserCenter.setFirstInstallOpen(true);
        server.store.config.set("word", "");
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();
        // recreate builds a new activity instance, and the WelcomFragment tag must be found again
        // on that new instance.
        main.recreate();
        Host.settle();
        assertNotNull(main.get().getSupportFragmentManager().findFragmentByTag(WelcomFragment.class.getName()));
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageStartsHome() throws Exception {
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(GuideFragment.class.getName()) != null);
        View guide = main.getSupportFragmentManager().findFragmentByTag(GuideFragment.class.getName()).getView();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.vp_guide);
        View start = guide.findViewById(R.id.btn_start);
        // The guide has 4 pages, so index 3 is the last, and that is where the start button must
        // become visible.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // Pressing start records that the first launch is over, starts the next screen and
        // finishes the splash.
        assertTrue(UserCenter.getFirstInstallOpen());
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }
}
