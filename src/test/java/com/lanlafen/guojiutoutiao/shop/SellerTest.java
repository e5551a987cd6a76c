/*
 * Robolectric tests of a seller's shop page and of following. shopPage opens
 * ShopUserDetialActivity for a user id passed as the "shop_user_id" extra. The test first makes a
 * second user follow the current one through a direct server call. The current user then follows
 * the seller of goods 5003 from that seller's page and checks the counts on their own page.
 * Finally the test follows the fan back from the fans list and unfollows the seller through a
 * confirmation popup, checking the server store under its lock after each change.
 */
package com.lanlafen.guojiutoutiao.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGuoJiuAttenActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGuoJiuFollowActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopUserDetialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A seller's shop page, following the seller, my followings and my fans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class SellerTest {

    static ShopUserDetialActivity shopPage(String userId) {
        return Screens.open(ShopUserDetialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopUserDetialActivity.class).putExtra("shop_user_id", userId));
    }

    @Test
    public void followASellerFromTheGoodsAndSeeFollowingsAndFans() throws Exception {
        Server server = Host.server();
        String fan = Host.login("13980000602");
        String me = Host.login("13980000601");
        // The follow is set up through the API, so the fan list has an entry without switching
        // login back to the fan.
        server.call("com.api.v1.customer.followuser", "{\"usr_id\":\"" + fan + "\",\"flo_usr_id\":\"" + me + "\"}");

        // from a goods item to its seller's page, with the goods on sale
        ShopGoodsDetialActivity goods = GoodsDetailTest.detail("5003");
        Screens.waitShows(goods, "茅台老李");
        Screens.click(goods.findViewById(R.id.rl_to_user));
        // rl_to_user on the detail page opens the seller's page, which lists that seller's goods
        // on sale.
        ShopUserDetialActivity seller = Screens.open(goods, ShopUserDetialActivity.class);
        Screens.waitShows(seller, "拉菲传奇波尔多红葡萄酒 750ml");
        assertTrue(Screens.shows(seller, "飞天茅台 53度 500ml 2023年"));
        assertTrue(Screens.shows(seller, "仁怀酱香酒三十年"));
        TextView follow = seller.findViewById(R.id.tv_to_atten);
        assertEquals("+关注", follow.getText().toString());
        Screens.click(follow);
        // The label switches from "+关注" to "已关注" only after the server has accepted the follow.
        Host.waitFor(() -> "已关注".contentEquals(follow.getText()));
        synchronized (server.store) {
            // The seller of goods 5003 is stored as user 1001, so this row records the current
            // user following that seller.
            assertTrue(server.store.has("follows", me, "1001"));
        }

        // my own page: no follow button; my followings and my fans
        ShopUserDetialActivity own = shopPage(me);
        // One following (the seller) and one fan (the user set up above).
        Screens.waitShows(own, "关注 1");
        assertTrue(Screens.shows(own, "粉丝 1"));
        // A user's own page hides the follow button.
        assertEquals(View.GONE, own.findViewById(R.id.tv_to_atten).getVisibility());
        // tv_follow opens ShopGuoJiuFollowActivity, the list of fans.
        Screens.click(own.findViewById(R.id.tv_follow));
        ShopGuoJiuFollowActivity fans = Screens.open(own, ShopGuoJiuFollowActivity.class);
        Screens.waitShows(fans, "用户0602");
        Screens.click(((RecyclerView) fans.findViewById(R.id.follow_recyclerview)).getChildAt(0).findViewById(R.id.tv_cancel_atten));
        // Following the fan back turns that row's button to "已关注" and adds the reverse follow row.
        Screens.waitShows(fans, "已关注"); // followed back
        synchronized (server.store) {
            assertTrue(server.store.has("follows", me, fan));
        }

        // tv_atten opens the followings list, which now holds both the seller and the fan.
        Screens.click(own.findViewById(R.id.tv_atten));
        ShopGuoJiuAttenActivity followings = Screens.open(own, ShopGuoJiuAttenActivity.class);
        Screens.waitShows(followings, "茅台老李");
        assertTrue(Screens.shows(followings, "用户0602"));
        Screens.click(((RecyclerView) followings.findViewById(R.id.atten_recyclerview)).getChildAt(0).findViewById(R.id.tv_cancel_atten));
        // Unfollowing asks for confirmation in a popup window, whose ListView is found through the
        // application's latest popup.
        ListView confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        // Position 1 is the confirm entry; the clicked view is passed as null, which the item
        // listener evidently tolerates.
        confirm.performItemClick(null, 1, 0); // "确定"
        Host.settle();
        synchronized (server.store) {
            // Of the two followings, one remains in the store and one row remains in the list
            // adapter.
            assertEquals(1, server.store.count("follows", me, false));
        }
        assertEquals(1, ((RecyclerView) followings.findViewById(R.id.atten_recyclerview)).getAdapter().getItemCount());
    }
}
