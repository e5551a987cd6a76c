/*
 * Checks the about and feedback screens. The about rows open web pages by passing a url extra, and
 * the feedback row opens the login screen until a user is logged in, then the feedback screen. A
 * submitted feedback text must end up as exactly one row in the server's feedback table, keyed by
 * the user's ccr_id.
 */
package com.lanlafen.guojiutoutiao.account;

import android.widget.EditText;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.FeedbackActivity;
import com.lanlafen.guojiutoutiao.ui.activity.OnActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsTheVersionAndOpensItsPages() throws Exception {
        OnActivity a = Robolectric.setupActivity(OnActivity.class);
        // The first argument to assertTrue is the failure message, so a failed check reports what
        // the screen shows.
        assertTrue(Screens.shown(a), Host.texts(a.getWindow().getDecorView()).contains("当前版本3.1.0"));
        a.findViewById(R.id.rl_2).performClick();
        assertEquals("http://admin.portal.example/recruit.html", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        a.findViewById(R.id.rl_3).performClick();
        assertEquals("http://admin.portal.example/user_service.html", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        // Feedback needs a user: logged out it opens the login screen.
        a.findViewById(R.id.rl_4).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith(".LogInActivity"));
        // The login happens after the screen was built; rl_4 reads the login state at click time,
        // so the same screen now opens feedback.
        Host.login("13940000401");
        a.findViewById(R.id.rl_4).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith(".FeedbackActivity"));
    }

    @Test
    public void feedbackIsStoredOnTheServer() throws Exception {
        Server server = Host.server();
        String me = Host.login("13940000402");
        FeedbackActivity a = Robolectric.setupActivity(FeedbackActivity.class);
        assertTrue(Screens.shown(a).contains("当前用户：" + UserCenter.getCcr_name()));
        a.findViewById(R.id.bt_pay).performClick();
        // Empty content is rejected with a toast right away, without waiting on the server.
        assertEquals("提交内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.text_ed)).setText("视频加载有点慢");
        a.findViewById(R.id.bt_pay).performClick();
        // Finishing follows the server's reply, so waiting for it also waits for the stored row.
        Host.waitFor(a::isFinishing);
        assertEquals("提交完成", ShadowToast.getTextOfLatestToast());
        // Filtering by this user's ccr_id leaves out feedback from other tests' users in the
        // shared store; exactly one row proves a single submit.
        List<Row> mine = server.store.where("feedback", f -> f.s("dfk_customer_id").equals(me));
        assertEquals(1, mine.size());
        assertEquals("视频加载有点慢", mine.get(0).s("dfk_content"));
    }
}
