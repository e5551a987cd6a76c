/*
 * Robolectric tests for article search, the collections list, the user's comment list and the
 * reading history. Setup goes through the server's API calls or through direct inserts into its
 * store, and assertions read the lists' adapter data through News. The call helper fails the test
 * unless the server replies with code "0". The day helper finds a calendar cell on the month page
 * that is currently shown, so the history test can filter by day.
 */
package com.lanlafen.guojiutoutiao.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.codbking.calendar.CalendarDateView;
import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforSearchDataActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MeadiaFootprintActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MeadiaLovewListActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MeaiaCommListActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.big.ImagePagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search news, collections, my comments, reading history by day. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @After
    public void close() {
        News.closeAll();
    }

    /**
     * Asserts on the raw reply text, so any reply without "code":"0" fails at setup rather than
     * later.
     */
    private static void call(String biz, String json) throws Exception {
        assertTrue(Host.server().call(biz, json).contains("\"code\":\"0\""));
    }

    @Test
    public void searchFindsArticlesByTitleOrTextAndOpensPictureSets() throws Exception {
        InforSearchDataActivity search = News.open(InforSearchDataActivity.class, new Intent().putExtra("search_info", "白酒"));
        final RecyclerView list = search.findViewById(R.id.rel_info_list);
        // The first tap searches for the search_info extra ("白酒") before the field has been
        // edited.
        News.click(search.findViewById(R.id.t_right));
        Host.waitFor(() -> News.list(list).getItemCount() > 0);
        // Matches come from titles or body text; here they are 3004 and 3001.
        assertEquals("[3004, 3001]", News.ids(list).toString());
        ((EditText) search.findViewById(R.id.t_search)).setText("赤水河");
        News.click(search.findViewById(R.id.t_right));
        Host.waitFor(() -> News.ids(list).toString().equals("[3003]"));
        // Taps the second picture of the result's picture set.
        News.click(News.row(list, 0).findViewById(R.id.iv_nulti_two));
        Intent pictures = News.awaitNext(search);
        assertEquals(ImagePagerActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(3, pictures.getStringArrayListExtra("image_urls").size());
        // The pager gets all three image URLs, starts at index 1 (the tapped picture) and receives
        // the captions in "data".
        assertEquals(1, pictures.getIntExtra("image_index", -1));
        assertEquals("制曲车间", pictures.getStringArrayListExtra("data").get(1));
        ((EditText) search.findViewById(R.id.t_search)).setText("没有这篇");
        News.click(search.findViewById(R.id.t_right));
        // A search with no match shows a toast and leaves the previous results in place, as the
        // next assertion checks.
        Host.waitFor(() -> "暂未搜索到该内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[3003]", News.ids(list).toString());
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        // Only a hint is passed, so the search field stays empty.
        InforSearchDataActivity search = News.open(InforSearchDataActivity.class, new Intent().putExtra("hint", "搜索你感兴趣的内容"));
        int searches = Host.server().store.t("searchLog").size();
        News.click(search.findViewById(R.id.t_right));
        assertEquals("搜索的内容不能为空", ShadowToast.getTextOfLatestToast());
        // An empty query is refused before the server is asked, so no searchLog row is added.
        assertEquals(searches, Host.server().store.t("searchLog").size());
    }

    @Test
    public void collectedArticlesAreListedNewestFirstAndDeletedTogether() throws Exception {
        String me = Host.login("13957000601");
        for (String id : new String[]{"3001", "3002", "3005"})
            call("com.api.v1.info.favInfo", "{\"usr_id\":\"" + me + "\",\"fp_id\":\"" + id + "\"}");
        MeadiaLovewListActivity favs = News.open(MeadiaLovewListActivity.class, new Intent());
        RecyclerView list = favs.findViewById(R.id.recyclerView);
        assertEquals("[3005, 3002, 3001]", News.ids(list).toString());
        // The right menu item switches the list into edit mode, which shows the delete bar.
        shadowOf(favs).clickMenuItem(R.id.right);
        assertEquals(View.VISIBLE, favs.findViewById(R.id.lin_del).getVisibility());
        News.click(News.rowWith(list, "波尔多2023年份酒评分出炉").findViewById(R.id.iv_selected));
        News.click(News.rowWith(list, "酱香白酒迎来秋季封藏大典").findViewById(R.id.iv_selected));
        // Deletes both selected rows at once; the list drops them immediately while the server
        // removals are awaited below.
        News.click(favs.findViewById(R.id.tv_ainfor_delete));
        assertEquals("[3002]", News.ids(list).toString());
        Host.waitFor(() -> !Host.has("favs", me, "3001") && !Host.has("favs", me, "3005"));
        Host.settle();
        // The unselected article must still be collected.
        assertTrue(Host.has("favs", me, "3002"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After deleting, edit mode ends and the delete bar hides again.
        assertEquals(View.GONE, favs.findViewById(R.id.lin_del).getVisibility());
        News.click(News.rowWith(list, "五粮液发布新一代普五"));
        assertEquals("3002", News.follow(favs, InforDetailsActivity.class).getIntent().getStringExtra("id"));
        // The search button in the row opens the search screen.
        News.click(News.row(list, 0).findViewById(R.id.tv_seach));
        assertEquals(InforSearchDataActivity.class.getName(), News.next(favs).getComponent().getClassName());
    }

    @Test
    public void oneCollectedArticleIsListedWithoutTheNothingHerePicture() throws Exception {
        String me = Host.login("13957000690");
        call("com.api.v1.info.favInfo", "{\"usr_id\":\"" + me + "\",\"fp_id\":\"3001\"}");
        MeadiaLovewListActivity favs = News.open(MeadiaLovewListActivity.class, new Intent());
        assertEquals("[3001]", News.ids(favs.findViewById(R.id.recyclerView)).toString());
        // With one collected row, the empty-list picture stays hidden.
        assertEquals(View.GONE, favs.findViewById(R.id.iv_nodata_bg).getVisibility());
    }

    @Test
    public void myCommentsListTheirArticlesAndOpenThem() throws Exception {
        String me = Host.login("13957000602");
        call("com.api.v1.info.comment", "{\"usr_id\":\"" + me + "\",\"info_id\":\"3004\",\"content\":\"学会了\"}");
        call("com.api.v1.info.comment", "{\"usr_id\":\"" + me + "\",\"info_id\":\"3008\",\"content\":\"明年还去\"}");
        MeaiaCommListActivity mine = News.open(MeaiaCommListActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // One row per comment, two in all.
        assertEquals(2, News.list(list).getData().size());
        View video = News.rowWith(list, "学会了");
        assertTrue(Host.texts(video).contains("视频：一分钟学会品鉴白酒"));
        // A comment on a native article opens InforDetailsActivity with is_commen_list "yes".
        News.click(video.findViewById(R.id.lin_rip));
        Intent open = News.next(mine);
        assertEquals(InforDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3004", open.getStringExtra("id"));
        assertEquals("yes", open.getStringExtra("is_commen_list"));
        // A comment on the H5 article 3008 opens the web screen instead, with the user id and
        // from=adr in the URL.
        News.click(News.rowWith(list, "明年还去").findViewById(R.id.lin_rip));
        open = News.next(mine);
        assertEquals(ShowWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Host.server().baseUrl() + "page/article/3008?uid=" + me + "&from=adr", open.getStringExtra("url"));
    }

    @Test
    public void historyShowsTheArticlesReadOnTheChosenDay() throws Exception {
        String me = Host.login("13957000603");
        // Reading article 3006 now records a read for today.
        News.article("3006", "0");
        // Adds a read of 3005 on a past day under the store's lock, the same lock the store's
        // readers take.
        synchronized (Host.server().store) {
            Host.server().store.t("reads").add(Row.of("ccr_id", me, "fp_id", "3005", "time", "2024-06-05 09:00:00.0"));
        }
        MeadiaFootprintActivity history = News.open(MeadiaFootprintActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Before a day is picked, reads from every day are listed.
        assertEquals("[3006, 3005]", News.ids(list).toString());
        Calendar today = Calendar.getInstance();
        // Tapping today's cell keeps only today's read, 3006.
        News.click(day(history, today.get(Calendar.DAY_OF_MONTH), true));
        Host.settle();
        assertEquals("[3006]", News.ids(list).toString());
        // Picks another day of the current month: day 1, or day 2 when today is the 1st. No reads
        // fall on that day, so the list is empty.
        News.click(day(history, today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1, true));
        Host.settle();
        assertEquals("[]", News.ids(list).toString());
        // An empty day leaves the screen open.
        assertFalse(history.isFinishing());
    }

    /** The cell of the given day of the shown month. */
    private static View day(MeadiaFootprintActivity history, int day, boolean thisMonth) {
        CalendarDateView pager = history.findViewById(R.id.calendarDateView);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup month = (ViewGroup) pager.getChildAt(i);
            // Only the month page whose left edge equals the pager's scroll offset is the one
            // shown.
            if (month.getLeft() != pager.getScrollX()) continue;
            boolean inMonth = false;
            for (int c = 0; c < month.getChildCount(); c++) {
                String text = News.text(month.getChildAt(c), R.id.text);
                // Each cell reading "1" toggles inMonth. A grid such as 30, 31, 1 … 30, 1, 2
                // enters the month at the first "1" and leaves it at the second, so thisMonth can
                // pick between a day of this month and a padding day with the same number.
                if (text.equals("1")) inMonth = !inMonth;
                if (inMonth == thisMonth && text.equals(String.valueOf(day))) return month.getChildAt(c);
            }
        }
        // Reached only when no shown page has a matching cell.
        throw new AssertionError("no cell for day " + day);
    }
}
