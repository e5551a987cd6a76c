/*
 * Tests the video grid on the home screen's video tab and the full-screen pager it opens, with
 * videos published on the server through Videos.video. The static grid helper switches to the tab
 * and waits until the adapter holds data. PublishTest reuses that helper. The paging tests publish
 * 11 videos, so the first page of 10 leaves one video for the next load, which is triggered either
 * by scrolling the grid or by swiping the pager to its last loaded item.
 */
package com.lanlafen.guojiutoutiao.video;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video grid on tab 3 and the full-screen player it opens. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {

    @After
    public void tearDown() {
        Videos.closeAll();
    }

    static RecyclerView grid(HomeActivity home) throws Exception {
        // The navigation item is clicked directly, without Videos.click, and the wait below covers
        // the asynchronous list load.
        home.findViewById(R.id.navigation_video).performClick();
        RecyclerView grid = home.findViewById(R.id.video_recyclerview);
        // Waiting for more than zero items means the helper returns only after the first page has
        // arrived.
        Host.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        Host.settle();
        return grid;
    }

    @Test
    public void theGridShowsTheNewestVideosFirst() throws Exception {
        String owner = Videos.user("13970000201");
        // The grid lists the newest video first, so the one published here should be child 0.
        Videos.video(owner, "grid-newest");
        RecyclerView grid = grid(Videos.open(HomeActivity.class, null));
        View first = grid.getChildAt(0);
        assertEquals("grid-newest", Videos.text(first, R.id.tv_video_desc));
        // A new video has no plays and no likes, so both counters read 0.
        assertEquals("0次播放", Videos.text(first, R.id.tv_play));
        assertEquals("0赞", Videos.text(first, R.id.tv_like));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        String owner = Videos.user("13970000202");
        for (int i = 0; i < 11; i++) Videos.video(owner, "grid-page-" + i);
        // The expected size is taken from the store, so it counts every stored video and not only
        // the 11 published here.
        int count = Host.server().store.t("videos").size();
        RecyclerView grid = grid(Videos.open(HomeActivity.class, null));
        final List<?> videos = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        assertEquals(10, videos.size());
        // Position 9 is the last row of the first page of 10, and reaching it starts the load of
        // page 2.
        grid.scrollToPosition(9);
        Host.waitFor(() -> videos.size() > 10);
        // Page 2 adds at most 10 more items; with 11 stored videos the list grows from 10 to 11.
        assertEquals(Math.min(count, 20), videos.size());
    }

    @Test
    public void aRowOpensThePlayerOnThatVideo() throws Exception {
        String owner = Videos.user("13970000203");
        String vp = Videos.video(owner, "grid-play");
        HomeActivity home = Videos.open(HomeActivity.class, null);
        RecyclerView grid = grid(home);
        grid.getChildAt(0).performClick();
        Intent next = Videos.next(home);
        VideoPagerActivity pager = Videos.open(VideoPagerActivity.class, next);
        Host.settle();
        View page = Videos.page(pager);
        assertTrue(Videos.shown(page).contains("grid-play"));
        FrameLayout container = page.findViewById(R.id.container);
        // The player is checked as the container's last child, which shows that an IjkVideoView
        // was attached to the page when it opened.
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof IjkVideoView);
        // Opening the video raises vp_play_count on the server from 0 to 1.
        Host.waitFor(() -> Host.row("videos", "vp_id", vp).i("vp_play_count") == 1);
    }

    @Test
    public void swipingToTheLastLoadedVideoLoadsTheNextPage() throws Exception {
        String owner = Videos.user("13970000204");
        for (int i = 0; i < 11; i++) Videos.video(owner, "pager-page-" + i);
        // Index 8 starts on the ninth of the 10 loaded videos, and the empty user id means no one
        // is logged in.
        VideoPagerActivity pager = Videos.pager(owner, "", 8);
        RecyclerView pages = pager.findViewById(R.id.video_recyclerview);
        assertEquals(10, pages.getAdapter().getItemCount());
        pages.smoothScrollToPosition(9);
        // The main looper clock is moved 2 seconds ahead so the smooth scroll can finish at
        // position 9.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.waitFor(() -> pages.getAdapter().getItemCount() == 11);
        // Newest first, position 0 holds pager-page-10 and position 9 holds pager-page-1, which is
        // the page now shown.
        assertTrue(Videos.shown(Videos.page(pager)).contains("pager-page-1"));
    }
}
