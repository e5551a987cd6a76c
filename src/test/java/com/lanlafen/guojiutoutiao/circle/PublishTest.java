/*
 * Tests for CirclePublishActivity in three ways of starting it: from the circle tab's publish
 * popup, with an article under "share_data", and with a video file under "vedio_path". Intents the
 * screen starts are captured with Circle.next and opened by hand. Pickers' answers are fed back
 * with shadowOf(p).receiveResult, and the stored post row is then checked. The TextBounds shadow,
 * registered through @Config, gives Paint text bounds so the @mention chip can be measured.
 */
package com.lanlafen.guojiutoutiao.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePublishActivity;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MyAttentionctivity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeCircleFragment;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a post: text, a photo, an @mention and the location, or a shared article. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PublishTest.TextBounds.class)
public class PublishTest {

    @After
    public void close() {
        Circle.closeAll();
    }

    /** The host's legacy graphics measure text widths but give no text bounds; the @mention chip needs a height. */
    @Implements(Paint.class)
    public static class TextBounds extends ShadowPaint {
        @Implementation
        protected void getTextBounds(String text, int start, int end, Rect bounds) {
            // The bounds span the full measured width and rise one text size above the baseline.
            // With textSize 14 and a measured width of 16, the result is (0, -14, 16, 0), a height
            // of 14.
            bounds.set(0, -(int) getTextSize(), (int) measureText(text, start, end), 0);
        }
    }

    @Test
    public void publishTextPhotoAndMentionThenTheFeedShowsIt() throws Exception {
        String friend = Circle.user("13963000001");
        String me = Host.login("13963000002");
        Host.call("com.api.circle.follow", "user_id", me, "follow_user_id", friend);
        HomeActivity home = FeedTest.circleTab();
        View circle = null;
        // The circle view is taken from the last HomeCircleFragment found. Without one it stays
        // null, and the next click fails.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof HomeCircleFragment) circle = f.getView();
        Circle.click(circle.findViewById(R.id.view_ciecle_publish));
        Circle.click(Circle.popup().findViewById(R.id.view_content));
        CirclePublishActivity p = Circle.open(CirclePublishActivity.class, Circle.next(home));
        // Send starts disabled on an empty composer.
        assertFalse(p.findViewById(R.id.img_right).isEnabled());
        EditText text = (EditText) p.findViewById(R.id.ed_content);
        // The trailing space and the cursor at the end place the mention after the typed text.
        text.setText("C5 新酒到了 ");
        text.setSelection(text.length());

        Circle.click(p.findViewById(R.id.iv_hasdwl));
        Intent pickFriend = Circle.next(p);
        // The friend picker is MyAttentionctivity with select_type "publish". Clicking a row there
        // finishes the picker, and its result intent is handed back to the composer.
        assertEquals("publish", pickFriend.getStringExtra("select_type"));
        MyAttentionctivity m = Circle.open(MyAttentionctivity.class, pickFriend);
        ListView friends = Circle.list(m);
        Host.waitFor(() -> Circle.row(friends, "用户0001") != null);
        friends.performItemClick(Circle.row(friends, "用户0001"), 0, 0);
        assertTrue(m.isFinishing());
        shadowOf(p).receiveResult(pickFriend, Activity.RESULT_OK, shadowOf(m).getResultIntent());

        Circle.click(p.findViewById(R.id.iv_tphoto));
        Circle.menu("选择图片");
        Intent pickPhoto = Circle.next(p);
        // The photo picker's answer is a file Uri for the PNG made by photo().
        shadowOf(p).receiveResult(pickPhoto, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));

