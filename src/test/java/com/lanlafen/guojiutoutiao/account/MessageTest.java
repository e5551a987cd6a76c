/*
 * Robolectric tests of the message centre (MsgListActivity with its dynamic and system fragments)
 * and of JPush custom messages turning into notifications. Most tests start the server through
 * Host, log in, and call Screens.likedAndCommented, after which the user is expected to have two
 * unread messages: one like and one comment. The tests then check the server's push rows through
 * mine, and the screens through polling waits, because loading and marking messages read finish
 * asynchronously. The push tests read the single notification posted and the intent it would
 * start.
 */
package com.lanlafen.guojiutoutiao.account;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.MsgListActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.MsgDynamicFragment;
import com.lanlafen.guojiutoutiao.ui.fragment.MsgSystemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, and a JPush custom message becoming a notification. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MessageTest {

    @Test
    public void theMessageCentreMarksAllReadListsAndDeletes() throws Exception {
        Server server = Host.server();
        String me = Host.login("13940000601");
        String post = Screens.likedAndCommented(server, me, "13940000602");
        Fragment tab = Screens.meTab();
        RecyclerView rows = tab.getView().findViewById(R.id.recyclerView);
        // The badge reaching "2" shows the tab has loaded the unread count before the row is
        // clicked.
        Host.waitFor(() -> ((TextView) Screens.row(rows, "我的消息").findViewById(R.id.tv_unread_count)).getText().toString().equals("2"));
        // Cleared so that Host.next picks up the screen started by this click.
        shadowOf(tab.getActivity()).clearNextStartedActivities();
        Screens.clickRow(rows, "我的消息");
        MsgListActivity a = Host.next(tab.getActivity(), MsgListActivity.class);
        // Opening the centre is expected to mark every push row of the user read on the server,
        // with push_read_status "1".
        Host.waitFor(() -> mine(server, me).stream().allMatch(p -> p.s("push_read_status").equals("1")));
        // Calls onResume by hand so the tab reloads the count. With nothing unread, the badge is
        // hidden rather than showing 0.
        tab.onResume(); // back on the "me" tab
        Host.waitFor(() -> Screens.row(rows, "我的消息").findViewById(R.id.tv_unread_count).getVisibility() == View.GONE);
        RecyclerView list = fragment(a, MsgDynamicFragment.class).getView().findViewById(R.id.msg_recyclerview);
        // Two messages plus the list's load-more row make three children.
        Host.waitFor(() -> list.getChildCount() == 3); // and the load-more row
        List<String> shown = Host.texts(list);
        assertTrue(shown.toString(), shown.contains("用户0602: 干杯") && shown.contains("用户0602 赞了你的帖子"));

        // ll_hidden is the row's delete control. After it is tapped the list has two children,
        // while the server still holds two push rows for the user, as asserted below.
        Screens.row(list, "用户0602 赞了你的帖子").findViewById(R.id.ll_hidden).performClick();
        Host.waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, mine(server, me).size());
        // Clicking the comment opens the post's detail screen, with the post id passed as
        // "post_id".
        Screens.clickRow(list, "用户0602: 干杯");
        Intent open = shadowOf(a).getNextStartedActivity();
        assertTrue(open.getComponent().getClassName().endsWith(".CircleDetialActivity"));
        assertEquals(post, open.getStringExtra("post_id"));

        // Screens.click also idles the main looper, so the switch to the system tab has taken
        // effect before the fragment is read.
        Screens.click(a.findViewById(R.id.view_sys));
        View system = fragment(a, MsgSystemFragment.class).getView();
        assertEquals(View.VISIBLE, system.getVisibility());
        // The system fragment shows a welcome message even though no system row was seeded.
        assertTrue(Host.texts(system).contains("欢迎来到国酒头条"));
    }

    @Test
    public void pullingToRefreshShowsNewMessagesMarksThemReadAndPagesOn() throws Exception {
        Server server = Host.server();
        String me = Host.login("13940000603");
        MsgListActivity a = Robolectric.setupActivity(MsgListActivity.class);
        MsgDynamicFragment fragment = fragment(a, MsgDynamicFragment.class);
        View dynamic = fragment.getView();
        RecyclerView list = dynamic.findViewById(R.id.msg_recyclerview);
        // With no messages yet, the empty-state image is shown.
        Host.waitFor(() -> dynamic.findViewById(R.id.iv_nodata_bg).getVisibility() == View.VISIBLE);
        String post = Screens.likedAndCommented(server, me, "13940000604");
        String other = server.store.find("users", "ccr_mobile", "13940000604").s("ccr_id");
        // Fourteen more replies from the same user: with the first like and comment, that makes 16
        // messages for this user.
        for (int i = 0; i < 14; i++) {
            server.call("com.api.circle.reply", "{\"cpr_user_id\":\"" + other + "\",\"cpr_post_id\":\"" + post + "\",\"cpr_content\":\"第" + i + "杯\"}");
        }
        SwipeRefreshLayout swipe = dynamic.findViewById(R.id.swipe_refresh);
        // Sets the spinner as a pull would, then calls onRefresh directly. The spinner turning off
        // shows the fragment ended the refresh.
        swipe.setRefreshing(true);
        fragment.onRefresh();
        // The adapter first counts 16 items, and 17 once it is scrolled to position 14, so
        // reaching the end of the list triggers a further load.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 16 && !swipe.isRefreshing());
        list.scrollToPosition(14);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 17);
        // Once messages arrive the empty-state image is hidden again, and every message loaded is
        // marked read on the server.
        assertEquals(View.GONE, dynamic.findViewById(R.id.iv_nodata_bg).getVisibility());
        Host.waitFor(() -> mine(server, me).stream().allMatch(p -> p.s("push_read_status").equals("1")));
    }

    @Test
    public void aCustomPushShowsANotificationThatOpensThePostAndRefreshesTheUnreadCount() throws Exception {
        Server server = Host.server();
        String me = Host.login("13940000605");
        Context app = RuntimeEnvironment.getApplication();
        // Push must be resumed, or sendCustomMessage delivers nothing, as the last test shows.
        JPushInterface.resumePush(app);
        Fragment tab = Screens.meTab();
        RecyclerView rows = tab.getView().findViewById(R.id.recyclerView);
        String post = Screens.likedAndCommented(server, me, "13940000606");
        // pushType "1" names a post by its id in pushDataId; pushId and pushContent travel with
        // it.
        JPushInterface.sendCustomMessage(app, "国酒头条", "{\"pushType\":\"1\",\"pushDataId\":\"" + post
                + "\",\"pushId\":\"77\",\"pushContent\":\"用户0606 赞了你的帖子\"}");
        // The badge reaching 2 shows the pushed message also makes the me tab refresh its unread
        // count.
        Host.waitFor(() -> ((TextView) Screens.row(rows, "我的消息").findViewById(R.id.tv_unread_count)).getText().toString().equals("2"));
        Notification n = single(app);
        assertEquals("国酒头条", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("用户0606 赞了你的帖子", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's pending intent opens the post's detail screen and carries both the
        // post id and the push id "77".
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertTrue(open.getComponent().getClassName().endsWith(".CircleDetialActivity"));
        assertEquals(post, open.getStringExtra("post_id"));
        assertEquals("77", open.getStringExtra("push_id"));
    }

    @Test
    public void loggedOutAPushOpensTheLoginScreenAndWithPushOffNoneArrives() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JPushInterface.resumePush(app);
        // pushType "2" is used here with a data id that is not a stored post; logged out, the
        // notification must still lead to the login screen.
        String video = "{\"pushType\":\"2\",\"pushDataId\":\"v1\",\"pushId\":\"78\",\"pushContent\":\"你的视频有新评论\"}";
        JPushInterface.sendCustomMessage(app, "国酒头条", video);
        Host.settle();
        Intent open = shadowOf(single(app).contentIntent).getSavedIntent();
        assertTrue(open.getComponent().getClassName().endsWith(".LogInActivity"));
        // Cleared so the later count starts from zero.
        nm(app).cancelAll();
        JPushInterface.stopPush(app);
        JPushInterface.sendCustomMessage(app, "国酒头条", video);
        Host.settle();
        JPushInterface.resumePush(app);
        // No notification was posted for the message sent while push was stopped.
        assertEquals(0, shadowOf(nm(app)).getAllNotifications().size());
    }

    /**
     * All push rows on the server addressed to this user id, read or not.
     */
    private static List<Row> mine(Server server, String me) {
        return server.store.where("pushes", p -> p.s("push_user_id").equals(me));
    }

    /**
     * The first fragment of the activity that is of the given type; the test fails with the type's
     * name if there is none.
     */
    private static <T extends Fragment> T fragment(MsgListActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName());
    }

    private static NotificationManager nm(Context app) {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Asserts that exactly one notification was posted and returns it.
     */
    private static Notification single(Context app) {
        List<Notification> all = shadowOf(nm(app)).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }
}
