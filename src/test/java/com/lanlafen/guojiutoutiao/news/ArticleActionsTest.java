/*
 * Drives actions on the article detail screen: collecting, liking, font size, reporting and
 * sharing. Each test logs in or stays a guest, opens an article with News.article and taps views
 * through News helpers. It then checks the tables of the server that Host.server returns, waiting
 * with Host.waitFor until a write lands and calling Host.settle before reading toasts or views.
 * shareSheet taps the share action and then one entry of the dialog it opens; font, report and
 * share entries are all reached this way.
 */
package com.lanlafen.guojiutoutiao.news;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePublishActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import standin.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Collect, like, font size, report and share, from the article screen. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActionsTest {

    /** Opens the share sheet of the article and taps one of its entries. */
    private static void shareSheet(InforDetailsActivity a, int entry) {
        News.click(a.findViewById(R.id.action_share));
        News.click(News.dialog().findViewById(entry));
    }

    @After
    public void close() {
        News.closeAll();
    }

    /**
     * One star view toggles: the first tap adds the favs row for this user and article, and the
     * second removes it. Each tap has its own toast.
     */
    @Test
    public void theStarCollectsAndUncollects() throws Exception {
        String me = Host.login("13957000201");
        InforDetailsActivity a = News.article("3002", "0");
        News.click(a.findViewById(R.id.iv_collection));
        Host.waitFor(() -> Host.has("favs", me, "3002"));
        Host.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        News.click(a.findViewById(R.id.iv_collection));
        Host.waitFor(() -> !Host.has("favs", me, "3002"));
        Host.settle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestCannotCollect() throws Exception {
        // Without Host.login, the tap starts LogInActivity instead of collecting.
        InforDetailsActivity a = News.article("3002", "0");
        News.click(a.findViewById(R.id.iv_collection));
        assertEquals(LogInActivity.class.getName(), News.next(a).getComponent().getClassName());
    }

    @Test
    public void anArticleIsLikedOnce() throws Exception {
        String me = Host.login("13957000202");
        InforDetailsActivity a = News.article("3006", "0");
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        View like = News.row(rv, 1).findViewById(R.id.tv_like);
        News.click(like);
        Host.waitFor(() -> Host.has("articleLikes", me, "3006"));
        Host.settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertTrue(((MediaItem) News.list(a, R.id.recyclerView).getData().get(0)).meaiaDataBean.getIsLike());
        assertEquals("1", News.text(News.row(rv, 1), R.id.tv_like));
        // Calling the like API directly a second time for the same user and article returns the
        // already-liked message. The server keeps one like per pair.
        assertTrue(Host.server().call("com.api.v1.info.infolike", "{\"usr_id\":\"" + me + "\",\"inf_id\":\"3006\"}").contains("已经点过赞了"));
    }

    @Test
    public void theFontSizeIsStoredAndApplied() throws Exception {
        Host.login("13957000203");
        InforDetailsActivity a = News.article("3001", "0");
        shareSheet(a, R.id.lin_font);
        Dialog font = News.dialog();
        View slide = font.findViewById(R.id.slideSelectView);
        // The slider is measured and laid out at 1000 by 200 px so touch coordinates map onto it.
        // An up event at x=990, near the right end, selects the largest size, stored as 25.
        slide.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        slide.layout(0, 0, 1000, 200);
        long t = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 990, 100, 0));
        News.click(font.findViewById(R.id.btn_ok));
        assertEquals(25, UserCenter.getFoutsize());
        TextView content = a.findViewById(R.id.tv_content);
        // getTextSize is in pixels, so 25 sp is converted with the activity's display metrics and
        // compared within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, a.getResources().getDisplayMetrics()), content.getTextSize(), 0.01);
    }

    @Test
    public void aReportSendsTheTickedAndTypedReasons() throws Exception {
        String me = Host.login("13957000204");
        InforDetailsActivity a = News.article("3005", "0");
        shareSheet(a, R.id.lin_report);
        Dialog report = News.dialog();
        RecyclerView reasons = report.findViewById(R.id.recyclerView);
        // Ticks the first reason, then taps the last row, which opens a second dialog for typing a
        // reason.
        News.click(News.row(reasons, 0));
        News.click(News.row(reasons, reasons.getAdapter().getItemCount() - 1));
        Dialog input = News.dialog();
        ((EditText) input.findViewById(R.id.edit_input)).setText("配图与内容无关");
        News.click(input.findViewById(R.id.tv_ok));
        // This taps btn_cancel on the dialog now on top, and the report row still appears
        // afterwards.
        News.click(News.dialog().findViewById(R.id.btn_cancel));
        Host.waitFor(() -> !News.rows("reports", "user", me).isEmpty());
        Host.settle();
        Row sent = News.rows("reports", "user", me).get(0);
        assertEquals("3005", sent.s("id"));
        // The ticked reason and the typed text are each followed by a comma, giving two parts with
        // a trailing comma.
        assertEquals("标题党,配图与内容无关,", sent.s("content"));
        assertEquals("18", sent.s("type"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingToWeChatEarnsNothingWithoutWeChatAndTheCircleGetsTheArticle() throws Exception {
        String me = Host.login("13957000205");
        InforDetailsActivity a = News.article("3001", "0");
        // Both WeChat entries are tapped before the coin check. No share flow may be recorded for
        // this user afterwards.
        shareSheet(a, R.id.lin_circle);
        shareSheet(a, R.id.lin_circle_friends);
        Host.settle();
        assertTrue(News.rows("coinFlows", "pof_user_id", me).stream().noneMatch(f -> f.s("pof_type").equals("share")));
        // The third entry moves the article to the circle: it starts the publish screen with a
        // share_data extra.
        shareSheet(a, R.id.lin_wine_circle);
        android.content.Intent publish = News.next(a);
        assertEquals(CirclePublishActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(publish.hasExtra("share_data"));
    }
}
