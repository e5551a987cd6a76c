/*
 * Drives the bank-card screens under Robolectric against the in-process server from Host.server(),
 * checking both what the screens show and what the server's store holds afterwards. withdrawal()
 * gives a seller 300 of received, paid income and opens BankWithdrawActivity with the extras the
 * account statistics pass. Cards are bound either through the screens (BankAddActivity, then
 * BankListActivity, then BankVerifActivity) or straight through server calls in addCard(). Each
 * finished screen's result is handed back to its caller with receiveResult, so the tests chain the
 * screens themselves.
 */
package com.lanlafen.guojiutoutiao.wallet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.bank.BankAddActivity;
import com.lanlafen.guojiutoutiao.ui.bank.BankListActivity;
import com.lanlafen.guojiutoutiao.ui.bank.BankVerifActivity;
import com.lanlafen.guojiutoutiao.ui.bank.BankWithdrawActivity;
import com.lanlafen.guojiutoutiao.ui.bank.adapter.SortEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing shop income to a bank card, unbinding a card, and adding a card: bank list, check, SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BankTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /** The withdrawal as the account statistics start it, for a seller with 300 yuan of income. */
    private ActivityController<BankWithdrawActivity> withdrawal(String phone) throws Exception {
        // receivedOrder has a new buyer confirm receipt through the server's own order update, so
        // the 300 comes from the server's rule rather than a direct write to the balance.
        Screens.receivedOrder(server, Host.login(phone), 300, true);
        // Both extras are strings; the 300.0 limit reappears in the over-limit toast of
        // withdrawToACardAndUnbindAnother.
        Intent intent = new Intent().putExtra("rate", "1.0").putExtra("maxWithMoney", "300.0");
        // setup() takes the activity through create, start and resume; the controller is returned
        // so a test can pause and resume it later.
        return Robolectric.buildActivity(BankWithdrawActivity.class, intent).setup();
    }

    /**
     * Binds a card without the screens: it requests a bCode SMS and then calls addBank with the
     * code the server last sent, so the server's code check passes. The phone must already belong
     * to a registered user, because the ccr_id is looked up by mobile.
     */
    private void addCard(String phone, String cardNo, String bank, String code) {
        server.call("com.api.customer.sendsmscode", "{\"mobile\":\"" + phone + "\",\"type\":\"bCode\"}");
        server.call("com.api.finance.addBank", "{\"cbc_ccr_id\":\"" + server.store.find("users", "ccr_mobile", phone).s("ccr_id")
                + "\",\"cbc_card_no\":\"" + cardNo + "\",\"cbc_bank_name\":\"" + bank + "\",\"cbc_bank_code\":\"" + code
                + "\",\"cbc_name\":\"王五\",\"cbc_mobile\":\"" + phone + "\",\"smscode\":\"" + server.lastSmsCode(phone) + "\"}");
    }

    @Test
    public void addACardPickedFromTheBankListAndVerifiedBySms() throws Exception {
        ActivityController<BankWithdrawActivity> screen = withdrawal("13910000901");
        final BankWithdrawActivity withdraw = screen.get();
        // With no card bound yet, the default add-card row is the one left visible once the
        // screen's requests settle.
        Host.settle();
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.layDefAddBank).getVisibility());
        withdraw.findViewById(R.id.layDefAddBank).performClick();
        BankAddActivity add = Host.next(withdraw, BankAddActivity.class);
        ((EditText) add.findViewById(R.id.ed_name)).setText("王五");
        ((EditText) add.findViewById(R.id.ed_card_no)).setText("6225880212345678");
        ((EditText) add.findViewById(R.id.ed_id_card)).setText("110101199001011234");
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13910000901");
        ((EditText) add.findViewById(R.id.ed_branch)).setText("北京分行");

        add.findViewById(R.id.tv_bank).performClick();
        final BankListActivity banks = Host.next(add, BankListActivity.class);
        final ListView list = banks.findViewById(R.id.lv_main);
        // The bank list fills asynchronously; waiting for the 12 entries the test expects ensures
        // the list is complete before it is searched.
        Host.waitFor(() -> list.getAdapter().getCount() == 12);
        // pos has no upper bound, so 招商银行 must be in the list or the adapter lookup fails.
        int pos = 0;
        while (!((SortEntity) list.getAdapter().getItem(pos)).getText().equals("招商银行")) pos++;
        // A null view is enough for the item click; the list screen then finishes with the picked
        // bank as its result.
        list.performItemClick(null, pos, pos);
        assertTrue(banks.isFinishing());
        // The result is passed back by hand, after which tv_bank shows the picked name.
        shadowOf(add).receiveResult(banks.getIntent(), shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.tv_bank)).getText().toString());

        add.findViewById(R.id.tv_next).performClick();
        // Next starts the verification screen only after an asynchronous step, hence the wait
        // before Host.next.
        Host.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        BankVerifActivity verif = Host.next(add, BankVerifActivity.class);
        assertEquals("13910000901", ((EditText) verif.findViewById(R.id.tv_phone)).getText().toString());
        verif.findViewById(R.id.tv_codetime_number).performClick();
        // The toast means the server has sent the code, so lastSmsCode now holds it.
        Host.waitFor(() -> "验证码已发".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) verif.findViewById(R.id.tv_card_number)).setText(server.lastSmsCode("13910000901"));
        // Submitting the server's last code binds the card; the verification screen finishes, and
        // its result, with no data, makes the add screen finish too.
        verif.findViewById(R.id.loginin_cardholder).performClick();
        Host.waitFor(verif::isFinishing);
        shadowOf(add).receiveResult(verif.getIntent(), shadowOf(verif).getResultCode(), null);
        assertTrue(add.isFinishing());

        Row card = server.store.find("bankCards", "cbc_card_no", "6225880212345678");
        // The bank code CMB came with the list entry and the branch name came from the form.
        assertEquals("CMB", card.s("cbc_bank_code"));
        assertEquals("北京分行", card.s("cbc_branch_name"));
        // The withdrawal screen is expected to reload its cards on resume and show the new one as
        // bank name plus last four digits.
        screen.pause().resume();
        Host.waitFor(() -> Screens.shown(withdraw).contains("招商银行(尾号5678)"));
    }

    @Test
    public void wrongCardsAndCodesAreRefused() throws Exception {
        final BankWithdrawActivity withdraw = withdrawal("13910000902").get();
        withdraw.findViewById(R.id.layDefAddBank).performClick();
        BankAddActivity add = Host.next(withdraw, BankAddActivity.class);
        // Every field but the bank and the card number gets a placeholder, so only those two
        // checks can fail.
        for (int id : new int[]{R.id.ed_name, R.id.ed_id_card, R.id.ed_branch}) ((EditText) add.findViewById(id)).setText("x");
        ((EditText) add.findViewById(R.id.ed_card_no)).setText("1234");
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13910000902");
        add.findViewById(R.id.tv_next).performClick();
        // With no bank chosen, the bank check fails first, before the card number is looked at.
        assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());
        // A result shaped like the bank list's (a data bundle with name and value) is built
        // instead of walking the list.
        Intent picked = new Intent().putExtra("data", new android.os.Bundle());
        picked.getBundleExtra("data").putString("name", "工商银行");
        picked.getBundleExtra("data").putString("value", "ICBC");
        add.findViewById(R.id.tv_bank).performClick();
        // getNextStartedActivity consumes the intent the tv_bank click started; the fake result is
        // delivered against it.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), android.app.Activity.RESULT_OK, picked);
        Host.settle();
        add.findViewById(R.id.tv_next).performClick();
        // Once a bank is set, the four-digit number 1234 is refused, and this toast arrives
        // asynchronously.
        Host.waitFor(() -> "银行卡号不正确".equals(ShadowToast.getTextOfLatestToast()));

        Intent card = new Intent().putExtra("dbc_card_no", "6222020212345678").putExtra("bank_name", "工商银行")
                .putExtra("name", "x").putExtra("cbc_branch_name", "x").putExtra("bank_value", "ICBC");
        // The verification screen is opened directly with the extras the add screen would pass, so
        // the code check is tested apart from the card-number check.
        BankVerifActivity verif = Robolectric.buildActivity(BankVerifActivity.class, card).setup().get();
        verif.findViewById(R.id.tv_codetime_number).performClick();
        Host.waitFor(() -> server.lastSmsCode("13910000902") != null);
        ((EditText) verif.findViewById(R.id.tv_card_number)).setText("x" + server.lastSmsCode("13910000902"));
        Host.settle();
        // The x prefix makes the code wrong whatever was sent; the screen must stay open and no
        // card row may be stored.
        verif.findViewById(R.id.loginin_cardholder).performClick();
        Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verif.isFinishing());
        assertEquals(null, server.store.find("bankCards", "cbc_card_no", "6222020212345678"));
    }

    @Test
    public void withdrawToACardAndUnbindAnother() throws Exception {
        // addCard needs the user's ccr_id, so the user is registered on the server first;
        // withdrawal() later logs the same phone in.
        Screens.newUser(server, "13910000903");
        addCard("13910000903", "6222020200001111", "工商银行", "ICBC");
        addCard("13910000903", "6217000000002222", "建设银行", "CCB");
        final BankWithdrawActivity withdraw = withdrawal("13910000903").get();
        Host.waitFor(() -> Screens.shown(withdraw).contains("工商银行(尾号1111)"));

        ((EditText) withdraw.findViewById(R.id.edit_withnumber)).setText("301");
        // 301 exceeds the 300.0 from maxWithMoney, and the toast is checked without waiting, so
        // this refusal happens without a server call.
        withdraw.findViewById(R.id.btnWithdraw).performClick();
        assertEquals("请输入小于300.0元", ShadowToast.getTextOfLatestToast());
        Host.settle();

        withdraw.findViewById(R.id.layBankDef).performClick();
        // The card row opens a dialog that lists the bound cards in a RecyclerView.
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView cards = picker.findViewById(R.id.rvLotteryMainContent);
        Host.settle();
        // The first row's unbind link is hidden, so only the other card can be unbound from here.
        assertEquals(View.INVISIBLE, cards.getChildAt(0).findViewById(R.id.txtUnBind).getVisibility());
        cards.getChildAt(1).findViewById(R.id.txtUnBind).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要解绑建设银行(尾号2222)", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        ask.findViewById(R.id.btn_confirm).performClick();
        Host.waitFor(() -> "解绑成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Unbinding deletes the server row and removes the card from the dialog's adapter, leaving
        // one card.
        assertEquals(null, server.store.find("bankCards", "cbc_card_no", "6217000000002222"));
        assertEquals(1, cards.getAdapter().getItemCount());
        // Clicking the remaining row picks the 1111 card for the withdrawal.
        cards.getChildAt(0).performClick();

        ((EditText) withdraw.findViewById(R.id.edit_withnumber)).setText("100");
        withdraw.findViewById(R.id.btnWithdraw).performClick();
        Host.waitFor(withdraw::isFinishing);
        assertEquals("提现成功！", ShadowToast.getTextOfLatestToast());
        Row u = server.store.find("users", "ccr_mobile", "13910000903");
        // 300 minus the 100 entered leaves 200.
        assertEquals(200.0, u.d("shop_balance"), 0);
        Row paid = server.store.t("withdrawals").get(0);
        assertEquals("6222020200001111", paid.s("account"));
        // The payout row records 99.0 for the 100 entered, while the balance fell by the full 100.
        assertEquals(99.0, paid.d("amount"), 0);
    }
}
