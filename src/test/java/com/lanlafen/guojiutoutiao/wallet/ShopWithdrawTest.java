/*
 * Drives ShopWithdrawActivity as the income web page starts it. open() gives a seller one paid and
 * one unpaid received order and an Alipay binding, calls the page's applyCashNow bridge with the
 * shop balance, dismisses the WeChat prompt and selects Alipay. The tests then type an amount with
 * submit() and check the toast, the shop balance and the withdrawals table.
 */
package com.lanlafen.guojiutoutiao.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.ShopWithdrawActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.utils.WebView.JavascricptAdvertising;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing shop income, started by the income page's applyCashNow. */
@RunWith(RobolectricTestRunner.class)
public class ShopWithdrawTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /** A seller with paid, received orders and a bound Alipay account, on the withdrawal the page starts. */
    private ShopWithdrawActivity open(String phone) throws Exception {
        String id = Host.login(phone);
        Screens.receivedOrder(server, id, 300, true);
        // This order has no pay time; the balance and the limit are 300, so only the paid order
        // counts.
        Screens.receivedOrder(server, id, 50, false);
        server.call("com.api.v1.cash.addAlipayCheck", "{\"dsp_alipay_no\":\"" + phone + "\",\"dsp_alipay_name\":\"李四\"}");
        // bindAli must be given the code that addAlipayCheck just sent; the phone doubles as the
        // Alipay account number.
        server.call("com.api.v1.cash.bindAli", "{\"ali_user_id\":\"" + id + "\",\"ali_no\":\"" + phone + "\",\"ali_name\":\"李四\",\"code\":\"" + server.lastSmsCode(phone) + "\"}");
        Intent page = new Intent().putExtra("title", "收入").putExtra("url", server.baseUrl() + "file/income.html");
        ShowWebActivity web = Robolectric.buildActivity(ShowWebActivity.class, page).setup().get();
        ((JavascricptAdvertising) shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webview)).getView()).getJavascriptInterface("android"))
                .applyCashNow(String.valueOf(server.store.user(id).d("shop_balance")));
        // applyCashNow, called on the object registered as android on the SDK WebView's inner
        // android WebView, starts the withdrawal as the page's script would, with the balance
        // passed as a string.
        final ShopWithdrawActivity withdraw = Host.next(web, ShopWithdrawActivity.class);
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog wechat = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该账户未绑定微信，请先绑定微信", shadowOf(wechat).getMessage().toString());
        // The screen first asks to bind WeChat; the negative button declines, so the Alipay option
        // can be chosen next.
        wechat.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.settle();
        withdraw.findViewById(R.id.view_al_pay).performClick();
        Host.settle();
        return withdraw;
    }

    private static void submit(ShopWithdrawActivity withdraw, String amount) throws Exception {
        ((EditText) withdraw.findViewById(R.id.edit_num)).setText(amount);
        // The settle lets the screen's server call and toast complete before the caller checks
        // them.
        withdraw.findViewById(R.id.tv_go_withdraw).performClick();
        Host.settle();
    }

    @Test
    public void withdrawShopIncomeToAlipay() throws Exception {
        ShopWithdrawActivity withdraw = open("13910000601");
        // The limit shown is the 300.0 balance passed through applyCashNow.
        assertEquals("最大提现额度300.0", ((android.widget.TextView) withdraw.findViewById(R.id.tv_mav_value)).getText().toString());
        submit(withdraw, "200");
        Host.waitFor(withdraw::isFinishing);
        assertEquals("成功提现", ShadowToast.getTextOfLatestToast());
        Row u = server.store.find("users", "ccr_mobile", "13910000601");
        // 300 minus 200 leaves 100 in shop_balance.
        assertEquals(100.0, u.d("shop_balance"), 0);
        Row paid = server.store.t("withdrawals").get(0);
        assertEquals("alipay", paid.s("mode"));
        assertEquals(200.0, paid.d("amount"), 0);
    }

    @Test
    public void amountsMustBeWholeHundredsWithinTheLimit() throws Exception {
        ShopWithdrawActivity withdraw = open("13910000602");
        submit(withdraw, "250");
        // 250 fails the whole-hundred rule before the limit is checked.
        assertEquals("提现金额只能是整百数", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "400");
        // 400 is a whole hundred but over 300; neither refused amount changes the server balance.
        assertEquals("提现金额不可超过最大金额", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
        assertEquals(300.0, server.store.find("users", "ccr_mobile", "13910000602").d("shop_balance"), 0);
    }
}
