/*
 * Tests the actions on a page of VideoPagerActivity, and each test starts from Videos.pager on one
 * owner's videos. Every action is checked twice, once in the page's views and once in the server
 * store, through Host.has or Host.row. When the user id is empty no one is logged in, and a like
 * then opens LogInActivity instead of writing anything. The overflow button view_share_top opens a
 * bottom menu that is driven by label through Videos.menu: on the user's own video it offers
 * delete and cancel, and on another user's video the report rows are used.
 */
package com.lanlafen.guojiutoutiao.video;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.CircleFriendDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ReportOtherActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPagerActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.VideoPagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Like, follow, delete, share and report, all from the full-screen pager. */
@RunWith(RobolectricTestRunner.class)
public class PagerTest {

    @After
    public void tearDown() {
        Videos.closeAll();
    }

    @Test
    public void likeAndUnlikeAVideo() throws Exception {
        String owner = Videos.user("13970000001");
        String vp = Videos.video(owner, "like-me");
        String me = Host.login("13970000002");
        VideoPagerActivity pager = Videos.pager(owner, me, 0);
        View page = Videos.page(pager);
        Videos.click(page.findViewById(R.id.view_like));
        // The page is looked up again on each poll, so the check reads the child that is laid out
        // at that moment.
        Host.waitFor(() -> "1".equals(Videos.text(Videos.page(pager), R.id.tv_like)));
        // The like is stored in videoLikes, keyed by user and video.
        assertTrue(Host.has("videoLikes", me, vp));
        Videos.click(Videos.page(pager).findViewById(R.id.view_like));
        Host.waitFor(() -> "0".equals(Videos.text(Videos.page(pager), R.id.tv_like)));
        assertFalse(Host.has("videoLikes", me, vp));
    }

    @Test
    public void likingWhileLoggedOutOpensLogin() throws Exception {
        String owner = Videos.user("13970000003");
        String vp = Videos.video(owner, "like-logged-out");
        VideoPagerActivity pager = Videos.pager(owner, "", 0);
        Videos.click(Videos.page(pager).findViewById(R.id.view_like));
        Host.settle();
        // With no login, the click starts LogInActivity and the like counter stays at 0.
        assertEquals(LogInActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", Videos.text(Videos.page(pager), R.id.tv_like));
    }

    @Test
    public void followTheAuthorAndOpenTheirProfile() throws Exception {
        String owner = Videos.user("13970000004");
        Videos.video(owner, "follow-me");
        String me = Host.login("13970000005");
        VideoPagerActivity pager = Videos.pager(owner, me, 0);
        View follow = Videos.page(pager).findViewById(R.id.tv_attention);
        // The follow button is visible before following and is GONE once the follows row exists.
        assertEquals(View.VISIBLE, follow.getVisibility());
        Videos.click(follow);
        Host.waitFor(() -> Videos.page(pager).findViewById(R.id.tv_attention).getVisibility() == View.GONE);
        assertTrue(Host.has("follows", me, owner));
        // Tapping the avatar opens the author's profile, with the owner's id in friend_user_id.
        Videos.click(Videos.page(pager).findViewById(R.id.iv_acavter));
        Intent profile = shadowOf(pager).getNextStartedActivity();
        assertEquals(CircleFriendDetialActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(owner, profile.getStringExtra("friend_user_id"));
    }

    @Test
    public void deleteMyVideo() throws Exception {
        String me = Host.login("13970000006");
        String first = Videos.video(me, "mine-1");
        String second = Videos.video(me, "mine-2");
        VideoPagerActivity pager = Videos.pager(me, me, 0);
        // mine-2 was published after mine-1, so it is listed first and is the page shown at index
        // 0.
        assertTrue(Videos.shown(Videos.page(pager)).contains("mine-2"));
        Videos.click(Videos.page(pager).findViewById(R.id.view_share_top));
        // The user's own video gets a menu with only delete and cancel.
        assertEquals("[删除, 取消]", Videos.menuLabels().toString());
        Videos.menu("删除");
        Videos.waitToast("该视频已删除!");
        // Deleting removes the video's row from the server, and the pager then shows mine-1.
        assertNull(Host.row("videos", "vp_id", second));
        Host.settle();
        assertTrue(Videos.shown(Videos.page(pager)).contains("mine-1"));
        // The adapter's first item is now mine-1, so the deleted video was taken out of the list
        // data and not just off the page.
        assertEquals(first, ((VideoPagerAdapter) ((RecyclerView) pager.findViewById(R.id.video_recyclerview)).getAdapter()).getData().get(0).vp_id);
    }

    @Test
    public void shareOffersWeChatAndMomentsOnly() throws Exception {
        String owner = Videos.user("13970000007");
        Videos.video(owner, "share-me");
        VideoPagerActivity pager = Videos.pager(owner, "", 0);
        Videos.click(Videos.page(pager).findViewById(R.id.view_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog opens with the friend-circle row hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_share_friend_circle).getVisibility());
        Videos.click(dialog.findViewById(R.id.tv_share_wechate));
        // Choosing the WeChat row closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void reportAVideoByTypeOrInOwnWords() throws Exception {
        String owner = Videos.user("13970000008");
        String vp = Videos.video(owner, "report-me");
        String me = Host.login("13970000009");
        VideoPagerActivity pager = Videos.pager(owner, me, 0);
        Videos.click(Videos.page(pager).findViewById(R.id.view_share_top));
        Videos.menu("举报");
        // This report row sends at once; the stored report has type "2", is keyed by the video id
        // and records the reporting user.
        Videos.menu("营销广告");
        Videos.waitToast("谢谢您的举报我们会尽快处理");
        assertEquals("2", Host.row("reports", "id", vp).s("type"));
        assertEquals(me, Host.row("reports", "id", vp).s("user"));

        Videos.click(Videos.page(pager).findViewById(R.id.view_share_top));
        Videos.menu("举报");
        // The "其他" row does not send a report itself but starts ReportOtherActivity, where
        // tv_right sends the typed text.
        Videos.menu("其他");
        Intent other = Videos.next(pager);
        ReportOtherActivity report = Videos.open(ReportOtherActivity.class, other);
        ((EditText) report.findViewById(R.id.re_release)).setText("视频内容与描述不符");
        Videos.click(report.findViewById(R.id.tv_right));
        Host.waitFor(report::isFinishing);
        // The query filters on type "5", because the type "2" report for the same video is still
        // in the store.
        Host.waitFor(() -> Host.server().store.where("reports", r -> r.s("id").equals(vp) && r.s("type").equals("5")).size() == 1);
    }
}
