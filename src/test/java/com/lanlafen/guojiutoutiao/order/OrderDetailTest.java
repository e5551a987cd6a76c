/*
 * Opens the order detail screen for the buyer of an unpaid order seeded through Shop, and checks
 * the fields it renders. It then tries paying with Alipay and finally cancels. The failed payment
 * must leave the order unpaid before the cancel step runs. The cancel is verified on the server's
 * order and goods rows.
 */
package com.lanlafen.guojiutoutiao.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.ShopOrderDetialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The order detail: what it shows, paying (unpaid: Alipay answers cancelled) and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Test
    public void buyerSeesTheUnpaidOrderTriesAlipayAndCancels() throws Exception {
        // Shop.user registers the seller without logging the app in, so the Host.login on the next
        // line makes the buyer the app's current user; the goods start with a stock of 2.
        String seller = Shop.user(), goods = Shop.goods(seller, "国窖1573", 1099, 2);
        String order = Shop.order(Host.login(Shop.phone()), goods);
        final ShopOrderDetialActivity a = Robolectric.buildActivity(ShopOrderDetialActivity.class,
                new Intent().putExtra("order_id", order).putExtra("order_type", "buy")).setup().get();
        final TextView state = a.findViewById(R.id.tv_order_state);
        Host.waitFor(() -> state.getText().length() > 0);
        Host.show(a, "order-detail");
        assertEquals("待付款", state.getText().toString());
        assertEquals("国窖1573", text(a, R.id.tv_title));
        // The expected address is the co_address that Shop.order sends.
        assertEquals("北京市朝阳区建国路1号", text(a, R.id.tv_address));
        // Shop.order returns only co_id, so the expected order number is read back from the stored
        // order row.
        assertEquals(Shop.row("orders", "co_id", order).s("co_order_no"), text(a, R.id.tv_order_no));
        // Shop.order records co_pay_mode "1", and the screen is expected to show that mode as
        // 微信支付.
        assertEquals("微信支付", text(a, R.id.tv_pay_model));
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_order_pay_time).getVisibility());

        Shop.click(a.findViewById(R.id.tv_order_other));  // 支付
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Shop.click(pay.findViewById(R.id.view_pay_type_al));
        Shop.click(pay.findViewById(R.id.tv_to_pay));
        // The Alipay path is expected to end in a 支付失败 toast; status "1" afterwards shows that the
        // attempt left the order unpaid.
        Host.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Shop.row("orders", "co_id", order).s("co_order_status"));

        Shop.click(a.findViewById(R.id.tv_order_cancel));  // 取消订单
        Shop.confirmDialog();
        Host.waitFor(() -> a.isFinishing());
        // Cancelling moves the order to status "6".
        assertEquals("6", Shop.row("orders", "co_id", order).s("co_order_status"));
        // The stock equals the 2 the goods were published with, so the cancelled piece is not
        // counted as sold.
        assertEquals("2", Shop.row("goods", "cg_id", goods).s("cg_number"));
    }

    /**
     * Casts to TextView, so an id that names any other view type fails the test with a
     * ClassCastException.
     */
    private static String text(ShopOrderDetialActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
