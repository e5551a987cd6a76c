/*
 * Robolectric tests of the daily-task page, WealthActivity, and the sign-in it makes on opening.
 * The first test reaches the page from the me tab and checks that a new user is signed in for +19
 * and offered +29 for tomorrow. It also checks the task list and that the game entrance starts
 * ShowWebActivity. The second test seeds yesterday's sign-in with a two-day streak, expects the
 * larger day-3 reward, and checks that opening the page again the same day credits nothing. Each
 * test reads the user's row in the server store to check the credited power.
 */
package com.lanlafen.guojiutoutiao.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.activity.WealthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily tasks and the automatic sign-in. */
@RunWith(RobolectricTestRunner.class)
public class WealthTest {
    /**
     * Assigned in setUp before each test; the tests read and change user rows through its store.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    @Test
    public void dailyTasksSignInAutomatically() throws Exception {
        String id = Host.login("13910000001");
        View me = Screens.meTab();
        // Opens the daily-task page by clicking the row in the me tab's list whose tv_per_name
        // text is 每日任务.
        Screens.clickRow((RecyclerView) me.findViewById(R.id.recyclerView), R.id.tv_per_name, "每日任务");
        final WealthActivity wealth = Host.next((Activity) me.getContext(), WealthActivity.class);
        // Both the sign-in message and the task list must be on screen before the text is captured
        // and asserted below.
        Host.waitFor(() -> Screens.shown(wealth).contains("今日已签到，明日签到可获得29美酒币") && Screens.shown(wealth).contains("邀请好友"));
        Host.show(wealth, "wealth");
        String shown = Screens.shown(wealth);
        // The sign-in strip reads today's +19, marked signed as day 1, then tomorrow's +29 as day
        // 2.
        assertTrue(shown, shown.contains("+19, 已签, 1天, +29, 2天"));
        assertTrue(shown, shown.contains("邀请好友, 300, 阅读文章, 10"));
        Row u = server.store.user(id);
        // A first sign-in credits 19 to the user's power column, the same +19 the strip shows.
        assertEquals(19, u.i("power"));

        wealth.findViewById(R.id.iv_game_entrance).performClick();
        // Robolectric records the intent the click started without launching it, so its target
        // class and data extra can be checked.
        Intent game = shadowOf(wealth).getNextStartedActivity();
        assertEquals(ShowWebActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("游戏", game.getStringExtra("data"));
    }

    @Test
    public void aStreakEarnsMoreAndSignsOnlyOnceADay() throws Exception {
        Row u = server.store.user(Host.login("13910000002"));
        // Backdates the last sign-in to yesterday's yyyy-MM-dd (86400000 ms is one day) with
        // sign_days 2, so today's sign-in counts as day 3.
        u.set("sign_day", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L))).set("sign_days", 2);
        final WealthActivity wealth = Robolectric.buildActivity(WealthActivity.class).setup().get();
        Host.waitFor(() -> Screens.shown(wealth).contains("今日已签到，明日签到可获得159美酒币"));
        // With the streak, day 3 pays +59 and day 4 offers +159, against +19 and +29 for a first
        // sign-in.
        assertTrue(Screens.shown(wealth).contains("+59, 已签, 3天, +159, 4天"));
        assertEquals(59, u.i("power"));
        final WealthActivity again = Robolectric.buildActivity(WealthActivity.class).setup().get();
        Host.waitFor(() -> Screens.shown(again).contains("今日已签到"));
        // The second activity shows the signed state but must not sign in again, so power stays at
        // 59.
        assertEquals(59, u.i("power"));
    }
}
