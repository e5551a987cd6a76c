/*
 * Exercises the shop's browsing screens against the server's catalogue. It covers searching from
 * the shop tab with hot keys and saved history, and a category list that sorts, filters by postage
 * and region, and pages. It also covers the all-categories screen, both as a navigator and as a
 * picker. Most checks look for texts anywhere in a screen's views. The tall h2400dp qualifier lets
 * each RecyclerView lay out more rows at once.
 */
package com.lanlafen.guojiutoutiao.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ClassItems;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsClassifyActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsSearchActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGuojiuAllClassActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, filtered goods lists, categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class BrowseTest {

    @Test
    public void searchFromTheShopTabWithHotKeysAndHistory() throws Exception {
        // The result is dropped; the call only makes sure the server exists before any screen is
        // built.
        Host.server();
        HomeActivity home = ShopHomeTest.shopTab();
        Screens.click(ShopHomeTest.shopView(home).findViewById(R.id.view_guojiu_search));
        ShopGoodsSearchActivity search = Screens.open(home, ShopGoodsSearchActivity.class);
        // 拉菲 is one of the hot keys; with no saved history yet, the delete-history row is expected
        // to stay hidden.
        Screens.waitShows(search, "拉菲");
        assertEquals(View.GONE, search.findViewById(R.id.view_delete_his_rec).getVisibility());

        EditText input = search.findViewById(R.id.edit_search);
        input.setText("五粮液");
        // Submitting through the search IME action saves the key in UserCenter's shop history and
        // closes the search screen, which then starts the results screen.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        assertTrue(UserCenter.getShopHistoryLit().contains("五粮液"));
        ShopGoodsClassifyActivity found = Screens.open(search, ShopGoodsClassifyActivity.class);
        Screens.waitShows(found, "五粮液 第八代 52度 500ml");
        // The results follow the key, so goods with other names stay out.
        assertFalse(Screens.shows(found, "飞天茅台 53度 500ml 2023年"));

        // the next search shows the history; a hot key searches at once
        ShopGoodsSearchActivity again = Screens.open(ShopGoodsSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopGoodsSearchActivity.class));
        // A new search screen shows the history saved by the first search.
        Screens.waitShows(again, "茅台");
        FlowLayout history = again.findViewById(R.id.fl_his_search);
        // The key just searched is the first history entry.
        assertEquals("五粮液", ((TextView) history.getChildAt(0)).getText().toString());
        // The hot key at index 1 is expected to be 拉菲, read from the search_key of the list it
        // starts.
        Screens.click(((FlowLayout) again.findViewById(R.id.fl_hot_search)).getChildAt(1));
        assertEquals("拉菲", Screens.started(again, ShopGoodsClassifyActivity.class).getStringExtra("search_key"));

        // an empty search is refused
        ShopGoodsSearchActivity empty = Screens.open(ShopGoodsSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopGoodsSearchActivity.class));
        ((EditText) empty.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty input gets a toast, and the search screen stays open.
        assertEquals("请输入搜索内容", Screens.toast());
        assertFalse(empty.isFinishing());
    }

    @Test
    public void categoryListSortsFiltersAndPages() throws Exception {
        Server server = Host.server();
        // The seller logs in only to publish; removeUser then clears the stored user, so the lists
        // are browsed without one.
        String seller = Host.login("13980000301");
        UserCenter.removeUser();
        // The three goods differ in price, postage, pack and province, so each later step drops a
        // different one. All three use category 41, which must show under category "4".
        Screens.publish(server, seller, "黄酒甲", "\"cg_category\":\"41\",\"cg_price\":300,\"cg_province_id\":\"520000\",\"cg_city_id\":\"520300\"");
        Screens.publish(server, seller, "黄酒乙", "\"cg_category\":\"41\",\"cg_price\":100,\"cg_postage\":12,\"cg_province_id\":\"110000\",\"cg_city_id\":\"110100\"");
        Screens.publish(server, seller, "黄酒丙", "\"cg_category\":\"41\",\"cg_price\":200,\"cg_pack\":\"2\",\"cg_standard\":\"6\",\"cg_province_id\":\"510000\",\"cg_city_id\":\"510100\"");

        // the 黄酒 category holds the goods of its sub-categories, and no others
        ShopGoodsClassifyActivity list = classify("4");
        Screens.waitShows(list, "黄酒甲");
        List<String> texts = Host.texts(list.getWindow().getDecorView());
        assertTrue(texts.containsAll(java.util.Arrays.asList("黄酒乙", "黄酒丙")));
        assertFalse(texts.contains("飞天茅台 53度 500ml 2023年"));

        // shown as a list, a whole case counts bottles
        Screens.click(list.findViewById(R.id.img_right));
        Host.settle();
        texts = Host.texts(list.getWindow().getDecorView());
        // 丙 was published with pack "2" and standard "6", which the list mode shows as 6瓶/箱; the
        // other goods show 500ml.
        assertTrue(texts.containsAll(java.util.Arrays.asList("500ml", "6瓶/箱")));

        // sort by price, lowest first
        Screens.click(list.findViewById(R.id.view_classify_1));
        Screens.click(Host.byText(popup().getContentView(), "价格从低到高"));
        Host.settle();
        texts = Host.texts(list.getWindow().getDecorView());
        // Prices 100, 200 and 300 give the ascending order 乙, 丙, 甲.
        assertTrue(texts.indexOf("黄酒乙") < texts.indexOf("黄酒丙") && texts.indexOf("黄酒丙") < texts.indexOf("黄酒甲"));

        // free postage only
        Screens.click(list.findViewById(R.id.view_classify_3));
        // 乙 is the only goods published with a postage (12), so it is the one the free-postage
        // filter removes.
        View other = popup().getContentView();
        assertSame(other.findViewById(R.id.tv_time_1), Host.byText(other, "一天内")); // the option that asks for one day
        Screens.click(other.findViewById(R.id.tv_other_1));
        Screens.click(other.findViewById(R.id.tv_sure));
        Host.settle();
        texts = Host.texts(list.getWindow().getDecorView());
        assertTrue(texts.containsAll(java.util.Arrays.asList("黄酒甲", "黄酒丙")));
        assertFalse(texts.contains("黄酒乙"));

        // and in Guizhou only
        Screens.click(list.findViewById(R.id.view_classify_2));
        // Filters stack: only 甲 has province 520000, 丙 at 510000 is removed, and 乙 is already gone
        // from the postage filter.
        View area = popup().getContentView();
        // Row 4 of the province list is taken to be Guizhou.
        Screens.tapRow((RecyclerView) area.findViewById(R.id.p_recyclerview), 4);
        Screens.click(area.findViewById(R.id.tv_sure));
        Host.settle();
        texts = Host.texts(list.getWindow().getDecorView());
        assertTrue(texts.contains("黄酒甲"));
        assertFalse(texts.contains("黄酒丙"));

        // eleven items of a fresh seller: a page of ten, and the last one loaded when the list reaches its end
        for (int i = 1; i <= 11; i++) Screens.publish(server, seller, "醒酒器" + i + "号", "\"cg_category\":\"61\",\"cg_price\":" + (100 + i));
        ShopGoodsClassifyActivity pages = classify("61");
        Screens.waitShows(pages, "醒酒器1号");
        texts = Host.texts(pages.getWindow().getDecorView());
        // indexOf equal to lastIndexOf means 醒酒器11号 appears at most once, so loading the last page
        // does not repeat it; 醒酒器6号 must show as well.
        assertEquals(texts.indexOf("醒酒器11号"), texts.lastIndexOf("醒酒器11号"));
        assertTrue(texts.contains("醒酒器6号"));
    }

    @Test
    public void allCategoriesOpenAListOrPickACategory() throws Exception {
        Host.server();
        // With index 1 the first sub-categories shown are wines. Tapping first-level row 0
        // replaces them with that category's, such as 酱香型.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShopGuojiuAllClassActivity.class).putExtra("index", 1);
        ShopGuojiuAllClassActivity all = Screens.open(ShopGuojiuAllClassActivity.class, start);
        Screens.waitShows(all, "红葡萄酒");
        assertTrue(Screens.shows(all, "白葡萄酒"));
        Screens.tapRow((RecyclerView) all.findViewById(R.id.frist_recyclerview), 0);
        Screens.waitShows(all, "酱香型");
        assertFalse(Screens.shows(all, "红葡萄酒"));
        Screens.tapRow((RecyclerView) all.findViewById(R.id.second_recyclerview), 0);
        // Outside picker mode, a sub-category tap opens the goods list with that category's id
        // ("11" for the first one here) and finishes the screen.
        assertEquals("11", Screens.started(all, ShopGoodsClassifyActivity.class).getStringExtra("search_class_id"));
        assertTrue(all.isFinishing());

        // as a picker (publish screens) it hands the category back
        ShopGuojiuAllClassActivity picker = Screens.open(ShopGuojiuAllClassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopGuojiuAllClassActivity.class).putExtra("type", "1"));
        // With type "1" the screen acts as a picker: a tap sets RESULT_OK and puts the chosen
        // ClassItem in the classify extra instead of opening a list.
        Screens.waitShows(picker, "浓香型");
        Screens.tapRow((RecyclerView) picker.findViewById(R.id.second_recyclerview), 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("浓香型", ((ClassItems.ClassItem) shadowOf(picker).getResultIntent().getSerializableExtra("classify")).cgt_name);
    }

    /**
     * Builds the goods list for one category id, the same extra the all-categories screen passes.
     */
    private static ShopGoodsClassifyActivity classify(String category) {
        return Screens.open(ShopGoodsClassifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopGoodsClassifyActivity.class).putExtra("search_class_id", category));
    }

    /**
     * Reads the popup Robolectric recorded last, so it must be called right after the tap that
     * opens the wanted popup.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
