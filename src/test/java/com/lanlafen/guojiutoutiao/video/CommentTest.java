/*
 * Robolectric tests that drive video comments end to end against the server: a user, a video and a
 * login are set up first, the pager is opened on the owner's videos, and each tap is followed by
 * waits on the server store and on the views. The first test chains three steps, and each one uses
 * the row the step before wrote: a comment, then a like on that comment, then a reply in its
 * thread. tearDown runs closeAll so that no screen started through Videos.open outlives its test.
 */
package com.lanlafen.guojiutoutiao.video;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.VideoCommActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comment on a video, like a comment, reply in the comment's thread. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @After
    public void tearDown() {
        // closeAll pauses, stops and destroys every controller started through Videos.open and
        // then empties the list, so screens and their callbacks do not carry into the next test.
        Videos.closeAll();
    }

    @Test
    public void commentLikeAndReply() throws Exception {
        String owner = Videos.user("13970000101");
        String vp = Videos.video(owner, "comment-me");
        String me = Host.login("13970000102");
        // Index 0 opens the pager on the first video in the owner's list, and passing me makes the
        // server list that video for the logged-in user.
        VideoPagerActivity pager = Videos.pager(owner, me, 0);
        Videos.click(Videos.page(pager).findViewById(R.id.view_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.comment_recyclerview);
        ((EditText) dialog.findViewById(R.id.ed_send)).setText("醒得正好");
        Videos.click(dialog.findViewById(R.id.iv_send));
        // A count of 2 means the sent comment has reached the list, because the footer row is
        // counted too.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2); // and the load-more row
        // The comment is found by vr_post_id equal to the video id, which is how a top-level
        // comment on this video is stored.
        Row comment = Host.row("videoReplies", "vr_post_id", vp);
        assertEquals("醒得正好", comment.s("vr_content"));
        // The page's comment counter goes from 0 to 1.
        assertEquals("1", Videos.text(Videos.page(pager), R.id.tv_comment));
        Host.settle();
        assertTrue(Videos.shown(list).contains("醒得正好"));

        // Child 0 is the new comment's row, because the footer row comes after it.
        Videos.click(list.getChildAt(0).findViewById(R.id.lin_like));
        // The like is stored in videoReplyLikes and keyed by this user and the comment's vr_id.
        Host.waitFor(() -> Host.has("videoReplyLikes", me, comment.s("vr_id")));
        Host.waitFor(() -> "1".equals(Videos.text(list.getChildAt(0), R.id.tv_comm_like_nu)));

        Videos.click(list.getChildAt(0));
        // next copies the started intent through a Parcel, so VideoCommActivity gets its extras as
        // it would after a real start.
        Intent thread = Videos.next(pager);
        VideoCommActivity comm = Videos.open(VideoCommActivity.class, thread);
        Host.settle();
        EditText input = comm.findViewById(R.id.write_comment_layout);
        input.setText("同感");
        // Sending the IME send action stands in for the keyboard's send key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Host.waitFor(() -> "1条回复".equals(Videos.text(comm.getWindow().getDecorView(), R.id.text_title)));
        Row reply = Host.row("videoReplies", "vr_reply_id", comment.s("vr_id"));
        assertEquals("同感", reply.s("vr_content"));
        assertEquals("2", reply.s("vr_level"));
        RecyclerView replies = comm.findViewById(R.id.recyclerView);
        Host.waitFor(() -> replies.getAdapter().getItemCount() == 4); // and the load-more row
        Host.settle();
        assertTrue(Videos.shown(replies).contains("同感"));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        String owner = Videos.user("13970000103");
        String vp = Videos.video(owner, "comment-empty");
        String me = Host.login("13970000104");
        VideoPagerActivity pager = Videos.pager(owner, me, 0);
        // img_comment_edit opens the same send dialog that view_comment opens in the first test.
        Videos.click(Videos.page(pager).findViewById(R.id.img_comment_edit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_send)).setText("   ");
        Videos.click(dialog.findViewById(R.id.iv_send));
        Videos.waitToast("回复的内容不能为空");
        Host.settle();
        assertEquals(null, Host.row("videoReplies", "vr_post_id", vp));
    }
}
