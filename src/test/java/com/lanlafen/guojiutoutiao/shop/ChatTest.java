/*
 * Robolectric test of the goods chat from end to end. A seller publishes goods through the Server,
 * and a buyer opens the detail page and sends a chat message. The seller then sees an unread badge
 * and the conversation in the message centre, and replies. Finally the buyer finds that reply
 * unread. The login helper signs a user in both on the app server (Host.login) and on the
 * Hyphenate chat client, so every switch of user calls it again. ConversationListCatch converts
 * between server ids and chat user names in both directions, and the server store is read under
 * its own lock to check what was saved.
 */
package com.lanlafen.guojiutoutiao.shop;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.chat.ui.ChatActivity;
import com.lanlafen.guojiutoutiao.chat.ui.MsgActivity;
import com.lanlafen.guojiutoutiao.chat.utils.ConversationListCatch;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPushMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.Server;

import static org.junit.Assert.assertEquals;

/** Chat with the seller about goods, the conversation list and the unread badge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ChatTest {

    /** Logs in to the server and to the chat service, as LogInPresent does. */
    static String login(String phone) throws Exception {
        String id = Host.login(phone);
        // The chat login passes an empty password and callbacks that do nothing, so nothing here
        // waits for its outcome; later steps wait through Screens.waitShows or Host.waitFor
        // instead.
        EMClient.getInstance().login(ConversationListCatch.getUsername(id), "", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // Returns the server id, not the chat name; callers that need the chat side convert it
        // with getUsername, as the assertion on the opened conversation does.
        return id;
    }

    @Test
    public void aBuyerChatsWithTheSellerWhoSeesItInTheMessageCentre() throws Exception {
        Server server = Host.server();
        String seller = login("13980000501");
        // publish returns the cg_id it extracts from the server's reply; category "31" and price
        // 500 are appended as extra JSON fields.
        String goods = Screens.publish(server, seller, "聊天测试酒", "\"cg_category\":\"31\",\"cg_price\":500");
        // The buyer logs in after publishing so that the buyer, not the seller, is the current
        // user when the detail page opens.
        String buyer = login("13980000502");
        ShopGoodsDetialActivity page = GoodsDetailTest.detail(goods);
        Screens.waitShows(page, "聊天测试酒");
        Screens.click(page.findViewById(R.id.tv_to_chat));
        // The click starts ChatActivity later, so this waits until an intent is recorded; peek
        // leaves it in place for Screens.open, which consumes and checks it and would fail on
        // null.
        Host.waitFor(() -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        ChatActivity chat = Screens.open(page, ChatActivity.class);
        assertEquals("用户0501", ((TextView) chat.findViewById(R.id.text_title)).getText().toString());
        ((EditText) chat.findViewById(R.id.ed_msg)).setText("还有货吗？");
        Screens.click(chat.findViewById(R.id.tv_send));
        Screens.waitShows(chat, "还有货吗？");
        // The store is also used by the server while it handles requests, so reads lock it; the
        // buyer's goodsChats row must point at the published goods.
        synchronized (server.store) {
            assertEquals(goods, server.store.find("goodsChats", "userId", buyer).s("goodsId"));
        }

        // the seller: unread badge on the shop tab, the conversation in the message centre
        login("13980000501");
        // HomeActivity is built after the seller logs in again, so the shop tab loads the seller's
        // unread count; settle lets that load finish before the badge is read.
        HomeActivity home = ShopHomeTest.shopTab();
        View shop = ShopHomeTest.shopView(home);
        Host.settle();
        // One message from the buyer gives a badge of "1", and the badge must be visible, not
        // merely set.
        assertEquals("1", ((TextView) shop.findViewById(R.id.tv_unread_count)).getText().toString());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_unread_count).getVisibility());
        Screens.click(shop.findViewById(R.id.view_guojiu_msg));
        MsgActivity centre = Screens.open(home, MsgActivity.class);
        Screens.waitShows(centre, "还有货吗？");
        Screens.waitShows(centre, "用户0502");
        ListView conversations = centre.findViewById(R.id.list_conversation);
        // Clicks row 0 with a child view that exists only because the waits above saw the
        // conversation drawn.
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        Intent open = Screens.started(centre, ChatActivity.class);
        // The started chat is addressed by the buyer's chat user name, not by the server id.
        assertEquals(ConversationListCatch.getUsername(buyer), open.getStringExtra("userId"));
        ChatActivity reply = Screens.open(ChatActivity.class, open);
        Screens.waitShows(reply, "还有货吗？");
        ((EditText) reply.findViewById(R.id.ed_msg)).setText("有的");
        Screens.click(reply.findViewById(R.id.tv_send));

        // the shop notices entry
        Screens.click(centre.findViewById(R.id.tv_shop_notice));
        // started consumes this intent and asserts that the shop notices entry targets
        // ShopPushMsgActivity.
        Screens.started(centre, ShopPushMsgActivity.class);

        // the buyer finds the answer waiting unread in the message centre
        login("13980000502");
        // The buyer opens the message centre straight from a plain intent, without going through
        // the shop tab.
        MsgActivity mine = Screens.open(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
        Screens.waitShows(mine, "有的");
        View row = ((ListView) mine.findViewById(R.id.list_conversation)).getChildAt(0);
        // The seller's single reply shows as an unread count of "1" on the first row.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());
        // The first conversation key is the seller's chat name, which getId maps back to the
        // seller's server id.
        assertEquals(seller, ConversationListCatch.getId(EMClient.getInstance().chatManager().getAllConversations().keySet().iterator().next()));
    }
}
