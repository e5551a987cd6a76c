/*
 * Tests the author page, MediaPersonalCenterActivity: following from it and from the article
 * screen, the followed-authors list, author search, and the page's share sheet. Follow state is
 * checked in the server's pubFollows table through Host.has after Host.waitFor. The page's article
 * tabs are RecyclerViews, reached through the ViewPager by index. One test seeds a publisher and
 * twelve articles straight into the store to check paging.
 */
package com.lanlafen.guojiutoutiao.news;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.InfoAttentionActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforSearchActivity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MediaPersonalCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The author page and following, finding authors, followed authors, sharing an author page. */
@RunWith(RobolectricTestRunner.class)
public class AuthorTest {

    @After
    public void close() {
        News.closeAll();
    }

    /**
     * Returns the RecyclerView shown by the author page's ViewPager at the given tab index.
     */
    private static RecyclerView tab(MediaPersonalCenterActivity page, int index) throws Exception {
        return News.feedPage((ViewPager) page.findViewById(R.id.viewpager), index);
    }

    @Test
    public void theAuthorPageFromAnArticleListsTheAuthorsArticlesAndFollows() throws Exception {
        String me = Host.login("13957000501");
        InforDetailsActivity article = News.article("3002", "0");
        // Tapping the author image opens the author page. The name arrives asynchronously, so the
        // next line waits for it.
        News.click(article.findViewById(R.id.img_fienhone));
        final MediaPersonalCenterActivity page = News.follow(article, MediaPersonalCenterActivity.class);
        Host.waitFor(() -> News.text(page.getWindow().getDecorView(), R.id.tv_per_name).equals("酒评人老王"));
        assertEquals("只说真话的酒评", News.text(page.getWindow().getDecorView(), R.id.tv_signature));
        assertEquals("[3004, 3002]", News.ids(tab(page, 0)).toString());
        assertEquals("[3004]", News.ids(tab(page, 2)).toString());
        View follow = page.findViewById(R.id.tv_attention);
        // The same button toggles: the first tap adds the pubFollows row for author 502 and
        // relabels the button, and the second tap removes the row.
        News.click(follow);
        Host.waitFor(() -> Host.has("pubFollows", me, "502"));
        Host.settle();
        assertEquals("已关注", News.text(page.getWindow().getDecorView(), R.id.tv_attention));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        News.click(follow);
        Host.waitFor(() -> !Host.has("pubFollows", me, "502"));
        Host.settle();
        assertEquals("关注", News.text(page.getWindow().getDecorView(), R.id.tv_attention));
    }

    @Test
    public void aGuestIsSentToLogInAndTheSharedPageOffersNoCircle() throws Exception {
        // Opened as a guest, with only id and name extras.
        MediaPersonalCenterActivity page = News.open(MediaPersonalCenterActivity.class, new Intent().putExtra("id", "501").putExtra("name", "国酒资讯"));
        News.click(page.findViewById(R.id.tv_attention));
        assertEquals(LogInActivity.class.getName(), News.next(page).getComponent().getClassName());
        shadowOf(page).clickMenuItem(R.id.right);
        assertEquals(View.GONE, News.dialog().findViewById(R.id.tv_share_friend_circle).getVisibility());
        // The coinFlows row count is taken before the WeChat share and compared after it, so a
        // guest share must add no coin flow.
        int calls = Host.server().store.t("coinFlows").size();
        News.click(News.dialog().findViewById(R.id.tv_share_wechate));
        Host.settle();
        assertEquals(calls, Host.server().store.t("coinFlows").size());
        assertFalse(page.isFinishing());
    }

