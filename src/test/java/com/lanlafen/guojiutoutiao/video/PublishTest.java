/*
 * Tests publishing from the video tab. Without a login, the publish button starts LogInActivity.
 * Otherwise it shows a popup whose video row starts VideoSelectActivity. The test then opens
 * VideoPublisActivity directly with the path of a local clip, the way the picker would.
 * Robolectric's media retriever is given a frame for that clip so a cover bitmap exists. After
 * tv_publish the screen finishes at once. The grid's first item is then watched until it holds a
 * stored video with the typed text, and the server row is checked for owner, cover size and video
 * file.
 */
package com.lanlafen.guojiutoutiao.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPublisActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoSelectActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeVideoAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a video from tab 3; it is uploaded, stored by the server and shown first in the grid. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @After
    public void tearDown() {
        Videos.closeAll();
    }

    @Test
    public void publishAPickedVideo() throws Exception {
        String me = Host.login("13970000401");
        HomeActivity home = Videos.open(HomeActivity.class, null);
        // GridTest.grid switches to the video tab and returns once the first page has loaded, so
        // the new video's arrival can be watched on a populated grid.
        RecyclerView grid = GridTest.grid(home);
        Videos.click(home.findViewById(R.id.view_video_publish));
        // The publish button opens a popup window and not a dialog, so the popup is fetched from
        // the application's shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Videos.click(popup.findViewById(R.id.view_video));
        Intent select = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoSelectActivity.class.getName(), select.getComponent().getClassName());
        // The picker is told where it was opened from through extra_from, with the value "vedio"
        // spelled as the app spells it.
        assertEquals("vedio", select.getStringExtra("extra_from"));

        // What the picker hands on: the path of a local clip, whose first frame becomes the cover
        // (Robolectric's retriever answers getFrameAtTime() with the frame stored for time 1).
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip-401.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[4096]);
        }
        // The registered 72 by 128 bitmap gives the cover's size, and it shows up as "72/128/" in
        // the stored vp_pic_url checked below.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        VideoPublisActivity publish = Videos.open(VideoPublisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPublisActivity.class).putExtra("vedio_path", clip.getPath()));
        ((EditText) publish.findViewById(R.id.ed_content)).setText("我的第一条视频");
        Videos.click(publish.findViewById(R.id.tv_publish));
        // The screen finishes as soon as publish is tapped, and the upload goes on after it has
        // closed.
        assertTrue(publish.isFinishing());

        HomeVideoAdapter adapter = (HomeVideoAdapter) grid.getAdapter();
        // Items whose vp_id ends with "-" are not accepted, so the wait lasts until the first item
        // holds an id that Host.row can look up in the store.
        Host.waitFor(() -> !adapter.getData().get(0).vp_id.endsWith("-") && "我的第一条视频".equals(adapter.getData().get(0).vp_content));
        Row video = Host.row("videos", "vp_id", adapter.getData().get(0).vp_id);
        assertEquals(me, video.s("vp_user_id"));
        assertTrue(video.s("vp_pic_url").contains("@wine_Com_Img_size:72/128/"));
        assertTrue(video.s("vp_video_url").endsWith(".mp4"));
        Host.settle();
        assertEquals("我的第一条视频", Videos.text(grid.getChildAt(0), R.id.tv_video_desc));
        // Once the stored video is shown, the upload mask on its grid row is hidden.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.view_upload_mask).getVisibility());
    }

    @Test
    public void publishingWhileLoggedOutOpensLogin() throws Exception {
        HomeActivity home = Videos.open(HomeActivity.class, null);
        GridTest.grid(home);
        Videos.click(home.findViewById(R.id.view_video_publish));
        // Without a login, the publish button starts LogInActivity instead of showing the popup.
        assertEquals(LogInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
