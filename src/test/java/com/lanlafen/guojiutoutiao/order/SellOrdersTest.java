/*
 * Logs in as a seller whose two goods are ordered by another user, then works the sell-management
 * list. One order is put into waiting-for-shipping and shipped. The other is forced to paid, put
 * into return, refunded to the buyer's balance and deleted. After loading, row 0 is the return
 * order and row 1 the order to ship, and every later tap depends on that position.
 */
package com.lanlafen.guojiutoutiao.order;

import android.support.v7.widget.RecyclerView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsSellManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.Row;
import standin.server.Server;
import standin.server.Store;

import static com.lanlafen.guojiutoutiao.order.BuyOrdersTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My sales: the seller ships, refunds a paid order and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class SellOrdersTest {

    @Test
    public void sellerShipsAndRefundsAPaidOrderToTheBuyersWallet() throws Exception {
        String seller = Host.login(Shop.phone()), buyer = Shop.user();
        String g1 = Shop.goods(seller, "汾酒 青花30", 800, 2), g2 = Shop.goods(seller, "西凤酒 15年", 360, 2);
        String toShip = Shop.order(buyer, g1), toRefund = Shop.order(buyer, g2);
        Shop.cashOnDelivery(toShip);
        Server server = Host.server();
        // The store is locked the same way Shop.row locks it. Status "2" together with a pay time
        // is the paid state that the later refund needs.
        synchronized (server.store) { // paid through a pay service: set by the test, the stand-in never pays
            server.store.find("orders", "co_id", toRefund).set("co_order_status", "2").set("co_pay_time", Store.now());
        }
        // Status "7" is set through the same update call the app's buttons use, after the order
        // was made paid.
        Shop.move(toRefund, "7");

        ShopGoodsSellManageActivity a = Robolectric.buildActivity(ShopGoodsSellManageActivity.class).setup().get();
        final RecyclerView list = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.sell_recyclerview);
        Host.waitFor(() -> list.getChildCount() == 2);
        Host.show(a, "order-sell-list");
        assertEquals("退货中", state(list, 0));
        assertEquals("待发货", state(list, 1));

        Shop.click(list.getChildAt(1).findViewById(R.id.tv_contact_sell));  // 联系买家: a chat with the buyer
        Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The chat screen receives the buyer's id as cg_user_id.
        assertEquals(buyer, shadowOf(a).getNextStartedActivity().getStringExtra("cg_user_id"));

        Shop.click(list.getChildAt(1).findViewById(R.id.tv_order_other));  // 发货
        Shop.confirmDialog();
        Host.waitFor(() -> "待收货".equals(state(list, 1)));
        // Shipping stores status "3".
        assertEquals("3", Shop.row("orders", "co_id", toShip).s("co_order_status"));

        Shop.click(list.getChildAt(0).findViewById(R.id.tv_order_other));  // 确认退款
        Shop.confirmDialog();
        Host.waitFor(() -> "退货完成".equals(state(list, 0)));
        Row user = Shop.row("users", "ccr_id", buyer);
        // The order was for one piece of g2 at 360, so a balance of 360 is exactly that refund.
        assertEquals(360.0, user.d("cw_balance"), 0.001);
        // The refunded piece leaves g2's stock at the 2 it was published with.
        assertEquals("2", Shop.row("goods", "cg_id", g2).s("cg_number"));

        Shop.click(list.getChildAt(0).findViewById(R.id.tv_order_other));  // 删除订单
        Shop.confirmDialog();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2); // and the load-more row
        // Deleting removes the order row from the server store as well as from the list.
        assertNull(Shop.row("orders", "co_id", toRefund));
    }
}
