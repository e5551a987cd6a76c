/*
 * Follows a purchase from the goods page to the confirm screen and the pay step under Robolectric.
 * The confirm helper opens the goods page, taps buy until the confirm screen is started, and waits
 * for the address to show. The first test picks the second seeded address through the address
 * picker, forwarding its result by hand, and orders with pay on delivery. It then expects pay mode
 * "3", status "2", the chosen consignee and one unit taken from stock. The second test shows
 * WeChat and Alipay leaving a created order unpaid at status "1".
 */
package com.lanlafen.guojiutoutiao.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.ShopConfirmOrderActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsAddressctivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPaySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy: from the goods page to the confirmed order, the address picked, and the pay step. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    /** Opens the confirm screen the way the goods page does (two taps on buy). */
    private ShopConfirmOrderActivity confirm(String goodsId) throws Exception {
        final ShopGoodsDetialActivity page = Robolectric.buildActivity(ShopGoodsDetialActivity.class,
                new Intent().putExtra("goods_id", goodsId)).setup().get();
        final TextView buy = page.findViewById(R.id.tv_to_buy);
        // The buy tap is repeated inside the wait until the page records a started activity; peek
        // leaves the intent queued for the read below.
        Host.waitFor(() -> {
            buy.performClick();
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        final ShopConfirmOrderActivity c = Robolectric.buildActivity(ShopConfirmOrderActivity.class, Host.delivered(next)).setup().get();
        // The visible address name marks the confirm screen as loaded with an address.
        Host.waitFor(() -> c.findViewById(R.id.tv_address_name).getVisibility() == android.view.View.VISIBLE);
        return c;
    }

    private static RecyclerView waitRows(Activity a) throws Exception {
        final RecyclerView list = a.findViewById(R.id.address_recyclerview);
        // Exactly two rows are awaited, matching the two addresses each caller seeds.
        Host.waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void cashOnDeliveryOrderIsPlacedAndShowsThePayResult() throws Exception {
        String seller = Shop.user(), goods = Shop.goods(seller, "青花汾酒 20年", 500, 3);
        String buyer = Host.login(Shop.phone());
        Shop.address(buyer, "王小二");
        Shop.address(buyer, "王小三");
        final ShopConfirmOrderActivity c = confirm(goods);
        Host.show(c, "order-confirm");
        assertEquals("王小二", ((TextView) c.findViewById(R.id.tv_address_name)).getText().toString());  // the default

        Shop.click(c.findViewById(R.id.view_to_sel_address));  // choose the other address in the picker
        ShadowActivity.IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
        final ShopGoodsAddressctivity picker = Robolectric.buildActivity(ShopGoodsAddressctivity.class, Host.delivered(pick.intent)).setup().get();
        Shop.tapRow(waitRows(picker), "王小三");
        // The picker never returns by itself here, so its result code and intent are handed to the
        // confirm screen under the original request intent.
        shadowOf(c).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("王小三", ((TextView) c.findViewById(R.id.tv_address_name)).getText().toString());
        assertEquals("款到发货", ((TextView) ((ViewGroup) c.findViewById(R.id.view_pay_type_kd)).getChildAt(0)).getText().toString()); // pay mode 4
        Shop.click(c.findViewById(R.id.view_pay_type_hd));
        Shop.click(c.findViewById(R.id.tv_to_buy));
        Host.waitFor(() -> c.isFinishing());
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(ShopPaySuccessActivity.class.getName(), next.getComponent().getClassName());
        Row order = Shop.row("orders", "co_goods_id", goods);
        assertEquals(buyer, order.s("co_user_id"));
        assertEquals("王小三", order.s("co_consignee_name"));
        assertEquals("2", order.s("co_order_status"));
        // Stock 3 minus the one bought gives the cg_number of "2" asserted below.
        assertEquals("3", order.s("co_pay_mode"));
        assertEquals("2", Shop.row("goods", "cg_id", goods).s("cg_number"));
    }

    /** The pay services answer unpaid: WeChat is not installed, Alipay's answer is "cancelled". */
    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        String seller = Shop.user(), wx = Shop.goods(seller, "五粮液 普五", 1099, 5), al = Shop.goods(seller, "剑南春 水晶剑", 450, 5);
        Shop.address(Host.login(Shop.phone()), "赵六");
        final ShopConfirmOrderActivity c = confirm(wx);
        // With no pay type clicked, buying takes the WeChat path.
        Shop.click(c.findViewById(R.id.tv_to_buy));
        Host.waitFor(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // The order row already exists at status "1" even though nothing was paid, and the button
        // stays enabled for a retry.
        assertEquals("1", Shop.row("orders", "co_goods_id", wx).s("co_order_status"));
        assertTrue(c.findViewById(R.id.tv_to_buy).isEnabled());

        final ShopConfirmOrderActivity a = confirm(al);
        Shop.click(a.findViewById(R.id.view_pay_type_al));
        Shop.click(a.findViewById(R.id.tv_to_buy));
        Host.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The toast and the re-enabled button are awaited one after the other, as they need not
        // appear together.
        Host.waitFor(() -> a.findViewById(R.id.tv_to_buy).isEnabled());
        Row order = Shop.row("orders", "co_goods_id", al);
        assertEquals("1", order.s("co_order_status"));
        // Alipay is recorded as pay mode "2" with an empty pay time, since no payment completed.
        assertEquals("2", order.s("co_pay_mode"));
        assertEquals("", order.s("co_pay_time"));
        assertFalse(a.isFinishing());
    }
}
