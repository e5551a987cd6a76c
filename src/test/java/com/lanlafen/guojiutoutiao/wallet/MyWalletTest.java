/*
 * Checks the cash wallet opened from the me tab: twelve cash entries of 1.5 must show an 18.0
 * balance, and the flow list must load its second page when scrolled to the end.
 */
package com.lanlafen.guojiutoutiao.wallet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertTrue;

/** The cash wallet's balance and its paged flow list. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletTest {

    @Test
    public void cashWalletShowsBalanceAndPagesItsFlows() throws Exception {
        Server server = Host.server();
        Row u = server.store.user(Host.login("13910000301"));
        // 12 × 1.5 = 18.0, the balance the header must show.
        for (int i = 0; i < 12; i++) server.store.cash(u, 1.5, "withdraw", "wallet");
        View me = Screens.meTab();
        me.findViewById(R.id.lin_cash).performClick();
        final MyWalletActivity wallet = Host.next((Activity) me.getContext(), MyWalletActivity.class);
        final RecyclerView list = wallet.findViewById(R.id.recyclerView);
        Host.waitFor(() -> Screens.shown(wallet).contains("余额（元）, 18.0"));
        // The first page shows 10 flows plus the load-more row; loading the remaining 2 gives 12
        // flows plus that row, 13 items.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 11); // and the load-more row
        Host.waitFor(() -> {
            // The scroll is repeated on every poll, so the load-more row keeps being reached until
            // the second page arrives.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 13;
        });
        Host.show(wallet, "my-wallet");
        assertTrue(Screens.shown(wallet).contains("系统奖励, 1.5"));
        assertTrue(Screens.shown(wallet).contains("酒币支付"));
    }
}
