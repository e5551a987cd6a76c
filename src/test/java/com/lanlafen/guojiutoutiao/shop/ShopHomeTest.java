/*
 * Robolectric tests of the shop tab in HomeActivity. shopTab builds HomeActivity and switches the
 * bottom navigation to the dashboard item, and shopView returns the view of the HomeGuoJiuFragment
 * found among the attached fragments; ChatTest and ShopMenuTest reuse both. The first test checks
 * categories, banner, news and the goods pager tabs, then the intents fired by a goods tile, a
 * category cell and the headline. The second test checks that the authentication entry is hidden
 * for an authenticated seller.
 */
package com.lanlafen.guojiutoutiao.shop;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGuojiuAllClassActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeGuoJiuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ShopHomeTest {

    static HomeActivity shopTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        return home;
    }

    static View shopView(HomeActivity home) {
        // The search covers the fragments attached to the support fragment manager; if none is a
        // HomeGuoJiuFragment, callers get an AssertionError instead of a null view.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof HomeGuoJiuFragment) return f.getView();
        throw new AssertionError("no shop tab");
    }

    @Test
    public void shopTabShowsCategoriesBannerNewsAndGoodsTabs() throws Exception {
        Host.server();
        String me = Host.login("13980000001");
        // cg_type "2" with a minimum and maximum price publishes a purchase need, so the needs tab
        // has an entry to show.
        Screens.publish(Host.server(), me, "求购二十年陈酿", "\"cg_type\":\"2\",\"cg_category\":\"1\",\"cg_min_price\":100,\"cg_max_price\":900");
        HomeActivity home = shopTab();
        View shop = shopView(home);
        Screens.waitShows(shop, "飞天茅台 53度 500ml 2023年");
        Screens.waitShows(shop, "葡萄酒入门：如何读懂酒标");
        assertTrue(Host.texts(shop).containsAll(java.util.Arrays.asList("白酒", "葡萄酒", "酒具", "推荐", "附近", "求购")));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.banner_home_gj).getVisibility());
        // This user is not an authenticated seller, so the authentication entry is visible.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.img_to_auth).getVisibility()); // not an authenticated seller yet

        // the needs tab lists purchase needs, newest first
        ((ViewPager) shop.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        Screens.waitShows(shop, "求购二十年陈酿");

        // a goods tile opens its detail, a category cell the category screen at that category
        ((ViewPager) shop.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Switching back uses the default smooth scroll, and settle lets it and the page's loading
        // finish before its list is read.
        Host.settle();
        RecyclerView goods = ((ViewPager) shop.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.shop_recyclerview);
        Screens.tapRow(goods, 0);
        // The first goods tile belongs to goods 5001, which the detail intent carries as
        // "goods_id".
        assertEquals("5001", Screens.started(home, ShopGoodsDetialActivity.class).getStringExtra("goods_id"));
        GridView grid = shop.findViewById(R.id.griv_photo);
        // A fresh cell for position 1 is built through the adapter only to serve as the clicked
        // view; the category screen must start at index 1.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent classes = Screens.started(home, ShopGuojiuAllClassActivity.class);
        assertEquals(1, classes.getIntExtra("index", 0));
        // the headline opens the article
        Screens.click(shop.findViewById(R.id.tv_news_title));
        // The headline opens InforDetailsActivity for article 3006, carried as the "id" extra.
        assertEquals("3006", Screens.started(home, InforDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void anAuthenticatedSellerSeesNoAuthEntry() throws Exception {
        Host.server();
        Host.login("13800000001");
        HomeActivity home = shopTab();
        final View shop = shopView(home);
        // The seller's authentication state arrives after the tab loads, so the test waits for the
        // entry to disappear instead of checking at once.
        Host.waitFor(() -> shop.findViewById(R.id.img_to_auth).getVisibility() == View.GONE);
        // The tab must still have rendered text, so a blank screen cannot pass the wait above.
        assertFalse(Host.texts(shop).isEmpty());
    }
}