        Circle.click(p.findViewById(R.id.img_right));
        assertEquals("发送成功", Circle.toast());
        assertTrue(p.isFinishing());
        Host.waitFor(() -> Host.row("posts", "at_user_id", friend) != null);
        Row post = Host.row("posts", "at_user_id", friend);
        assertEquals(me, post.s("ccp_user_id"));
        // The stored content wraps the mention as "<[aA]@用户0001[aA]>". The feed shows it as plain
        // "@用户0001", and the post can be found by at_user_id.
        assertEquals("C5 新酒到了 <[aA]@用户0001[aA]>", post.s("ccp_content"));
        assertTrue(post.s("cpp_path").startsWith("http://pics.app.example/@"));
        // The stored city equals UserCenter's current city string, which must not be empty.
        assertFalse(UserCenter.getCityString().isEmpty());
        assertEquals(UserCenter.getCityString(), post.s("ccp_city_name"));
        Circle.waitText(FeedTest.page(home, "new"), "C5 新酒到了 @用户0001");
    }

    @Test
    public void shareAnArticleToTheCircle() throws Exception {
        String me = Host.login("13963000003");
        MediaItem article = new MediaItem();
        article.fp_id = "C5-article";
        article.fp_title = "C5 酱香酒的十二道工序";
        article.fp_ait_type = "0";
        CirclePublishActivity p = Circle.open(CirclePublishActivity.class, new Intent().putExtra("share_data", article));
        Circle.waitText(p.getWindow().getDecorView(), "C5 酱香酒的十二道工序");
        assertTrue(p.findViewById(R.id.img_right).isEnabled()); // a shared article can be sent without typing
        ((EditText) p.findViewById(R.id.ed_content)).setText("C5 推荐一读");
        // After iv_chark is clicked, the shared post is stored with an empty ccp_city_name. It is
        // also stored as type "2", and ccp_share_content holds the article title.
        Circle.click(p.findViewById(R.id.iv_chark));
        Circle.click(p.findViewById(R.id.img_right));
        Host.waitFor(() -> Host.row("posts", "ccp_user_id", me) != null);
        Row post = Host.row("posts", "ccp_user_id", me);
        assertEquals("2", post.s("ccp_type"));
        assertEquals("C5 推荐一读", post.s("ccp_content"));
        assertTrue(post.s("ccp_share_content").contains("C5 酱香酒的十二道工序"));
        assertEquals("", post.s("ccp_city_name"));
    }

    @Test
    public void publishARecordedOrPickedVideo() throws Exception {
        String me = Host.login("13963000004");
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "c5.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file holds 4096 zero bytes. The shadow retriever is given a 64x36 frame at time
            // 1 for that path, so a cover can be taken from it.
            out.write(new byte[4096]);
        }
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.getPath()), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        File covers = new File(UserCenter.getRecordFileFolder(), "vedio_img");
        // Counting the cover folder first lets the wait spot one new file even when earlier runs
        // left covers behind.
        int before = covers.exists() ? covers.list().length : 0;
        CirclePublishActivity p = Circle.open(CirclePublishActivity.class, new Intent().putExtra("vedio_path", video.getPath()));
        // A video shows view_video and hides the photo grid griv_photo. It is stored as type "1",
        // with an .mp4 video and an uploaded cover in cpp_path.
        assertEquals(View.VISIBLE, p.findViewById(R.id.view_video).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.griv_photo).getVisibility());
        Host.waitFor(() -> covers.exists() && covers.list().length > before);
        Host.settle();
        assertTrue(p.findViewById(R.id.img_right).isEnabled()); // so can a video
        ((EditText) p.findViewById(R.id.ed_content)).setText("C5 开瓶视频");
        Circle.click(p.findViewById(R.id.img_right));
        Host.waitFor(() -> Host.row("posts", "ccp_content", "C5 开瓶视频") != null);
        Row post = Host.row("posts", "ccp_content", "C5 开瓶视频");
        assertEquals(me, post.s("ccp_user_id"));
        assertEquals("1", post.s("ccp_type"));
        assertTrue(post.s("ccp_video").endsWith(".mp4"));
        assertTrue(post.s("cpp_path").startsWith("http://pics.app.example/@"));
    }

    /** A small picture in the app's cache, as the system picker hands one over. */
    private static File photo() throws Exception {
        // A 120x80 red bitmap is written as PNG at quality 100 to c5.png in the cache dir. Each
        // call writes over the same file.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c5.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
