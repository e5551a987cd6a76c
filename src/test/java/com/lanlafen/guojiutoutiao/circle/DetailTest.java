/*
 * Robolectric tests that drive CircleDetialActivity for one post. Each test seeds an author and a
 * post through Circle and Host, logs in a second user, opens the post by its id and waits for its
 * text. It then clicks views and checks both the screen and the rows the host server stored. The
 * helper open guarantees the post has loaded before the first click. The helper send waits for the
 * request to come back before the caller reads the list. Circle.closeAll runs after every test, so
 * no test reuses a screen from the one before.
 */
package com.lanlafen.guojiutoutiao.circle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.CircleDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ReportOtherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The post screen: comments and replies, like, follow, delete, report, share. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @After
    public void close() {
        Circle.closeAll();
    }

    /**
     * The intent carries only the post id under POST_ID. Blocking until the decor view shows the
     * given text lets the caller click straight away, knowing the post body has arrived.
     */
    private CircleDetialActivity open(String postId, String shows) throws Exception {
        CircleDetialActivity a = Circle.open(CircleDetialActivity.class,
                new Intent().putExtra(CircleDetialActivity.POST_ID, postId));
        Circle.waitText(a.getWindow().getDecorView(), shows);
        return a;
    }

    /**
     * The text is typed into ed_send, then the send icon is clicked. Waiting for iv_send to be
     * enabled, and then for Host.settle, lets the reply request finish before the caller looks for
     * the new row in the list.
     */
    private void send(final CircleDetialActivity a, String text) throws Exception {
        ((EditText) a.findViewById(R.id.ed_send)).setText(text);
        Circle.click(a.findViewById(R.id.iv_send));
        Host.waitFor(() -> a.findViewById(R.id.iv_send).isEnabled());
        Host.settle();
    }

    @Test
    public void commentThenReplyToTheCommentThenLikeIt() throws Exception {
        String owner = Circle.user("13961000001");
        String post = Circle.post(owner, "C2 周末品鉴会");
        String me = Host.login("13961000002");
        CircleDetialActivity a = open(post, "C2 周末品鉴会");
        ListView list = Circle.list(a);

        Circle.click(a.findViewById(R.id.view_comment));
        send(a, "C2 算我一个");
        // With one comment, the list header reads "1条评论" and the count view reads "评论  1", with
        // two spaces before the number.
        assertNotNull(Circle.row(list, "1条评论"));
        assertEquals("评论  1", ((TextView) a.findViewById(R.id.tv_comment_count)).getText().toString());
        // The stored reply row records the logged-in user as author and level "1" for a top-level
        // comment.
        Row comment = Host.row("replies", "cpr_content", "C2 算我一个");
        assertEquals(me, comment.s("cpr_user_id"));
        assertEquals("1", comment.s("cpr_level"));

        // Tapping the comment's own text turns the input into a reply to it. The hint becomes "@"
        // plus the commenter's shown name, which here is 用户0002 for the user logged in as
        // 13961000002.
        Circle.click(Circle.find(Circle.row(list, "C2 算我一个"), "C2 算我一个"));
        assertEquals("@用户0002", ((EditText) a.findViewById(R.id.ed_send)).getHint().toString());
        send(a, "C2 带上好酒");
        assertNotNull(Circle.row(list, "回复 @用户0002:  C2 带上好酒"));
        Row reply = Host.row("replies", "cpr_content", "C2 带上好酒");
        // A reply to a comment is stored at level "2", and its cpr_reply_id holds the parent
        // comment's cpr_id.
        assertEquals("2", reply.s("cpr_level"));
        assertEquals(comment.s("cpr_id"), reply.s("cpr_reply_id"));

        // Liking the reply makes a "精彩评论" section appear in the list, and that section is what the
        // wait polls for. The like itself is then checked in replyLikes as the pair (user, reply
        // id).
        Circle.click(Circle.row(list, "C2 带上好酒").findViewById(R.id.tv_wonderfulconntex));
        Host.waitFor(() -> Circle.row(list, "精彩评论") != null);
        assertTrue(Host.has("replyLikes", me, reply.s("cpr_id")));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        String post = Circle.post(Circle.user("13961000003"), "C2 空评论");
        Host.login("13961000004");
        CircleDetialActivity a = open(post, "C2 空评论");
        // Nothing is typed, so send is not used here. The icon is clicked directly and only the
        // refusal toast is checked.
        Circle.click(a.findViewById(R.id.iv_send));
        assertEquals("回复的内容不能为空", Circle.toast());
    }

    @Test
    public void moreCommentsLoadPageByPage() throws Exception {
        String owner = Circle.user("13961000005");
        String post = Circle.post(owner, "C2 翻页");
        // Twelve top-level comments are written straight through the reply API as the author
        // before the screen opens, numbered 第1条 to 第12条.
        for (int i = 1; i <= 12; i++) {
            Host.call("com.api.circle.reply", "cpr_user_id", owner, "cpr_post_id", post, "cpr_level", "1", "cpr_content", "C2 第" + i + "条");
        }
        Host.login("13961000006");
        CircleDetialActivity a = open(post, "C2 翻页");
        ListView list = Circle.list(a);
        // The header counts all 12, yet the first page lacks "C2 第1条". That shows the first load
        // holds fewer than 12 rows and omits the oldest.
        assertNotNull(Circle.row(list, "12条评论"));
        assertNull(Circle.row(list, "C2 第1条"));
        // onLoad is called directly rather than by scrolling. The wait passes once the next page
        // brings in "C2 第1条".
        a.onLoad();
        Host.waitFor(() -> Circle.row(list, "C2 第1条") != null);
    }

    @Test
    public void likeAndUnlikeThePost() throws Exception {
        String post = Circle.post(Circle.user("13961000007"), "C3 点个赞");
        String me = Host.login("13961000008");
        CircleDetialActivity a = open(post, "C3 点个赞");
        final TextView count = (TextView) a.findViewById(R.id.tv_like);
        // A like toggles. The first click sets tv_like to "赞  1" and adds a postLikes row, and the
        // second sets it back to "赞  0" and removes the row.
        Circle.click(a.findViewById(R.id.view_like));
        waitTextIs(count, "赞  1");
        assertTrue(Host.has("postLikes", me, post));
        Circle.click(a.findViewById(R.id.view_like));
        waitTextIs(count, "赞  0");
        assertFalse(Host.has("postLikes", me, post));
    }

    @Test
    public void followTheAuthorFromThePost() throws Exception {
        String owner = Circle.user("13961000009");
        String post = Circle.post(owner, "C4 关注我");
        String me = Host.login("13961000010");
        CircleDetialActivity a = open(post, "C4 关注我");
        // The follow button is visible for someone else's post. Once the follow is stored in
        // follows as (me, owner), the button is hidden with GONE.
        final TextView follow = (TextView) a.findViewById(R.id.tv_attentionfind);
        assertEquals(View.VISIBLE, follow.getVisibility());
        Circle.click(follow);
        Host.waitFor(() -> follow.getVisibility() == View.GONE);
        assertTrue(Host.has("follows", me, owner));
    }

    @Test
    public void authorDeletesThePost() throws Exception {
        String me = Host.login("13961000011");
        // The logged-in user is the author here, which is why the img_right menu offers 删除.
        String post = Circle.post(me, "C8 删掉我");
        final CircleDetialActivity a = open(post, "C8 删掉我");
        Circle.click(a.findViewById(R.id.img_right));
        Circle.menu("删除");
        // After the delete the activity finishes with a toast, and the posts table no longer has a
        // row for that ccp_id.
        Host.waitFor(() -> a.isFinishing());
        assertEquals("该帖子已删除!", Circle.toast());
        assertNull(Host.row("posts", "ccp_id", post));
    }

    @Test
    public void reportAPostWithAReasonOrInOwnWords() throws Exception {
        String post = Circle.post(Circle.user("13961000012"), "R2 可疑广告");
        String me = Host.login("13961000013");
        CircleDetialActivity a = open(post, "R2 可疑广告");
        Circle.click(a.findViewById(R.id.img_right));
        Circle.menu("举报");
        Circle.menu("营销广告");
        Circle.waitToast("谢谢您的举报我们会尽快处理");
        // The report row is keyed by the post id in "id". Choosing 营销广告 stores type "2" with the
        // reporter in "user".
        Row report = Host.row("reports", "id", post);
        assertEquals("2", report.s("type"));
        assertEquals(me, report.s("user"));

        Circle.click(a.findViewById(R.id.img_right));
        Circle.menu("举报");
        Circle.menu("其他");
        // Circle.next returns the intent the screen started. Choosing 其他 leads to
        // ReportOtherActivity, which is opened by hand from that intent.
        Intent other = Circle.next(a);
        assertEquals(ReportOtherActivity.class.getName(), other.getComponent().getClassName());
        final ReportOtherActivity o = Circle.open(ReportOtherActivity.class, other);
        Circle.click(o.findViewById(R.id.tv_right));
        // An empty text is refused with a toast. Typed text is stored as the report content with
        // type "5", and the report screen then finishes.
        assertEquals("输入不能为空。。。", Circle.toast());
        ((EditText) o.findViewById(R.id.re_release)).setText("R2 冒充官方");
        Circle.click(o.findViewById(R.id.tv_right));
        Host.waitFor(() -> o.isFinishing());
        assertEquals("5", Host.row("reports", "content", "R2 冒充官方").s("type"));
    }

    @Test
    public void othersSeeReportNotDelete() throws Exception {
        String post = Circle.post(Circle.user("13961000014"), "R2 不能删别人的");
        Host.login("13961000015");
        CircleDetialActivity a = open(post, "R2 不能删别人的");
        Circle.click(a.findViewById(R.id.img_right));
        // For a post by someone else, the img_right popup holds 举报 but no 删除 entry.
        View menu = Circle.popup();
        assertNotNull(Circle.find(menu, "举报"));
        assertNull(Circle.find(menu, "删除"));
    }

    @Test
    public void shareToWeChatCountsAReprint() throws Exception {
        String post = Circle.post(Circle.user("13961000016"), "I7 分享我");
        Host.login("13961000017");
        CircleDetialActivity a = open(post, "I7 分享我");
        Circle.click(a.findViewById(R.id.view_share));
        // The share sheet is the latest dialog. Choosing WeChat raises ccp_reprint_count on the
        // post row to 1, and the dialog is no longer showing afterwards.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        Circle.click(share.findViewById(R.id.tv_share_wechate));
        Host.waitFor(() -> Host.row("posts", "ccp_id", post).i("ccp_reprint_count") == 1);
        assertFalse(share.isShowing());
    }

    /**
     * Polls until the view's text equals the expected string exactly, spacing included.
     */
    private static void waitTextIs(final TextView view, final String text) throws Exception {
        Host.waitFor(() -> view.getText().toString().equals(text));
    }
}
