/*
 * Tests for the circle profile screens, the followed and follower lists, and playing a post's
 * video. Tests seed posts, videos, replies and follows through Host calls, open the screen, and
 * wait for texts or counts. firstComment puts a type-9 EventMessage on the xdroidmvp bus, with the
 * video's id and "1". It then reads the first tile of the matching video list fragment to see how
 * the page applied that news. find searches a view tree for the VideoView whose URI and prepare
 * listener are checked through Robolectric shadows.
 */
package com.lanlafen.guojiutoutiao.circle;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;
import com.lanlafen.guojiutoutiao.ui.activity.CircleFriendDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePersonDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MyAttentionctivity;
import com.lanlafen.guojiutoutiao.ui.activity.MyFollowerActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPlayActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.FriendVideoListFragment;
import com.lanlafen.guojiutoutiao.ui.fragment.PersonVideoListFragment;

import cn.droidlover.xdroidmvp.event.BusProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My circle profile, another user's profile, people I follow, my fans, play a post's video. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void close() {
        Circle.closeAll();
    }

    private static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /** The video pager's news of a first comment on this video, posted on the bus as it does; returns the video's tile on the page. */
    private static VideoListBean.VideoItem firstComment(FragmentActivity a, Class<?> page, String video) throws Exception {
        // mesg is the video's vp_id, read from the videos row whose content matches, and mesg1 is
        // the new comment count "1". Host.settle lets subscribers run before the adapter is read.
        EventMessage commented = new EventMessage(9);
        commented.setMesg(Host.row("videos", "vp_content", video).s("vp_id"));
        commented.setMesg1("1");
        BusProvider.getBus().post(commented);
        Host.settle();
        // The first fragment of the given class is used, and its first adapter item is returned.
        // That item is the right tile because each calling test publishes exactly one video. With
        // no such fragment, an AssertionError names the class.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return (VideoListBean.VideoItem) ((BaseQuickAdapter) ((RecyclerView) f.getView().findViewById(R.id.infor_recyclerview)).getAdapter()).getData().get(0);
        throw new AssertionError(page.getSimpleName());
    }

    @Test
    public void myProfileShowsCountsMyPostsAndPostsIJoined() throws Exception {
        // The viewer gets one post, one video, one reply on another user's post, and one fan. So
        // the header must read 粉丝 1 and 关注 0, and the name is 用户0002 from the phone 13964000002.
        String other = Circle.user("13964000001");
        String theirs = Circle.post(other, "C9 别人的帖子");
        String me = Host.login("13964000002");
        Circle.post(me, "C9 我的帖子");
        Host.call("com.api.v1.video.videoPublish", "vp_user_id", me, "vp_content", "C9 我的小视频", "vp_video_url", "http://pics.app.example/c9.mp4");
        Host.call("com.api.circle.reply", "cpr_user_id", me, "cpr_post_id", theirs, "cpr_level", "1", "cpr_content", "C9 参与一下");
        Host.call("com.api.circle.follow", "user_id", other, "follow_user_id", me);
        CirclePersonDetialActivity a = Circle.open(CirclePersonDetialActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        Circle.waitText(root, "粉丝 1");
        assertEquals("关注 0", text(a, R.id.tv_attention).getText().toString());
        assertEquals("用户0002", text(a, R.id.tv_findname).getText().toString());
        Circle.waitText(root, "C9 我的帖子");
        // Host.texts collects the texts under the first fragment's list, which holds the viewer's
        // own posts.
        List<String> mine = Host.texts(a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.infor_recyclerview));
        assertTrue(mine.contains("C9 我的帖子"));
        assertEquals("没有更多了", mine.get(mine.size() - 1)); // one post: no second page is asked for

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        Circle.waitText(root, "C9 别人的帖子");
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        Circle.waitText(root, "C9 我的小视频");
        VideoListBean.VideoItem tile = firstComment(a, PersonVideoListFragment.class, "C9 我的小视频");
        // After the bus event the tile shows comment count "1", while the like count stays "0".
        assertEquals("1", tile.getCommentCount());
        assertEquals("0", tile.getGoodCount());

        // Tapping the fans count starts MyFollowerActivity.
        Circle.click(a.findViewById(R.id.tv_fans));
        assertEquals(MyFollowerActivity.class.getName(), Circle.next(a).getComponent().getClassName());
    }

    @Test
    public void anotherUsersProfileFollowAndUnfollow() throws Exception {
        String friend = Circle.user("13964000003");
        Circle.post(friend, "C10 朋友的帖子");
        Host.call("com.api.v1.video.videoPublish", "vp_user_id", friend, "vp_content", "C10 朋友的小视频", "vp_video_url", "http://pics.app.example/c10.mp4");
        String me = Host.login("13964000004");
        // Another user's profile is chosen by the "friend_user_id" extra, which holds a user id.
        CircleFriendDetialActivity a = Circle.open(CircleFriendDetialActivity.class, new Intent().putExtra("friend_user_id", friend));
        View root = a.getWindow().getDecorView();
        Circle.waitText(root, "粉丝 0");
        assertEquals("用户0003", text(a, R.id.tv_findname).getText().toString());
        Circle.waitText(root, "C10 朋友的帖子");
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        Circle.waitText(root, "C10 朋友的小视频");
        VideoListBean.VideoItem tile = firstComment(a, FriendVideoListFragment.class, "C10 朋友的小视频");
        assertEquals("1", tile.getCommentCount());
        assertEquals("0", tile.getGoodCount());

        // btn_guan toggles. The first click adds (me, friend) to follows and lifts the fan count
        // to 1, and the second removes the follow and drops it back to 0.
        Circle.click(a.findViewById(R.id.btn_guan));
        Circle.waitText(root, "粉丝 1");
        assertTrue(Host.has("follows", me, friend));
        assertTrue(Host.server().store.where("pushes", p -> p.s("push_user_id").equals(friend) && p.s("kind").equals("1")).isEmpty()); // no interaction message type for a follow
        Circle.click(a.findViewById(R.id.btn_guan));
        Circle.waitText(root, "粉丝 0");
        assertFalse(Host.has("follows", me, friend));
    }

    @Test
    public void myOwnIdShowsNoFollowButton() throws Exception {
        String me = Host.login("13964000005");
        // Passing the viewer's own id hides btn_guan with GONE.
        CircleFriendDetialActivity a = Circle.open(CircleFriendDetialActivity.class, new Intent().putExtra("friend_user_id", me));
        Circle.waitText(a.getWindow().getDecorView(), "用户0005");
        assertEquals(View.GONE, a.findViewById(R.id.btn_guan).getVisibility());
    }

    @Test
    public void peopleIFollowAndUnfollowOne() throws Exception {
        String a1 = Circle.user("13964000006");
        String a2 = Circle.user("13964000007");
        String me = Host.login("13964000008");
        Host.call("com.api.circle.follow", "user_id", me, "follow_user_id", a1);
        Host.call("com.api.circle.follow", "user_id", me, "follow_user_id", a2);
        // The viewer follows two users, and only the second follows back. So their rows read 已关注
        // and 相互关注 respectively.
        Host.call("com.api.circle.follow", "user_id", a2, "follow_user_id", me);
        MyAttentionctivity a = Circle.open(MyAttentionctivity.class, new Intent());
        ListView list = Circle.list(a);
        Host.waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(Circle.find(Circle.row(list, "用户0006"), "已关注") != null);
        assertTrue(Circle.find(Circle.row(list, "用户0007"), "相互关注") != null);

        // Unfollowing from this list needs the 确定 confirmation. The row then leaves the adapter,
        // and the count falls from 2 to 1.
        Circle.click(Circle.row(list, "用户0006").findViewById(R.id.tv_fenstype));
        Circle.menu("确定");
        Host.waitFor(() -> list.getAdapter().getCount() == 1);
        assertNull(Circle.row(list, "用户0006"));
        assertFalse(Host.has("follows", me, a1));
    }

    @Test
    public void myFansFollowBackAndUnfollow() throws Exception {
        String fan = Circle.user("13964000009");
        String me = Host.login("13964000010");
        Host.call("com.api.circle.follow", "user_id", fan, "follow_user_id", me);
        MyFollowerActivity a = Circle.open(MyFollowerActivity.class, new Intent());
        ListView list = Circle.list(a);
        Host.waitFor(() -> Circle.row(list, "用户0009") != null);
        TextView state = (TextView) Circle.row(list, "用户0009").findViewById(R.id.tv_fenstype);
        // A fan the viewer does not follow back shows "关注" on tv_fenstype.
        assertEquals("关注", state.getText().toString());

        // The first click follows back, and the row turns 相互关注. The second removes only the
        // viewer's follow, so the fan's own follow of the viewer stays stored.
        Circle.click(state);
        Host.waitFor(() -> Circle.find(Circle.row(list, "用户0009"), "相互关注") != null);
        assertTrue(Host.has("follows", me, fan));
        Circle.click(Circle.row(list, "用户0009").findViewById(R.id.tv_fenstype));
        Host.waitFor(() -> Circle.find(Circle.row(list, "用户0009"), "相互关注") == null);
        assertFalse(Host.has("follows", me, fan));
        assertTrue(Host.has("follows", fan, me));
    }

    @Test
    public void playAPostsVideo() throws Exception {
        String friend = Circle.user("13964000011");
        String video = Host.server().baseUrl() + "file/c13.mp4";
        // The post is created straight through the v2 newPost call as type "1". Its video URL is
        // built on the server's baseUrl, and ccp_pic holds a single cover entry.
        Host.server().call("com.api.v2.circle.newPost", new Gson().toJson(Row.of("ccp_user_id", friend, "ccp_type", "1",
                "ccp_content", "C13 开瓶视频", "ccp_video", video,
                "ccp_pic", Collections.singletonList(Row.of("path", "http://pics.app.example/c13.jpg//@wine_Com_Img_size:640/360/")))));
        Host.login("13964000012");
        CircleFriendDetialActivity a = Circle.open(CircleFriendDetialActivity.class, new Intent().putExtra("friend_user_id", friend));
        View root = a.getWindow().getDecorView();
        Circle.waitText(root, "C13 开瓶视频");
        // view_play starts VideoPlayActivity, with the post's video URL passed under "vedio_url".
        Circle.click(FeedTest.item(root, "C13 开瓶视频").findViewById(R.id.view_play));
        Intent play = Circle.next(a);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra("vedio_url"));

        VideoPlayActivity p = Circle.open(VideoPlayActivity.class, play);
        VideoView screen = find(p.findViewById(R.id.player));
        assertEquals(video, shadowOf(screen).getVideoURIString());
        // The cover image stays visible until the player is prepared. Calling the shadow's
        // OnPreparedListener with a new MediaPlayer hides it with GONE.
        assertEquals(View.VISIBLE, p.findViewById(R.id.img_cover).getVisibility());
        shadowOf(screen).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, p.findViewById(R.id.img_cover).getVisibility());
    }

    /**
     * A depth-first search that returns the first VideoView in child order, or null when the tree
     * has none. It is needed because R.id.player is only searched beneath, and may or may not be
     * the VideoView itself.
     */
    private static VideoView find(View v) {
        if (v instanceof VideoView) return (VideoView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                VideoView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
