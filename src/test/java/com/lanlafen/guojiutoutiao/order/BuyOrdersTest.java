/*
 * Checks the buyer's order list in ShopGoodsBuyManageActivity, read from the RecyclerView in its
 * first fragment. Orders are seeded through Shop and moved between states on the server by status
 * code, without the UI, and then acted on from the list. The tests confirm receipt of a shipped
 * cash-on-delivery order, pay an unpaid order on delivery, and try to pay an order the seller has
 * already cancelled. The state helper returns a row's status text, or null when that row is not
 * laid out.
 */
package com.lanlafen.guojiutoutiao.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsBuyManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** My purchases: the orders by state and the buyer's actions on them. */
@RunWith(RobolectricTestRunner.class)
public class BuyOrdersTest {

    @Test
    public void buyerPaysOnDeliveryAndConfirmsReceiptFromTheList() throws Exception {
        String seller = Shop.user(), g1 = Shop.goods(seller, "习酒 窖藏1988", 298, 4), g2 = Shop.goods(seller, "郎酒 青花郎", 1198, 4);
        String buyer = Host.login(Shop.phone());
        String unpaid = Shop.order(buyer, g1), shipped = Shop.order(buyer, g2);
        // The order is paid on delivery and then moved to status "3", so it shows as awaiting
        // receipt.
        Shop.cashOnDelivery(shipped);
        Shop.move(shipped, "3");

        ShopGoodsBuyManageActivity a = Robolectric.buildActivity(ShopGoodsBuyManageActivity.class).setup().get();
        final RecyclerView list = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.buy_recyclerview);
        Host.waitFor(() -> list.getChildCount() == 2);
        Host.show(a, "order-buy-list");
        // The shipped order, created second, is expected in row 0 and the unpaid one in row 1.
        assertEquals("待收货", state(list, 0));
        assertEquals("待付款", state(list, 1));

        Shop.click(list.getChildAt(0).findViewById(R.id.tv_order_cancel));  // 确认收货
        Shop.confirmDialog();
        Host.waitFor(() -> "已完成".equals(state(list, 0)));
        // Confirming receipt from the list moves the order to status "4", shown as completed.
        assertEquals("4", Shop.row("orders", "co_id", shipped).s("co_order_status"));

        Shop.click(list.getChildAt(1).findViewById(R.id.tv_order_other));  // 支付
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Shop.click(pay.findViewById(R.id.view_pay_type_hd));
        Shop.click(pay.findViewById(R.id.tv_to_pay));
        Host.waitFor(() -> "待发货".equals(state(list, 1)));
        // Paying on delivery from the dialog stores pay mode "3", and the row then reads as
        // awaiting shipment.
        assertEquals("3", Shop.row("orders", "co_id", unpaid).s("co_pay_mode"));
    }

    /** The seller cancelled while the buyer's list still shows the order unpaid: paying it is refused. */
    @Test
    public void payingAnOrderTheSellerHasCancelledIsRefused() throws Exception {
        String seller = Shop.user(), goods = Shop.goods(seller, "舍得 智慧舍得", 658, 2);
        String order = Shop.order(Host.login(Shop.phone()), goods);
        ShopGoodsBuyManageActivity a = Robolectric.buildActivity(ShopGoodsBuyManageActivity.class).setup().get();
        final RecyclerView list = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.buy_recyclerview);
        Host.waitFor(() -> list.getChildCount() == 2); // and the load-more row
        // Status "6" is set on the server after the list has loaded, so the row still offers
        // payment.
        Shop.move(order, "6");

        Shop.click(list.getChildAt(0).findViewById(R.id.tv_order_other));  // 支付
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Shop.click(pay.findViewById(R.id.view_pay_type_hd));
        Shop.click(pay.findViewById(R.id.tv_to_pay));
        Host.waitFor(() -> "订单不是待付款状态".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves both the status "6" and the original pay mode "1" unchanged.
        assertEquals("6", Shop.row("orders", "co_id", order).s("co_order_status"));
        assertEquals("1", Shop.row("orders", "co_id", order).s("co_pay_mode"));
    }

    /**
     * Reads only rows that are currently laid out; a missing child gives null instead of an
     * exception, so wait conditions can poll it.
     */
    static String state(RecyclerView list, int row) {
        View v = list.getChildAt(row);
        return v == null ? null : ((TextView) v.findViewById(R.id.tv_order_state)).getText().toString();
    }
}
