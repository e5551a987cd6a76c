/*
 * Robolectric tests of the goods detail screen. They cover its content and the view count it
 * raises on the server, leaving a message and replying to it, adding and removing a favourite, and
 * the login redirect for a guest. detail opens ShopGoodsDetialActivity for a goods id passed as
 * the "goods_id" extra, and ChatTest and SellerTest reuse it. Each test starts with Host.server(),
 * logs in through Host.login where a user is needed, acts through Screens, and checks the server
 * store under its lock. Goods 5001 to 5003 are read straight from the store, while the message
 * test publishes its own goods so that the message list starts empty.
 */
package com.lanlafen.guojiutoutiao.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialOtherActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsLoveActivity;
import com.lanlafen.guojiutoutiao.ui.big.ShopImagePagerActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Goods detail, messages, favourites, sharing a goods item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class GoodsDetailTest {

    /**
     * Screens.open passes the intent through Host.delivered and runs the activity through setup,
     * so the returned screen is already created, started and resumed.
     */
    static ShopGoodsDetialActivity detail(String goodsId) {
        return Screens.open(ShopGoodsDetialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetialActivity.class).putExtra("goods_id", goodsId));
    }

    @Test
    public void detailShowsTheItemItsMessagesAndRecommendationsAndCountsTheView() throws Exception {
        Server server = Host.server();
        Host.login("13980000401");
        // The view count and stock are read before the page opens, so the later check compares
        // against the value before this visit; reading them afterwards would already include the
        // increment.
        int views;
        String stock;
        synchronized (server.store) {
            views = server.store.find("goods", "cg_id", "5001").i("cg_view_count");
            stock = server.store.find("goods", "cg_id", "5001").s("cg_number");
        }
        ShopGoodsDetialActivity page = detail("5001");
        Screens.waitShows(page, "请问有礼品袋吗？");
        // The recommended list loads separately from the messages, so the first wait alone does
        // not guarantee that the list is visible.
        Host.waitFor(() -> page.findViewById(R.id.commend_recyclerview).getVisibility() == View.VISIBLE); // recommended goods
        List<String> texts = Host.texts(page.getWindow().getDecorView());
        assertTrue(texts.contains("飞天茅台 53度 500ml 2023年"));
        assertTrue(texts.contains("茅台老李"));
        assertTrue(texts.contains("有的，随箱附赠。"));
        // The stock line is the "数量：" prefix followed by the stored cg_number, unchanged.
        assertTrue(texts.contains("数量：" + stock));
        synchronized (server.store) {
            // A single opening of the detail page raises cg_view_count by exactly one, for example
            // from 10 to 11.
            assertEquals(views + 1, server.store.find("goods", "cg_id", "5001").i("cg_view_count"));
        }

        // a picture opens the viewer, a recommended item the other detail screen
        Banner banner = page.findViewById(R.id.banner_detial_pic);
        // The Banner's first child is its ViewPager; clicking that pager's first page opens the
        // picture viewer.
        Screens.click(((android.support.v4.view.ViewPager) banner.getChildAt(0)).getChildAt(0));
        Intent pictures = Screens.started(page, ShopImagePagerActivity.class);
        // The viewer receives the picture list as a serializable extra; goods 5001 carries two
        // pictures.
        assertEquals(2, ((List<?>) pictures.getSerializableExtra("image_data_str")).size());
        RecyclerView recommended = page.findViewById(R.id.commend_recyclerview);
        // tapRow measures and lays out the RecyclerView first, because without a layout
        // findViewHolderForAdapterPosition has no holder and the click would throw.
        Screens.tapRow(recommended, 0);
        // The title is read from the same row so that the other detail screen can be checked for
        // it.
        String title = ((TextView) recommended.getChildAt(0).findViewById(R.id.tv_good_title)).getText().toString();
        ShopGoodsDetialOtherActivity other = Screens.open(page, ShopGoodsDetialOtherActivity.class);
        Screens.waitShows(other, title);

        // sharing goes to the ShareSDK stand-in (no WeChat) and leaves the screen as it is
        Screens.click(page.findViewById(R.id.img_right));
        // The share click is allowed to settle, and the detail page must still be open afterwards.
        Host.settle();
        assertFalse(page.isFinishing());
    }

    @Test
    public void aBuyerLeavesAMessageAndTheSellerReplies() throws Exception {
        Server server = Host.server();
        String seller = Host.login("13980000402");
        // Fresh goods have no messages, so the detail page shows its view_no_msg placeholder.
        String goods = Screens.publish(server, seller, "留言测试酒", "\"cg_category\":\"31\",\"cg_price\":300");
        String buyer = Host.login("13980000403");
        ShopGoodsDetialActivity page = detail(goods);
        Screens.waitShows(page, "留言测试酒");
        Host.waitFor(() -> page.findViewById(R.id.view_no_msg).getVisibility() == View.VISIBLE);

        // With an empty input, send only raises the "回复的内容不能为空" toast and posts nothing.
        Screens.click(page.findViewById(R.id.iv_send)); // nothing typed
        assertEquals("回复的内容不能为空", Screens.toast());
        // tv_leave_msg opens the message input before any text is typed into ed_send.
        Screens.click(page.findViewById(R.id.tv_leave_msg));
        ((EditText) page.findViewById(R.id.ed_send)).setText("能便宜点吗？");
        Screens.click(page.findViewById(R.id.iv_send));
        Screens.waitShows(page, "能便宜点吗？");
        // After a successful send the input is cleared.
        assertEquals("", ((EditText) page.findViewById(R.id.ed_send)).getText().toString());

        // the seller opens the item and replies to the message
        Host.login("13980000402");
        ShopGoodsDetialActivity own = detail(goods);
        Screens.waitShows(own, "能便宜点吗？");
        // The seller viewing their own goods gets no bottom bar, so there is no buying one's own
        // item.
        assertEquals(View.GONE, own.findViewById(R.id.view_bottom).getVisibility()); // no buying one's own goods
        // Tapping the first message's rl_level_1 area makes the next send a reply to that message
        // instead of a new top-level message.
        Screens.click(((ListView) own.findViewById(R.id.listview_leave_msg)).getChildAt(0).findViewById(R.id.rl_level_1));
        ((EditText) own.findViewById(R.id.ed_send)).setText("最低价了");
        Screens.click(own.findViewById(R.id.iv_send));
        Screens.waitShows(own, "最低价了");
        synchronized (server.store) {
            Row reply = server.store.find("goodsComments", "cgc_content", "最低价了");
            // The reply is stored at level "2", addressed to the buyer, and its cgc_content_id is
            // the cgc_id of the message it answers.
            assertEquals("2", reply.s("cgc_level"));
            assertEquals(buyer, reply.s("cgc_to_user_id"));
            assertEquals(server.store.find("goodsComments", "cgc_content", "能便宜点吗？").s("cgc_id"), reply.s("cgc_content_id"));
        }
    }

    @Test
    public void favouriteAnItemListItAndRemoveItFromTheList() throws Exception {
        Server server = Host.server();
        String me = Host.login("13980000404");
        ShopGoodsDetialActivity page = detail("5002");
        // The love button's label is awaited first, because clicking before the page has loaded
        // would act on an unknown goods state.
        Screens.waitShows(page, "想要");
        Screens.click(page.findViewById(R.id.view_love));
        // contentEquals is used because getText returns a CharSequence; "取消" shows that the item
        // is now favourited.
        Host.waitFor(() -> "取消".contentEquals(((TextView) page.findViewById(R.id.tv_love)).getText()));
        synchronized (server.store) {
            assertTrue(server.store.has("favGoods", me, "5002"));
        }

        // The favourites list is opened directly and loads the current user's favourites from the
        // server.
        ShopGoodsLoveActivity loves = Screens.open(ShopGoodsLoveActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopGoodsLoveActivity.class));
        Screens.waitShows(loves, "五粮液 第八代 52度 500ml");
        Screens.click(((RecyclerView) loves.findViewById(R.id.love_recyclerview)).getChildAt(0).findViewById(R.id.tv_cancel_love));
        // Removing the item leaves the list empty, so the view_no_data placeholder appears and the
        // title is gone.
        Host.waitFor(() -> loves.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
        assertFalse(Screens.shows(loves, "五粮液 第八代 52度 500ml"));
        synchronized (server.store) {
            assertFalse(server.store.has("favGoods", me, "5002"));
        }
    }

    @Test
    public void favouritingNeedsALogin() throws Exception {
        // No Host.login here, so the detail page is opened as a guest.
        Host.server();
        ShopGoodsDetialActivity page = detail("5003");
        Screens.waitShows(page, "拉菲传奇波尔多红葡萄酒 750ml");
        Screens.click(page.findViewById(R.id.view_love));
        // A guest's favourite click starts LogInActivity and leaves the user logged out.
        Screens.started(page, com.lanlafen.guojiutoutiao.ui.activity.LogInActivity.class);
        assertFalse(UserCenter.isLogIn());
    }
}
