/*
 * Checks the authentication fee screen for a personal application of type "2". The application is
 * created directly through the server API with a fresh SMS code, and an address is seeded. The pay
 * screen must then show the 99.00 price, the invoice name and ID number, and the address. Neither
 * pay service completes a payment here, so the stored pay status stays "1" and the screen stays
 * open. Only the WeChat callback screen receiving errCode 0 closes it and starts the completion
 * screen.
 */
package com.lanlafen.guojiutoutiao.order;

import android.content.Intent;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthCommitCompleteActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthPayActivity;
import com.lanlafen.guojiutoutiao.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Paying the authentication fee: unpaid through both pay services unless WeChat answers paid. */
@RunWith(RobolectricTestRunner.class)
public class AuthPayTest {

    @Test
    public void theFeeStaysUnpaidUntilThePayServiceAnswersPaid() throws Exception {
        String me = Host.login(Shop.phone()), phone = Shop.phone();
        // The code must be requested before authenticateUser, so that lastSmsCode returns the code
        // this call is checked against.
        Host.server().call("com.api.customer.sendsmscode", "{\"mobile\":\"" + phone + "\",\"type\":\"yCode\"}");
        String caId = Shop.call("com.api.user.authenticateUser", "{\"ca_ccr_id\":\"" + me + "\",\"ca_author_type\":\"2\",\"ca_mobile\":\""
                + phone + "\",\"sms_code\":\"" + Host.server().lastSmsCode(phone) + "\",\"ca_name\":\"陈静\",\"ca_card_no\":\"110101199303030033\"}")
                .get("ca_id").getAsString();
        Shop.address(me, "陈静");

        final ShopAuthPayActivity a = Robolectric.buildActivity(ShopAuthPayActivity.class,
                new Intent().putExtra("ca_id", caId).putExtra("auth_type", "2")).setup().get();
        final TextView price = a.findViewById(R.id.tv_price), invoice = a.findViewById(R.id.tv_fp_name);
        // Price, invoice name and address name fill in separately, so all three are awaited in one
        // condition before any of them is asserted.
        Host.waitFor(() -> "99.00".equals(price.getText().toString()) && "陈静".equals(invoice.getText().toString())
                && "陈静".equals(((TextView) a.findViewById(R.id.tv_address_name)).getText().toString()));
        Host.show(a, "order-auth-pay");
        assertEquals("110101199303030033", ((TextView) a.findViewById(R.id.tv_fp_num)).getText().toString());

        Shop.click(a.findViewById(R.id.tv_go_next));  // WeChat Pay: not installed
        Host.waitFor(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        Shop.click(a.findViewById(R.id.view_pay_type_al));
        Shop.click(a.findViewById(R.id.tv_go_next));  // Alipay: answers unpaid
        // Also waiting for the button to be enabled again shows that the screen recovered from the
        // failed payment and can be retried.
        Host.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) && a.findViewById(R.id.tv_go_next).isEnabled());
        assertFalse(a.isFinishing());
        assertEquals("1", Shop.row("auths", "ca_id", caId).s("ca_author_pay_status"));
        // The invoice flag "1" is checked in the stored application next to the unchanged pay
        // status.
        assertEquals("1", Shop.row("auths", "ca_id", caId).s("ca_isinvoice"));

        // Test only: WeChat's answer "paid" arriving at the app's pay callback screen.
        PayResp paid = new PayResp();
        // In the WeChat SDK, errCode 0 means success. It is handed to a separately built
        // WXPayEntryActivity, and the still-open pay screen a is expected to react to it.
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        Host.waitFor(() -> a.isFinishing());
        assertEquals(ShopAuthCommitCompleteActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
