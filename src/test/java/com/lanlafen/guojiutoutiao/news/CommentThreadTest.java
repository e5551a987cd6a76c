/*
 * Robolectric tests for the comment thread screen of article 3001, run against the in-process
 * server through Host and the shared News steps. The private thread helper posts a comment through
 * the server's comment call. It then opens the article, taps the row showing that comment and
 * starts the thread screen the tap asks for. Each test logs in two numbers: the first is the
 * commenter and the second is the user who acts. The @After step destroys every screen a test
 * opened, so listeners do not carry into the next test.
 */
package com.lanlafen.guojiutoutiao.news;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MeadiaCommActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The comment thread (reply, follow the commenter) and reporting a comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentThreadTest {

    /**
     * Returns the thread screen and passes the article screen back through the one-slot detail
     * array, so a test can check the article's own list after replying.
     */
    private MeadiaCommActivity thread(String author, String text, InforDetailsActivity[] detail) throws Exception {
        // The JSON is built by concatenation, so author and text must not contain double quotes or
        // backslashes.
        Host.server().call("com.api.v1.info.comment", "{\"usr_id\":\"" + author + "\",\"info_id\":\"3001\",\"content\":\"" + text + "\"}");
        detail[0] = News.article("3001", "0");
        // The comment is found by its text, not by position, because the article list puts header
        // rows before its data rows.
        News.click(News.rowWith((RecyclerView) detail[0].findViewById(R.id.recyclerView), text));
        return News.follow(detail[0], MeadiaCommActivity.class);
    }

    @After
    public void close() {
        News.closeAll();
    }

    @Test
    public void aReplyInTheThreadIsStoredAndReachesTheArticle() throws Exception {
        String author = Host.login("13957000101");
        String me = Host.login("13957000102");
        InforDetailsActivity[] detail = new InforDetailsActivity[1];
        MeadiaCommActivity thread = thread(author, "封藏大典好热闹", detail);
        assertEquals("没有回复", News.text(thread.getWindow().getDecorView(), R.id.text_title));
        EditText box = thread.findViewById(R.id.write_comment_layout);
        box.setText("明年一起去");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The reply is stored asynchronously, so the test polls the server for the replier's row
        // before reading it, then settles the UI.
        Host.waitFor(() -> !News.rows("infoComments", "im_user_id", me).isEmpty());
        Host.settle();
        Row reply = News.rows("infoComments", "im_user_id", me).get(0);
        // The reply's rep_id must equal the im_id of the commenter's comment, which links the
        // reply to its parent.
        assertEquals(News.rows("infoComments", "im_user_id", author).get(0).s("im_id"), reply.s("rep_id"));
        assertTrue(Host.texts(thread.findViewById(R.id.recyclerView)).contains("明年一起去"));
        List<MediaItem> rows = News.list(detail[0], R.id.recyclerView).getData();
        MediaItem comment = rows.stream().filter(r -> r.meaiaCommItemBean != null
                && "封藏大典好热闹".equals(r.meaiaCommItemBean.im_content)).findFirst().get();
        assertEquals("明年一起去", comment.meaiaCommItemBean.replys.get(0).im_content);
        assertEquals(1, comment.meaiaCommItemBean.replys.size()); // once: the thread has its own copy of the comment
    }

    @Test
    public void theCommenterCanBeFollowedAndReportingOnlyAsksForLogin() throws Exception {
        String author = Host.login("13957000103");
        String me = Host.login("13957000104");
        InforDetailsActivity[] detail = new InforDetailsActivity[1];
        MeadiaCommActivity thread = thread(author, "求推荐酱香", detail);
        RecyclerView rv = thread.findViewById(R.id.recyclerView);
        News.click(News.row(rv, 0).findViewById(R.id.tv_comm_attention));
        Host.waitFor(() -> Host.has("pubFollows", me, author));
        // Counts the report rows before tapping, so that reports added by either tap would show in
        // the last assertion.
        int reports = Host.server().store.t("reports").size();
        News.click(News.row(rv, 0).findViewById(R.id.tv_report));
        Host.settle();
        // While logged in, tapping report starts no screen.
        assertNull(News.next(thread));
        // Logging out makes the next report tap go to the login screen instead.
        UserCenter.removeUser();
        News.click(News.row(rv, 0).findViewById(R.id.tv_report));
        assertEquals(LogInActivity.class.getName(), News.next(thread).getComponent().getClassName());
        // Neither report tap added a row to the server's reports table.
        assertEquals(reports, Host.server().store.t("reports").size());
    }
}
