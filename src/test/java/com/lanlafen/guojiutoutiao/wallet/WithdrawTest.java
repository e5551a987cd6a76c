/*
 * Robolectric tests of WithdrawActivity, reached from the coin wallet. The helper open seeds
 * redeemed coins as unlocked and read coins as locked. It waits for the wallet balance and the
 * yuan figure at 100 coins to the yuan, then opens the withdrawal page. In the first test, picking
 * grid position 1 and submitting with 600 unlocked coins moves 500 coins into cw_balance as 5.0
 * and finishes the page. In the second test, position 2 is refused as soon as it is picked.
 * Position 1 is refused on submit because 500 exceeds the 400 unlocked coins, and power stays 500.
 */
package com.lanlafen.guojiutoutiao.wallet;

import android.widget.GridView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.WineWalletActivity;
import com.lanlafen.guojiutoutiao.ui.activity.WithdrawActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;

/** Withdrawing coins to the cash wallet, and the refusals past the balance. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /** Logs in a user holding these redeemed (unlocked) and today's (locked) coins; opens the withdrawal from the coin wallet. */
    private WithdrawActivity open(String phone, int unlocked, int locked) throws Exception {
        Row u = server.store.user(Host.login(phone));
        // Per the method's comment, redeem coins count as unlocked and read coins as today's
        // locked ones.
        server.store.coins(u, unlocked, "redeem", "test");
        server.store.coins(u, locked, "read", "test");
        final WineWalletActivity wallet = Robolectric.buildActivity(WineWalletActivity.class).setup().get();
        // The balance shows the sum with two decimals, so 400 plus 100 must read 500.00.
        Host.waitFor(() -> Screens.shown(wallet).contains("美酒币余额, " + (unlocked + locked) + ".00"));
        wallet.findViewById(R.id.tv_winemanifestation).performClick();
        final WithdrawActivity withdraw = Host.next(wallet, WithdrawActivity.class);
        // Dividing by 100.0 gives the yuan text, so 600 coins must read 约等于人民币6.0元.
        Host.waitFor(() -> Screens.shown(withdraw).contains("约等于人民币" + (unlocked + locked) / 100.0 + "元"));
        return withdraw;
    }

    private static void pick(WithdrawActivity w, int position) {
        GridView grid = w.findViewById(R.id.draw_gridview);
        // Clicks the grid item at this index as a tap would, passing the child view at that index
        // and id 0.
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    @Test
    public void withdrawCoinsToTheCashWallet() throws Exception {
        WithdrawActivity withdraw = open("13910000201", 600, 0);
        pick(withdraw, 1);
        withdraw.findViewById(R.id.tv_withdrawr).performClick();
        // The page finishes after a successful withdrawal; the toast and store are read only after
        // that.
        Host.waitFor(withdraw::isFinishing);
        assertEquals("成功提现", ShadowToast.getTextOfLatestToast());
        Row u = server.store.find("users", "ccr_mobile", "13910000201");
        // 600 − 500 leaves 100 coins, and the 500 coins arrive as 5.0 in the cash wallet.
        assertEquals(100, u.i("power"));
        assertEquals(5.0, u.d("cw_balance"), 0);
    }

    @Test
    public void withdrawalsPastTheBalanceAreRefused() throws Exception {
        WithdrawActivity withdraw = open("13910000202", 400, 100);
        pick(withdraw, 2);
        // Position 2 asks more than the 500 coins held, so it is refused on picking, before any
        // submit.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        pick(withdraw, 1);
        withdraw.findViewById(R.id.tv_withdrawr).performClick();
        // Position 1, 500 coins, fits the total but not the 400 unlocked, so the refusal comes
        // only after submit.
        Host.waitFor(() -> "提现金额大于解锁金额".equals(ShadowToast.getTextOfLatestToast()));
        // Both refusals leave the 500 coins untouched.
        assertEquals(500, server.store.find("users", "ccr_mobile", "13910000202").i("power"));
    }
}
