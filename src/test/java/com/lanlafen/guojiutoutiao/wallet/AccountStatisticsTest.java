/*
 * Tests the seller's statistics screen, opened from the menu dialog on the shop tab, with orders
 * seeded directly on the server by Screens.receivedOrder. Eleven online orders of 10 to 110 and
 * one offline order of 80 set up the totals and counts checked on screen, and the last step opens
 * the withdraw screen from the statistics. HomeActivity is built with Robolectric directly and
 * later screens are reached through Host.next.
 */
package com.lanlafen.guojiutoutiao.wallet;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.bank.AccountingStatisticsActivity;
import com.lanlafen.guojiutoutiao.ui.bank.BankWithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The seller's account statistics, from the shop tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountStatisticsTest {

    @Test
    public void statisticsShowIncomeTotalsAndFlows() throws Exception {
        Server server = Host.server();
        String id = Host.login("13910000801");
        // The amounts are 10, 20, … 110, which add up to 660; with the flag true they are the 11
        // online orders.
        for (int i = 1; i <= 11; i++) Screens.receivedOrder(server, id, 10 * i, true);
        // The one offline order of 80 shows as offline income and is not part of the 660
        // withdrawable.
        Screens.receivedOrder(server, id, 80, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_dashboard).performClick();
        Host.settle();
        home.findViewById(R.id.view_guojiu_center).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.view_account_atatistics).performClick();
        final AccountingStatisticsActivity stats = Host.next(home, AccountingStatisticsActivity.class);
        Host.waitFor(() -> Screens.shown(stats).contains("可提现金额(元), 660.00"));
        Host.show(stats, "account-statistics");
        String shown = Screens.shown(stats);
        assertTrue(shown, shown.contains("660.00, 线上收入(元), 11, 线上订单, 80.00, 线下收入(元), 1, 线下订单"));
        // The flow for the 110 order appears with its sign, amount and payment label.
        assertTrue(shown, shown.contains("订单交易, + ¥110.00, 微信支付"));
        final RecyclerView list = stats.findViewById(R.id.recyclerView);
        // Each poll scrolls to the last row to pull in the next page, until all 11 online flows
        // are loaded; the offline order adds no flow.
        Host.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ((BaseQuickAdapter) list.getAdapter()).getData().size() == 11;
        });

        stats.findViewById(R.id.tv_withdraw).performClick();
        BankWithdrawActivity withdraw = Host.next(stats, BankWithdrawActivity.class);
        // The withdraw limit shown is 660.0, the same as the withdrawable amount, at a rate of
        // 1.0%.
        assertEquals("当前费率1.0%最大提现额度660.0元", ((android.widget.TextView) withdraw.findViewById(R.id.txtWithMsg)).getText().toString());
    }
}