    @Test
    public void followingFromTheArticleTurnsTheButtonIntoALinkToTheAuthor() throws Exception {
        String me = Host.login("13957000502");
        InforDetailsActivity article = News.article("3005", "0");
        View follow = article.findViewById(R.id.tv_attention);
        assertEquals("关注", News.text(article.getWindow().getDecorView(), R.id.tv_attention));
        News.click(follow);
        Host.waitFor(() -> Host.has("pubFollows", me, "503"));
        Host.settle();
        // Once the author is followed, the same button opens the author page for id 503 instead of
        // unfollowing.
        assertEquals("主页", News.text(article.getWindow().getDecorView(), R.id.tv_attention));
        News.click(follow);
        assertEquals("503", News.follow(article, MediaPersonalCenterActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void theAuthorListPagesTenArticlesAtATime() throws Exception {
        // Locks the store so the check and the adds happen together. The null check seeds
        // publisher 509 only once per store.
        synchronized (Host.server().store) {
            if (Host.server().store.find("publishers", "ipr_id", "509") == null) {
                Host.server().store.t("publishers").add(Row.of("ipr_id", "509", "ipr_name", "酒史杂谈", "ipr_desc", "老酒的故事", "ipr_authored", "0"));
                // i runs from 10 to 21, giving twelve articles with ids 5910 to 5921, created on
                // days 10 to 21.
                for (int i = 10; i < 22; i++)
                    Host.server().store.t("articles").add(Row.of("fp_id", "59" + i, "fp_title", "酒史第" + i + "讲", "fp_inf_type", "9", "fp_ait_type", "0",
                            "fp_source_type", "1", "ipr_id", "509", "fp_bg_urls", "", "fp_read_count", 1, "fp_create_time", "2024-05-" + i + " 08:00:00.0"));
            }
        }
        MediaPersonalCenterActivity page = News.open(MediaPersonalCenterActivity.class, new Intent().putExtra("id", "509").putExtra("name", "酒史杂谈"));
        final RecyclerView list = tab(page, 0);
        // The first page holds 10 articles, with the newest, 5921 from day 21, first.
        assertEquals(10, News.list(list).getData().size());
        assertEquals("5921", News.ids(list).get(0));
        // Bringing row 9, the last of the first page, into view loads the next page. The two
        // remaining articles arrive, making 12, with 5910 last.
        News.row(list, 9);
        Host.waitFor(() -> News.list(list).getData().size() == 12);
        assertEquals("5910", News.ids(list).get(11));
    }

    @Test
    public void authorsAreFoundFollowedAndListed() throws Exception {
        String me = Host.login("13957000503");
        News.article("3005", "0");
        InfoAttentionActivity mine = News.open(InfoAttentionActivity.class, new Intent());
        // The followed list is empty at this point.
        assertEquals(0, News.list(mine, R.id.recyclerView).getData().size());
        shadowOf(mine).clickMenuItem(R.id.right);
        InforSearchActivity find = News.follow(mine, InforSearchActivity.class);
        android.widget.AdapterView<?> usual = find.findViewById(R.id.horizon_listview);
        assertEquals(1, usual.getAdapter().getCount());
        RecyclerView recommended = find.findViewById(R.id.recyclerView);
        // The recommended row for this author carries its own follow button. Tapping it adds the
        // pubFollows row for 503.
        News.click(News.rowWith(recommended, "葡萄酒观察").findViewById(R.id.tv_love));
        Host.waitFor(() -> Host.has("pubFollows", me, "503"));
        Host.settle();
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.t_search)).setText("老王");
        News.click(find.findViewById(R.id.t_right));
        final RecyclerView found = find.findViewById(R.id.recyclerView_search);
        Host.waitFor(() -> found.getVisibility() == View.VISIBLE);
        assertTrue(Host.texts(News.row(found, 0)).contains("酒评人老王"));
        assertEquals(1, News.list(found).getItemCount());
        // Back on the followed list, the newly followed author appears. Tapping it opens the
        // author page with id 503.
        News.comeBack(mine);
        final RecyclerView followed = mine.findViewById(R.id.recyclerView);
        Host.waitFor(() -> News.list(followed).getItemCount() == 1);
        News.click(News.rowWith(followed, "葡萄酒观察"));
        assertEquals("503", News.follow(mine, MediaPersonalCenterActivity.class).getIntent().getStringExtra("id"));
    }
}
