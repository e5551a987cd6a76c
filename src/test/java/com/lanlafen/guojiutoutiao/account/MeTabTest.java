/*
 * Robolectric tests of the "me" tab that Screens.meTab opens in HomeActivity. Logged in, the test
 * sets the user's server row, seeds a post that a second user likes and comments on, then checks
 * the header figures and that each list row and three header views start the right screen. Logged
 * out, it checks the header's prompt and that the name and two rows lead to the login screen. Host
 * supplies the server, the login and the polling waits the tab's asynchronous loading needs.
 */
package com.lanlafen.guojiutoutiao.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab's header figures and where its rows lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MeTabTest {

    @Test
    public void theMeTabShowsTheUsersFiguresAndItsRowsOpenTheirScreens() throws Exception {
        Server server = Host.server();
        String me = Host.login("13940000101");
        Row user = server.store.userOrNull(me);
        // These two values come back formatted in the header: the balance 8.5 is expected as
        // "8.50", with two decimals, and the power 120 as "120".
        user.set("power", 120).set("cw_balance", 8.5);
        // One post by this user with one like and one comment from user 0102; the header's circle
        // figures are then 1 and 1, and the messages badge is expected to reach 2.
        Screens.likedAndCommented(server, me, "13940000102");
        Fragment tab = Screens.meTab();
        Activity home = tab.getActivity();
        View header = tab.getView();
        RecyclerView list = header.findViewById(R.id.recyclerView);
        // The header is read only after the unread badge shows "2", which serves as the sign that
        // the tab has finished loading from the server.
        Host.waitFor(() -> text(Screens.row(list, "我的消息"), R.id.tv_unread_count).equals("2"));
        List<String> shown = Host.texts(header);
        // The invitation code is the prefix "GJ" followed by the user's id returned by login.
        assertTrue(shown.toString(), shown.contains("我的邀请码: GJ" + me));
        assertEquals("8.50", text(header, R.id.tv_cash_nu));
        assertEquals("120", text(header, R.id.tv_wine_nu));
        assertEquals("1", text(header, R.id.tv_circle_data));
        assertEquals("1", text(header, R.id.tv_circle_like));
        // The default name is built from the phone's last four digits: 13940000101 gives "0101".
        assertEquals("用户0101", text(header, R.id.tv_user_name));

        // Each pair is a row's label and the simple class name of the activity it must start.
        // Names are compared with endsWith after a dot, so the package does not matter and the
        // spelling must match the app's classes exactly.
        String[][] rows = {{"申请作家号", "ShowWebActivity"}, {"每日任务", "WealthActivity"}, {"赚钱攻略", "ShowWebActivity"},
                {"我的消息", "MsgListActivity"}, {"我的收藏", "MeadiaLovewListActivity"}, {"我的关注", "InfoAttentionActivity"},
                {"我的评论", "MeaiaCommListActivity"}, {"历史浏览", "MeadiaFootprintActivity"}, {"用户反馈", "FeedbackActivity"},
                {"设置", "SettingActivity"}, {"关于", "OnActivity"}};
        for (String[] row : rows) {
            // Cleared before every click so getNextStartedActivity returns this row's intent and
            // not one queued by an earlier click.
            shadowOf(home).clearNextStartedActivities();
            Screens.clickRow(list, row[0]);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertTrue(row[0] + " -> " + next, next != null && next.getComponent().getClassName().endsWith("." + row[1]));
            // The messages row also passes the unread count, 2 here, as an int extra.
            if (row[1].equals("MsgListActivity")) assertEquals(2, next.getIntExtra("unReadCount", 0));
        }
        // Three header views are checked the same way: the comment figure, the avatar and the QR
        // code.
        shadowOf(home).clearNextStartedActivities();
        header.findViewById(R.id.lin_three).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith(".MeaiaCommListActivity"));
        header.findViewById(R.id.iv_acavter).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith(".UserEditingActivity"));
        header.findViewById(R.id.tv_qr_code).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith(".MyQRCodeActivity"));
    }

    /**
     * Nobody logs in here, so the tab runs in its logged-out state.
     */
    @Test
    public void loggedOutTheHeaderAsksToLogInAndRowsOpenTheLoginScreen() throws Exception {
        Host.server();
        Fragment tab = Screens.meTab();
        Activity home = tab.getActivity();
        View view = tab.getView();
        assertEquals("点击登录", text(view, R.id.tv_user_name));
        // The writer application row is not in the list when logged out.
        assertFalse(Host.texts(view).contains("申请作家号"));
        shadowOf(home).clearNextStartedActivities();
        view.findViewById(R.id.tv_user_name).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith(".LogInActivity"));
        Screens.clickRow(view.findViewById(R.id.recyclerView), "我的消息");
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith(".LogInActivity"));
        Screens.clickRow(view.findViewById(R.id.recyclerView), "每日任务");
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith(".LogInActivity"));
    }

    /**
     * Reads the text of a TextView found by id under root; a missing id or a view that is not a
     * TextView fails the test with an exception.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
