/*
 * Walks a user holding 100 coins from the coin withdrawal screen to the Alipay bind screen it
 * prompts for, and back to a completed withdrawal, checking the server's user row and withdrawals
 * table along the way. A wrong code is submitted before the right one, so the test first checks
 * that nothing was bound.
 */
package com.lanlafen.guojiutoutiao.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.BindingAlipayActivity;
import com.lanlafen.guojiutoutiao.ui.activity.WithdrawActivity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding an Alipay account from the withdrawal, then withdrawing to it. */
@RunWith(RobolectricTestRunner.class)
public class BindingAlipayTest {

    @Test
    public void bindAlipayBySmsCodeThenWithdrawToIt() throws Exception {
        Server server = Host.server();
        Row u = server.store.user(Host.login("13910000401"));
        // The 100 coins are what the withdrawal screen shows as about 1.0 yuan.
        server.store.coins(u, 100, "redeem", "test");
        final WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        Host.waitFor(() -> Screens.shown(withdraw).contains("约等于人民币1.0元"));
        withdraw.findViewById(R.id.rb_ailpay).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("该账户未绑定支付宝，请先绑定支付宝", shadowOf(ask).getMessage().toString());
        // Choosing Alipay with no account bound asks to bind first; the positive button opens the
        // bind screen.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final BindingAlipayActivity bind = Host.next(withdraw, BindingAlipayActivity.class);

        ((EditText) bind.findViewById(R.id.tv_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.tv_card_number)).setText("zhang@alipay.example");
        bind.findViewById(R.id.tv_codetime_number).performClick();
        Host.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.edittex)).setText("000000".equals(server.lastSmsCode("zhang@alipay.example")) ? "000001" : "000000");
        // The code typed just before is chosen to differ from the one sent (000001 when the sent
        // code is 000000, otherwise 000000), so this submit must fail, leaving the screen open and
        // ali_no empty.
        bind.findViewById(R.id.loginin_cardholders).performClick();
        Host.settle();
        assertFalse(bind.isFinishing());
        assertEquals("", u.s("ali_no"));

        ((EditText) bind.findViewById(R.id.edittex)).setText(server.lastSmsCode("zhang@alipay.example"));
        // The submit button must still accept clicks after the failed try.
        assertTrue(bind.findViewById(R.id.loginin_cardholders).isClickable());
        bind.findViewById(R.id.loginin_cardholders).performClick();
        Host.waitFor(bind::isFinishing);
        assertEquals("zhang@alipay.example", u.s("ali_no"));

        // The bind screen's result is handed back so the withdrawal screen knows the account is
        // bound.
        shadowOf(withdraw).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        withdraw.findViewById(R.id.tv_withdrawr).performClick();
        Host.waitFor(withdraw::isFinishing);
        Row paid = server.store.t("withdrawals").get(0);
        assertEquals("alipay", paid.s("mode"));
        assertEquals("zhang@alipay.example", paid.s("account"));
        // After withdrawing to the bound account, the user's power is back to 0.
        assertEquals(0, u.i("power"));
    }
}
