package com.lanlafen.guojiutoutiao.video;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoGridTest {
    @Test
    public void gridShowsVideos() throws Exception {
        Host.server();
        long t0 = System.currentTimeMillis();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        System.out.println("home " + (System.currentTimeMillis() - t0));
        home.findViewById(R.id.navigation_video).performClick();
        RecyclerView grid = home.findViewById(R.id.video_recyclerview);
        Host.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        System.out.println("grid " + (System.currentTimeMillis() - t0));
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        VideoPagerActivity pager = Robolectric.buildActivity(VideoPagerActivity.class, next).setup().get();
        Host.settle();
        Host.show(pager, "video-pager");
        System.out.println("pager " + (System.currentTimeMillis() - t0));
    }
}
