/*
 * Drives HomeActivity under Robolectric against Host's local server: the first start-up
 * (permission request, stored city table, located province id), the version check against the app
 * version the server advertises, and bottom-tab switching, including a bus event that jumps to a
 * tab. Each test builds the activity fresh. Host keeps one server for the whole JVM, so tearDown
 * puts the advertised version back after every test; otherwise a forced update set in one test
 * would reach the next.
 */
package com.lanlafen.guojiutoutiao;

import android.Manifest;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;

import com.hyphenate.chat.EMClient;
import com.lanlafen.guojiutoutiao.db.bean.CityItemBean;
import com.lanlafen.guojiutoutiao.net.entity.HomeOperatingBean;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.NoScrollViewPager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import cn.droidlover.xdroidmvp.event.BusProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home start-up, update check and tab switching. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void tearDown() throws Exception {
        // Restores version 3.1.0 with flag "0" after every test; theSameVersionOffersNothing
        // relies on this, and AboutTest's about screen shows the same 3.1.0.
        Host.server().setAppVersion("3.1.0", "0");
    }

    @Test
    public void startUpAsksPermissionsStoresTheCityTableAndLocates() throws Exception {
        // Called only so that the server is running and the app's URLs point at it before the
        // activity sends its first request.
        Host.server();
        final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The province id is filled asynchronously, so waitFor keeps idling the main looper until
        // it is non-empty, failing after 15 seconds.
        Host.waitFor(() -> !UserCenter.getPveId().isEmpty());
        assertTrue(UserCenter.getFirstOpen());
        List<CityItemBean> cities = SQLite.select().from(CityItemBean.class).queryList();
        // Exactly 8 city rows must be stored from the server's data, and the province id checked
        // next must be 110000.
        assertEquals(8, cities.size());
        assertEquals("110000", UserCenter.getPveId());
        // Robolectric records the runtime permission request as an activity started for result,
        // with the requested names in this extra; only camera and coarse location are checked, not
        // the full set.
        List<String> asked = Arrays.asList(shadowOf(home).getNextStartedActivityForResult().intent
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        assertTrue(asked.contains(Manifest.permission.CAMERA));
        assertTrue(asked.contains(Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    @Test
    public void aNewVersionIsOfferedAndAForcedOneSignsOut() throws Exception {
        Host.login("13900000401");
        // Version 3.2.0 with flag "1" makes the server advertise a newer, forced update. The login
        // above gives that forced update a session to end.
        Host.server().setAppVersion("3.2.0", "1");
        final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Host.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
        // The offered version reaches the dialog through its arguments under new_ver.
        assertEquals("3.2.0", dialog.getArguments().getSerializable("new_ver"));
        assertFalse(UserCenter.isLogIn());
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void theSameVersionOffersNothing() throws Exception {
        Host.login("13900000402");
        final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // When nothing should appear there is no condition to wait for, so settle gives pending
        // replies a fixed window of about 25 idle rounds instead.
        Host.settle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertTrue(UserCenter.isLogIn());
    }

    @Test
    public void bottomTabsSwitchPagesAndTheBusOpensTheShop() throws Exception {
        Host.server();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        NoScrollViewPager pager = home.findViewById(R.id.home_viewpager);
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        int[] tabs = {R.id.navigation_home, R.id.navigation_circle, R.id.navigation_dashboard,
                R.id.navigation_video, R.id.navigation_notifications};
        // Clicks go from the last tab back to the first, so every click changes the selection, and
        // the page index must equal the tab's position.
        for (int i = tabs.length - 1; i >= 0; i--) {
            navigation.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        assertNotNull(pager.getAdapter());
        // Open_wealth posted on the bus must switch to page 2 and select the dashboard tab
        // together; settle lets the subscriber run on the main looper first.
        BusProvider.getBus().post(new HomeOperatingBean(HomeOperatingBean.Open_wealth));
        Host.settle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.id.navigation_dashboard, navigation.getSelectedItemId());
    }
}
