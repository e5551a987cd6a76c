/*
 * Checks the screen shown after a purchase. It loads recommended goods that never include the
 * goods just bought, and its detail button opens the buyer's order and closes the page. Before the
 * screen starts, the order is put into the waiting-for-shipping state with Shop.cashOnDelivery.
 */
package com.lanlafen.guojiutoutiao.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsItem;
import com.lanlafen.guojiutoutiao.ui.activity.ShopOrderDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPaySuccessActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.CommendGJShopAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay result page: recommended goods and the way to the order. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void showsRecommendedGoodsAndOpensTheOrder() throws Exception {
        String seller = Shop.user(), goods = Shop.goods(seller, "茅台王子酒", 199, 5);
        String order = Shop.order(Host.login(Shop.phone()), goods);
        // Calls com.api.pay.modePayGoods with payMode "3", so the order counts as settled without
        // any external payment.
        Shop.cashOnDelivery(order);
        final ShopPaySuccessActivity a = Robolectric.buildActivity(ShopPaySuccessActivity.class,
                new Intent().putExtra("confirm_order_goods_id", goods).putExtra("co_id", order)).setup().get();
        final RecyclerView list = a.findViewById(R.id.commend_recyclerview);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        Host.show(a, "order-pay-result");
        // Each recommended item is compared with the bought cg_id, which the screen receives as
        // confirm_order_goods_id.
        for (GoodsItem g : ((CommendGJShopAdapter) list.getAdapter()).getData()) assertNotEquals(goods, g.cg_id);

        Shop.click(a.findViewById(R.id.tv_to_detial));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The started intent carries the same extras that OrderDetailTest passes by hand: order_id
        // and order_type "buy".
        assertEquals(ShopOrderDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order, next.getStringExtra("order_id"));
        assertEquals("buy", next.getStringExtra("order_type"));
        // The result page finishes itself when it opens the detail.
        assertTrue(a.isFinishing());
    }
}
