/*
 * Covers reading the article detail screen and writing and liking its comments. Setup calls the
 * server API directly through Host.server().call as another logged-in user, before the reader logs
 * in. Assertions read both what the screen shows, via Host.texts and the adapter's MediaItem list
 * from News.list, and what the server stored, via News.rows and store.find. Host.waitFor waits for
 * asynchronous writes, and Host.settle lets the screen catch up.
 */
package com.lanlafen.guojiutoutiao.news;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.big.ImagePagerActivity;
import com.lanlafen.guojiutoutiao.ui.view.emojidemo.MsgFaceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read an article, comment and like comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @After
    public void close() {
        News.closeAll();
    }

    @Test
    public void readsATextArticleWithRelatedArticlesAndItsComments() throws Exception {
        String other = Host.login("13957000001");
        // A second user comments first, so the reader sees a comment that is not their own.
        Host.server().call("com.api.v1.info.comment", "{\"usr_id\":\"" + other + "\",\"info_id\":\"3005\",\"content\":\"右岸确实不错\"}");
        String me = Host.login("13957000002");
        // Taken before opening. The open adds one read, so a count of 7 would show as 8, and a
        // reads row for this user appears.
        int reads = Host.server().store.find("articles", "fp_id", "3005").i("fp_read_count");
        InforDetailsActivity a = News.article("3005", "0");
        Host.settle();
        List<String> shown = Host.texts(a.findViewById(R.id.recyclerView));
        assertTrue(shown.contains("波尔多2023年份酒评分出炉"));
        assertTrue(shown.contains((reads + 1) + "次阅读"));
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("2023年份的波尔多整体表现均衡，右岸产区尤为亮眼。")));
        List<MediaItem> rows = News.list(a, R.id.recyclerView).getData();
        assertEquals(9, rows.get(0).getItemType());
        assertEquals(4, rows.stream().filter(r -> r.getItemType() == 12).count());
        // The other user's comment is the last item of the adapter data.
        assertEquals("右岸确实不错", rows.get(rows.size() - 1).meaiaCommItemBean.im_content);
        assertEquals(1, News.rows("reads", "ccr_id", me).size());
    }

    @Test
    public void playsAVideoArticle() throws Exception {
        InforDetailsActivity a = News.article("3004", "2");
        assertTrue(Host.texts(a.findViewById(R.id.recyclerView)).contains("观色、闻香、品味、回味"));
        // The player container's first child is the VideoView whose URI is checked.
        VideoView video = (VideoView) ((android.view.ViewGroup) a.findViewById(R.id.player)).getChildAt(0);
        assertEquals("http://pics.app.example/v/3004.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void aPictureInTheArticleOpensFullScreen() throws Exception {
        InforDetailsActivity a = News.article("3007", "0");
        TextView content = a.findViewById(R.id.tv_content);
        // Each picture in the content is a ClickableSpan. Clicking the first one opens the image
        // pager.
        ClickableSpan[] images = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        images[0].onClick(content);
        ImagePagerActivity pager = News.follow(a, ImagePagerActivity.class);
        // The pager's counter shows the first of one picture.
        assertTrue(Host.texts(pager.getWindow().getDecorView()).contains("1/1"));
    }

    @Test
    public void aCommentIsStoredShownAndEarnsCoins() throws Exception {
        String me = Host.login("13957000003");
        InforDetailsActivity a = News.article("3006", "0");
        EditText box = a.findViewById(R.id.write_comment_layout);
        box.setText("酒标原来这么看");
        News.click(a.findViewById(R.id.iv_expression));
        Host.settle();
        // The expression button fills add_tool with a face grid. Clicking position 0 appends the
        // first face as its code point.
        GridView faces = News.find(a.findViewById(R.id.add_tool), GridView.class);
        faces.performItemClick(null, 0, 0);
        String face = box.getText().toString().substring("酒标原来这么看".length());
        assertEquals(new String(Character.toChars(MsgFaceUtils.faceImgs[0])), face);
        // IME_ACTION_SEND sends the comment the way the keyboard's send key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Host.waitFor(() -> !News.rows("infoComments", "im_user_id", me).isEmpty());
        Host.settle();
        assertEquals("3006", News.rows("infoComments", "im_user_id", me).get(0).s("info_id"));
        assertEquals("酒标原来这么看" + face, News.rows("infoComments", "im_user_id", me).get(0).s("im_content"));
        assertTrue(Host.texts(News.dialog().getWindow().getDecorView()).contains("评论成功"));
        List<MediaItem> rows = News.list(a, R.id.recyclerView).getData();
        assertEquals("酒标原来这么看" + face, rows.get(rows.size() - 1).meaiaCommItemBean.im_content);
        // The user's power field reads 5 after this single comment.
        assertEquals(5, Host.server().store.find("users", "ccr_id", me).i("power"));
    }

    @Test
    public void aNewCommentGoesBeforeTheCommentsShown() throws Exception {
        String other = Host.login("13957000006");
        Host.server().call("com.api.v1.info.comment", "{\"usr_id\":\"" + other + "\",\"info_id\":\"3002\",\"content\":\"先来一条\"}");
        String me = Host.login("13957000007");
        InforDetailsActivity a = News.article("3002", "0");
        EditText box = a.findViewById(R.id.write_comment_layout);
        box.setText("后来居上");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Host.waitFor(() -> !News.rows("infoComments", "im_user_id", me).isEmpty());
        Host.settle();
        List<MediaItem> rows = News.list(a, R.id.recyclerView).getData();
        // The first item that carries a comment bean is the new one, even though the other comment
        // was stored before the screen loaded.
        MediaItem first = rows.stream().filter(r -> r.meaiaCommItemBean != null).findFirst().get();
        assertEquals("后来居上", first.meaiaCommItemBean.im_content);
    }

    @Test
    public void aGuestWhoCommentsIsSentToLogIn() throws Exception {
        InforDetailsActivity a = News.article("3006", "0");
        EditText box = a.findViewById(R.id.write_comment_layout);
        box.setText("你好");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(LogInActivity.class.getName(), News.next(a).getComponent().getClassName());
        // Redirecting to login leaves the typed text in the box.
        assertEquals("你好", box.getText().toString());
    }

    @Test
    public void aCommentCanBeLikedOnce() throws Exception {
        String other = Host.login("13957000004");
        String reply = Host.server().call("com.api.v1.info.comment", "{\"usr_id\":\"" + other + "\",\"info_id\":\"3002\",\"content\":\"普五yyds\"}");
        Host.login("13957000005");
        InforDetailsActivity a = News.article("3002", "0");
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        View row = News.rowWith(rv, "普五yyds");
        News.click(row.findViewById(R.id.lin_like));
        // The other user's comment id keys the like count, which is awaited until it reaches one.
        String im = News.rows("infoComments", "im_user_id", other).get(0).s("im_id");
        Host.waitFor(() -> Host.server().store.count("commentLikes", im, true) == 1);
        Host.settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        row = News.rowWith(rv, "普五yyds");
        assertEquals("1", News.text(row, R.id.tv_comm_like_nu));
        // A liked row disables its like view, so no second like can be sent from it.
        assertFalse(row.findViewById(R.id.lin_like).isEnabled());
    }
}
