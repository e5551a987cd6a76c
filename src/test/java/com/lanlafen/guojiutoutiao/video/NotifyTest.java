/*
 * Tests the push path into the player. NotifyMangerReceiver turns a push intent into a
 * notification, and the notification's content intent opens LoadDataActivity. That screen fetches
 * the video by its id and starts VideoPagerActivity with the fetched item. The load helper builds
 * the LoadDataActivity intent directly with only VP_ID, for the case where the video is gone.
 */
package com.lanlafen.guojiutoutiao.video;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;
import com.lanlafen.guojiutoutiao.net.myjpush.LoadDataActivity;
import com.lanlafen.guojiutoutiao.net.myjpush.NotifyMangerReceiver;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A notification's video id opens that video in the full-screen player. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

    @After
    public void tearDown() {
        Videos.closeAll();
    }

    private static Intent load(String vpId) {
        return new Intent(RuntimeEnvironment.getApplication(), LoadDataActivity.class).putExtra(LoadDataActivity.VP_ID, vpId);
    }

    @Test
    public void tappingAVideoNotificationOpensThatVideo() throws Exception {
        String owner = Videos.user("13970000301");
        String vp = Videos.video(owner, "notified");
        // The logged-in user likes the video first, so the item fetched later carries is_good "1"
        // and the pager shows 1 like.
        Host.call("com.api.v1.video.likeVideo", "vp_id", vp, "user_id", Host.login("13970000302"), "is_good", "1");
        // The MESSAGE extra is JSON that the receiver reads: pushType "2" with the video id as
        // pushDataId.
        Intent push = new Intent().putExtra("cn.jpush.android.TITLE", "国酒头条")
                .putExtra("cn.jpush.android.MESSAGE", "{\"pushType\":\"2\",\"pushDataId\":\"" + vp + "\",\"pushContent\":\"赞了你的视频\"}");
        new NotifyMangerReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // getSavedIntent unwraps the PendingIntent of notification 1 to get the intent a tap would
        // start.
        Intent tap = shadowOf(shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent();
        LoadDataActivity load = Videos.open(LoadDataActivity.class, tap);
        // LoadDataActivity finishes after it starts the pager, so this wait lasts until the fetch
        // is done.
        Host.waitFor(load::isFinishing);
        Intent next = Videos.next(load);
        assertEquals(owner, next.getStringExtra("video_user_id"));
        @SuppressWarnings("unchecked")
        ArrayList<VideoListBean.VideoItem> items = (ArrayList<VideoListBean.VideoItem>) next.getSerializableExtra("video_data");
        // The intent carries exactly one item, the notified video, and that item keeps the like
        // state.
        assertEquals(1, items.size());
        assertEquals("1", items.get(0).is_good);
        VideoPagerActivity pager = Videos.open(VideoPagerActivity.class, next);
        Host.settle();
        assertTrue(Videos.shown(Videos.page(pager)).contains("notified"));
        assertEquals("1", Videos.text(Videos.page(pager), com.lanlafen.guojiutoutiao.R.id.tv_like));
    }

    @Test
    public void aRemovedVideoStaysOnTheLoadingScreen() throws Exception {
        // No video has this id; the screen shows a toast, stays open and starts nothing.
        LoadDataActivity load = Videos.open(LoadDataActivity.class, load("404404"));
        Videos.waitToast("视频不存在");
        assertFalse(load.isFinishing());
        assertNull(shadowOf(load).getNextStartedActivity());
    }
}
