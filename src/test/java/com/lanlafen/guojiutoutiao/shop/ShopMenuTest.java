/*
 * Robolectric tests of the shop centre menu, the shop notices list, the static shop pages and the
 * share screen. The menu test opens the menu dialog as an authenticated seller and clicks each row
 * in a table that pairs a view id with the activity it must start, checking extras for three rows.
 * Without a login the menu entry starts LogInActivity instead. The notices test has a buyer
 * comment on the current user's goods through the server, then deletes the resulting notice and
 * checks the store. The last test opens the statement, HTML, invite and share pages directly with
 * plain intents.
 */
package com.lanlafen.guojiutoutiao.shop;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.chat.ui.MsgActivity;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthStatementActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsAddressctivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsBuyManageActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsLoveActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsSellManageActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGuoJiuShareActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopHtmlTexActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopInviteProfitctivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishManageActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPushMsgActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopUserDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.bank.AccountingStatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop centre menu, shop notices, the static shop pages, sharing the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ShopMenuTest {

    @Test
    public void everyMenuRowOpensItsScreen() throws Exception {
        Host.server();
        String me = Host.login("13800000001"); // an authenticated seller
        HomeActivity home = ShopHomeTest.shopTab();
        // settle lets the tab finish loading the user's data before the menu is opened.
        Host.settle();
        Screens.click(ShopHomeTest.shopView(home).findViewById(R.id.view_guojiu_center));
        // The menu is a Dialog, so it is taken from ShadowDialog rather than from the activity's
        // views.
        Dialog menu = ShadowDialog.getLatestDialog();
        // The user name may appear either on the tab or inside the dialog, so either place
        // satisfies this check.
        assertTrue(Screens.shows(home, "茅台老李") || Host.texts(menu.getWindow().getDecorView()).contains("茅台老李"));
        // The account statistics row is visible for an authenticated seller.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.view_account_atatistics).getVisibility());

        // Publishing goods and publishing needs both open ShopPublishManageActivity and differ
        // only in the "pub_type" extra: "1" for goods, "2" for needs.
        Object[][] rows = {
                {R.id.view_shop_center, ShopUserDetialActivity.class}, {R.id.view_buy_manger, ShopGoodsBuyManageActivity.class},
                {R.id.view_sell_manger, ShopGoodsSellManageActivity.class}, {R.id.view_my_love, ShopGoodsLoveActivity.class},
                {R.id.view_publish_goods, ShopPublishManageActivity.class}, {R.id.view_need_nuy, ShopPublishManageActivity.class},
                {R.id.view_account_atatistics, AccountingStatisticsActivity.class}, {R.id.view_invite_friend, ShowWebActivity.class},
                {R.id.view_center_msg, MsgActivity.class}, {R.id.view_my_address, ShopGoodsAddressctivity.class},
                {R.id.view_certer_share, ShopGuoJiuShareActivity.class}};
        for (Object[] row : rows) {
            Screens.click(menu.findViewById((Integer) row[0]));
            // started consumes each intent, so every pass checks only the screen its own row
            // started; a row that starts nothing fails on the class name check.
            Intent intent = Screens.started(home, (Class<?>) row[1]);
            // The shop centre row opens the current user's own shop page.
            if ((Integer) row[0] == R.id.view_shop_center) assertEquals(me, intent.getStringExtra("shop_user_id"));
            if ((Integer) row[0] == R.id.view_need_nuy) assertEquals("2", intent.getStringExtra("pub_type"));
            if ((Integer) row[0] == R.id.view_publish_goods) assertEquals("1", intent.getStringExtra("pub_type"));
        }
        // Started activities still queued are cleared so the check below sees only what the
        // protocol row does.
        shadowOf(home).clearNextStartedActivities();
        Screens.click(menu.findViewById(R.id.view_bussine_protol)); // the protocol row only closes the menu
        // The protocol row starts no screen, and afterwards the dialog is no longer showing.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(menu.isShowing());
    }

    @Test
    public void theMenuNeedsALogin() throws Exception {
        Host.server();
        HomeActivity home = ShopHomeTest.shopTab();
        Screens.click(ShopHomeTest.shopView(home).findViewById(R.id.view_guojiu_center));
        // With no login, the centre entry starts LogInActivity.
        Screens.started(home, com.lanlafen.guojiutoutiao.ui.activity.LogInActivity.class);
    }

    @Test
    public void shopNoticesListAndDeleteWithAMessageOnMyGoods() throws Exception {
        Server server = Host.server();
        String buyer = Host.login("13980000702");
        // The owner logs in last, so the owner is the current user when the notices screen loads.
        String me = Host.login("13980000701");
        String goods = Screens.publish(server, me, "通知测试酒", "\"cg_category\":\"31\",\"cg_price\":90");
        // The buyer's level "1" comment on the owner's goods is what the notices list then shows
        // to the owner.
        server.call("com.api.goods.commentGoods", "{\"cgc_user_id\":\"" + buyer + "\",\"cgc_goods_id\":\"" + goods
                + "\",\"cgc_level\":\"1\",\"cgc_content\":\"包邮吗\"}");
        ShopPushMsgActivity notices = Screens.open(ShopPushMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopPushMsgActivity.class));
        Screens.waitShows(notices, "用户0702 给《通知测试酒》留言：包邮吗");
        RecyclerView list = notices.findViewById(R.id.msg_recyclerview);
        // ll_hidden in the notice row deletes that notice.
        Screens.click(list.getChildAt(0).findViewById(R.id.ll_hidden));
        // Either the empty placeholder or an empty adapter counts as the notice being gone.
        Host.waitFor(() -> notices.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE
                || list.getAdapter().getItemCount() == 0);
        synchronized (server.store) {
            // Afterwards no shopPushes row addressed to the owner remains in the store.
            assertTrue(server.store.where("shopPushes", p -> p.s("push_user_id").equals(me)).isEmpty());
        }
    }

    @Test
    public void staticPagesAndSharingTheShop() throws Exception {
        Host.server();
        ShopAuthStatementActivity statement = Screens.open(ShopAuthStatementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopAuthStatementActivity.class));
        assertTrue(Screens.shows(statement, "认证说明"));
        Screens.click(statement.findViewById(R.id.img_back));
        // Back on the statement page finishes the activity.
        assertTrue(statement.isFinishing());

        ShopHtmlTexActivity html = Screens.open(ShopHtmlTexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopHtmlTexActivity.class).putExtra("content", "<p>商城协议</p>"));
        // The "content" extra is loaded into the SDK WebView; getView exposes the platform
        // WebView, whose shadow records the data passed to loadDataWithBaseURL.
        assertEquals("<p>商城协议</p>", shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) html.findViewById(R.id.webview)).getView()).getLastLoadDataWithBaseURL().data);

        ShopInviteProfitctivity profit = Screens.open(ShopInviteProfitctivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopInviteProfitctivity.class));
        // The invite page must show its "邀请收益" heading.
        assertTrue(Screens.shows(profit, "邀请收益"));

        // sharing the shop: the ShareSDK stand-in has no WeChat, so the page stays
        ShopGuoJiuShareActivity share = Screens.open(ShopGuoJiuShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopGuoJiuShareActivity.class));
        Screens.click(share.findViewById(R.id.img_share_friend));
        Screens.click(share.findViewById(R.id.img_share_friend_circle));
        // Neither share button closes the share screen; only the back button below finishes it.
        assertFalse(share.isFinishing());
        Screens.click(share.findViewById(R.id.img_back));
        assertTrue(share.isFinishing());
    }
}
