/*
 * Covers the invite area reached from WealthActivity's task list: the invite screen and the page
 * it shares, the share dialog, the invitation records, and the friends' reading-reward screen with
 * its two lists. inviter() builds each test's data on the server: a logged-in user plus two new
 * users whose inviter field points at that user, the second with an old last_login. The tests open
 * rows by their text through Screens.clickRow and follow started screens with Host.next.
 */
package com.lanlafen.guojiutoutiao.wallet;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.lanlafen.guojiutoutiao.Host;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.FriendsBean;
import com.lanlafen.guojiutoutiao.ui.activity.FriendReadEncourageActivity;
import com.lanlafen.guojiutoutiao.ui.activity.FriendsinviteActivity;
import com.lanlafen.guojiutoutiao.ui.activity.RecordsInviteFriendsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.WealthActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.EncourageListFragment;
import com.lanlafen.guojiutoutiao.utils.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends, invitation records, friends' reading rewards. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /** Logs in a user who invited two friends, one of them away for a week. */
    private Row inviter(String phone, String friend1, String friend2) throws Exception {
        Row me = server.store.user(Host.login(phone));
        // newUser registers on the server only; setting inviter links the friend to me, and
        // ccr_name is the name the screens list.
        Screens.newUser(server, friend1).set("inviter", me.s("ccr_id")).set("ccr_name", "小明");
        // 小红's old last_login is what puts her on the list of friends to wake in the
        // reading-rewards test.
        Screens.newUser(server, friend2).set("inviter", me.s("ccr_id")).set("ccr_name", "小红").set("last_login", "2024-01-01 10:00:00.0");
        return me;
    }

    @Test
    public void inviteFromTheDailyTasksShareAndSeeTheRecords() throws Exception {
        Row me = inviter("13910001001", "13910001002", "13910001003");
        final WealthActivity wealth = Robolectric.buildActivity(WealthActivity.class).setup().get();
        Host.waitFor(() -> Screens.shown(wealth).contains("邀请好友"));
        // clickRow scrolls the task list until a row's tv_item_name reads 邀请好友, then clicks it.
        Screens.clickRow((RecyclerView) wealth.findViewById(R.id.wealth_recyclerview), R.id.tv_item_name, "邀请好友");
        final FriendsinviteActivity invite = Host.next(wealth, FriendsinviteActivity.class);
        Host.waitFor(() -> Screens.shown(invite).contains("我的邀请码: " + me.s("ccr_reg_code")));
        Host.show(invite, "invite");
        // 等2人 counts the two friends inviter() linked.
        assertTrue(Screens.shown(invite).contains("等2人"));
        assertTrue(Screens.shown(invite).contains("800美酒币"));
        // the shared link: the app puts its server address before the share_url of the share info
        String info = server.call("com.api.app.getShare.info", "{\"ccr_id\":\"" + me.s("ccr_id") + "\"}");
        // The page behind this link must name the inviter's code, so the shared link and the
        // invite screen agree on the code.
        String link = DataUtils.getFriendsUrl(new JsonParser().parse(info).getAsJsonObject().getAsJsonObject("data").get("share_url").getAsString(), "url");
        // The \\A delimiter makes Scanner return the whole page as one token; the link is the
        // assert message, so a failure shows which URL was fetched.
        try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(link).openStream(), "UTF-8")) {
            assertTrue(link, page.useDelimiter("\\A").next().contains("邀请码：" + me.s("ccr_reg_code")));
        }

        invite.findViewById(R.id.img_invite_btn).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The invite button shows a share dialog, and picking WeChat must close it.
        assertTrue(share.isShowing());
        share.findViewById(R.id.tv_share_wechate).performClick();
        assertFalse(share.isShowing());

        Host.settle();
        invite.findViewById(R.id.tv_goto_invitelist).performClick();
        final RecordsInviteFriendsActivity records = Host.next(invite, RecordsInviteFriendsActivity.class);
        Host.waitFor(() -> Screens.shown(records).contains("小红"));
        Host.show(records, "records");
        String shown = Screens.shown(records);
        // The records screen shows my code and both invited friends' names.
        assertTrue(shown, shown.contains("邀请码：" + me.s("ccr_reg_code")) && shown.contains("小明"));
    }

    @Test
    public void friendsReadingRewardsListFriendsAndThoseToWake() throws Exception {
        Row me = inviter("13910001011", "13910001012", "13910001013");
        // Gives me an invite coin entry before the rewards screen loads its figures.
        server.store.coins(me, 2, "invite", "3005");
        final WealthActivity wealth = Robolectric.buildActivity(WealthActivity.class).setup().get();
        Host.waitFor(() -> Screens.shown(wealth).contains("好友阅读奖励"));
        Screens.clickRow((RecyclerView) wealth.findViewById(R.id.wealth_recyclerview), R.id.tv_item_name, "好友阅读奖励");
        final FriendReadEncourageActivity rewards = Host.next(wealth, FriendReadEncourageActivity.class);
        // Waiting for both the per-article text and 小红 means the header and the friend list have
        // both loaded.
        Host.waitFor(() -> Screens.shown(rewards).contains("好友每阅读一篇，你得2美酒币") && Screens.shown(rewards).contains("小红"));
        Host.show(rewards, "read-rewards");
        String shown = Screens.shown(rewards);
        assertTrue(shown, shown.contains("小明") && shown.contains("小红"));

        rewards.findViewById(R.id.tv_right).performClick();
        Host.settle();
        RecyclerView found = null;
        // Both pages use EncourageListFragment, so the wake-up page is told apart by its type
        // argument right.
        for (android.support.v4.app.Fragment f : rewards.getSupportFragmentManager().getFragments())
            if (f instanceof EncourageListFragment && "right".equals(f.getArguments().getString("type"))) found = f.getView().findViewById(R.id.encourage_recyclerview);
        final RecyclerView wake = found;
        // the pager's smooth scroll needs drawing, so the page's rows are read from its adapter
        List<?> rows = ((BaseQuickAdapter<?, ?>) wake.getAdapter()).getData();
        // Only 小红, with the old last login, is listed to wake; 小明 is not.
        assertEquals(1, rows.size());
        assertEquals("小红", ((FriendsBean.invItemBean) rows.get(0)).getCcr_name());
        assertTrue(Screens.shown(rewards).contains("立即唤醒好友，赚美酒币奖励"));
        rewards.findViewById(R.id.tv_goto_invite).performClick(); // wakes them by sharing, opens nothing
        Host.settle();
        // On the wake-up page that button starts no activity.
        assertNull(shadowOf(rewards).getNextStartedActivity());
        rewards.findViewById(R.id.tv_left).performClick();
        Host.settle();
        // Back on the left page, the same button opens the invite screen instead.
        rewards.findViewById(R.id.tv_goto_invite).performClick();
        Host.next(rewards, FriendsinviteActivity.class);
    }
}
