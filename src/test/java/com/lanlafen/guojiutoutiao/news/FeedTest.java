/*
 * Robolectric tests for the news feed on the home screen's first tab. Each test opens
 * HomeActivity, takes the news fragment and reads the pager pages it builds from server data. The
 * tabs helper waits for the tab labels to arrive. The ids helper turns a list's rows into short
 * labels so that whole feeds can be compared as strings. Screens are destroyed after each test.
 */
package com.lanlafen.guojiutoutiao.news;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforSearchDataActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeInforFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The news feed on tab 0: tabs, search hint, recommended, followed and category lists. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @After
    public void close() {
        News.closeAll();
    }

    /**
     * Waits until the layout holds more than one tab, then reads each tab's label in order.
     */
    private static List<String> tabs(HomeInforFragment infor) throws Exception {
        final TabLayout tabs = infor.getView().findViewById(R.id.tab_title);
        Host.waitFor(() -> tabs.getTabCount() > 1);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(tabs.getTabAt(i).getText().toString());
        return out;
    }

    private static List<String> ids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : News.list(list).getData()) {
            MediaItem m = (MediaItem) o;
            // Labels item type 10 as "banner", an advert row as "ad" plus its adr_id, and any
            // other row by fp_id. For example, a feed of a banner, article 3004 and advert 4001
            // reads [banner, 3004, ad4001].
            out.add(m.getItemType() == 10 ? "banner" : m.homeAdvertItem != null ? "ad" + m.homeAdvertItem.adr_id : m.fp_id);
        }
        return out;
    }

    @Test
    public void theRecommendedTabListsArticlesTopFirstBetweenAdverts() throws Exception {
        HomeActivity home = News.open(HomeActivity.class, new Intent());
        HomeInforFragment infor = News.newsTab(home);
        assertEquals("[推荐, 要闻, 白酒, 葡萄酒, 图片]", tabs(infor).toString());
        // The search hint is filled from a server reply, so the test waits for it instead of
        // reading it at once.
        Host.waitFor(() -> News.text(infor.getView(), R.id.tv_search_hint).equals("茅台"));
        RecyclerView list = News.feedPage(infor, 0);
        List<String> ids = ids(list);
        assertEquals("banner", ids.get(0));
        assertEquals("3001", ids.get(1));
        assertEquals("ad4001", ids.get(ids.size() - 1));
        // The list holds every article plus two extra rows: the banner at the top and the advert
        // at the end.
        assertEquals(Host.server().store.t("articles").size() + 2, ids.size());
        assertTrue(Host.texts(News.row(list, 1)).contains("酱香白酒迎来秋季封藏大典"));
        News.click(infor.getView().findViewById(R.id.rela_search_bg));
        // Tapping the search bar opens the search screen with the hint text as its query.
        Intent search = News.next(home);
        assertEquals(InforSearchDataActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("茅台", search.getStringExtra("search_info"));
    }

    @Test
    public void aLoggedInUserGetsAFollowTabWithTheArticlesOfFollowedAuthors() throws Exception {
        String me = Host.login("13957000301");
        // Follows publisher 503 before the home screen opens, so the first tab list already
        // includes a follow tab.
        Host.server().call("com.api.v1.likepublisher", "{\"ccr_id\":\"" + me + "\",\"publisher_id\":\"503\"}");
        HomeActivity home = News.open(HomeActivity.class, new Intent());
        HomeInforFragment infor = News.newsTab(home);
        assertEquals("关注", tabs(infor).get(0));
        // With 关注 prepended as tab 0, the pager still opens on item 1 rather than on the follow
        // page.
        assertEquals(1, ((ViewPager) infor.getView().findViewById(R.id.home_vp)).getCurrentItem());
        // The follow page holds only these two articles, with no banner or advert rows around
        // them.
        assertEquals("[3006, 3005]", ids(News.feedPage(infor, 0)).toString());
    }

    @Test
    public void aCategoryTabListsItsArticlesAndATapOpensOne() throws Exception {
        HomeActivity home = News.open(HomeActivity.class, new Intent());
        HomeInforFragment infor = News.newsTab(home);
        assertEquals("白酒", tabs(infor).get(2));
        RecyclerView list = News.feedPage(infor, 2);
        // A category page is framed by the banner and the advert just like the recommended page,
        // with only its own articles between them.
        assertEquals("[banner, 3004, 3002, ad4001]", ids(list).toString());
        News.click(News.rowWith(list, "五粮液发布新一代普五"));
        Intent open = News.next(home);
        assertEquals(InforDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3002", open.getStringExtra("id"));
        // The feed opens this article with type "0".
        assertEquals("0", open.getStringExtra("type"));
    }
}
