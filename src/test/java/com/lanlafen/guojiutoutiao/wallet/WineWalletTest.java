/*
 * Robolectric test of the coin wallet's redeem code. It seeds an unused code worth 120 and a rate
 * row of 120 for today. It then opens WineWalletActivity from the me tab, enters the code in the
 * dialog from the right menu item, and waits for the success toast. The user's power and the
 * code's used_by are checked in the server store. After a refresh, the flow list must show the
 * credit.
 */
package com.lanlafen.guojiutoutiao.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.WineWalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coin wallet with its rate, flow list and redeem code. */
@RunWith(RobolectricTestRunner.class)
public class WineWalletTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    @Test
    public void redeemCodeAddsCoinsAndAFlow() throws Exception {
        String id = Host.login("13910000101");
        // Seeded with an empty used_by; after redeeming, the test expects the user's id there.
        server.store.t("redeemCodes").add(Row.of("code", "W2CODE", "value", 120, "used_by", ""));
        // The rate row the wallet must show as today's; the test removes it afterwards.
        Row today = Row.of("br_id", "8099", "br_rate", "120");
        server.store.t("rates").add(today); // the seed's week has the same rate on its first and last day
        // The finally block removes the added rate even when an assertion fails, so it does not
        // stay in the store.
        try {
            View me = Screens.meTab();
            me.findViewById(R.id.lin_wine).performClick();
            final WineWalletActivity wallet = Host.next((Activity) me.getContext(), WineWalletActivity.class);
            Host.waitFor(() -> Screens.shown(wallet).contains("通常情况下120美酒币=1元")); // today's rate, the newest
            // The right menu item opens the redeem dialog, which ShadowDialog reports as the
            // latest dialog shown.
            shadowOf(wallet).clickMenuItem(R.id.right);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.ed_coinphonr)).setText("W2CODE");
            dialog.findViewById(R.id.tv_rece_coup).performClick();
            Host.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(120, server.store.user(id).i("power"));
            assertEquals(id, server.store.find("redeemCodes", "code", "W2CODE").s("used_by"));
            // Calls onRefresh directly so the flow list reloads; the redeem flow then appears as
            // 酒币充值 with + 120.
            wallet.onRefresh();
            Host.waitFor(() -> Screens.shown(wallet).contains("酒币充值"));
            Host.show(wallet, "wine-wallet");
            assertTrue(Screens.shown(wallet).contains("+ 120"));
        } finally {
            server.store.t("rates").remove(today);
        }
    }
}
