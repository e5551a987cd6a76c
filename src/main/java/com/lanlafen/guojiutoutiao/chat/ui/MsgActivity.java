/*
 * Each resume rebuilds the list from all the chat SDK's conversations except the one whose id is
 * admin. Tapping a row opens ChatActivity with the extras it reads. Names and avatars come from
 * userInfo, which turns the conversation id into a cache key through ConversationListCatch.getId.
 * The shop notices entry opens ShopPushMsgActivity.
 */
package com.lanlafen.guojiutoutiao.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.chat.utils.ConversationListCatch;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPushMsgActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shop message centre: the shop notices entry and the chat conversations, with the other user's
 * name and avatar from ConversationListCatch, the last message and the unread count.
 */
public class MsgActivity extends XActivity {

    /**
     * onResume replaces this list; the adapter reads the field, so it sees the new one after
     * notifyDataSetChanged.
     */
    private List<EMConversation> conversations = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_msg;
    }

    @Override
    public Object newP() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolBarBlackLatout((Toolbar) findViewById(R.id.toolbar), R.mipmap.ic_arrow_back_white_24dp);
        ((TextView) findViewById(R.id.text_title)).setText("消息中心");
        findViewById(R.id.tv_shop_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MsgActivity.this, ShopPushMsgActivity.class));
            }
        });
        ListView list_conversation = (ListView) findViewById(R.id.list_conversation);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return conversations.size();
            }

            @Override
            public Object getItem(int position) {
                return conversations.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused, so every field below is set on each bind.
                if (convertView == null) {
                    convertView = View.inflate(MsgActivity.this, R.layout.item_chat_conversation, null);
                }
                EMConversation conversation = conversations.get(position);
                EMMessage last = conversation.getLastMessage();
                int unread = conversation.getUnreadMsgCount();
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(userInfo(conversation, "ccr_name"));
                ((TextView) convertView.findViewById(R.id.tv_last_msg)).setText(last == null ? "" : last.getBody().getMessage());
                TextView tv_unread = (TextView) convertView.findViewById(R.id.tv_unread);
                // The badge is GONE at zero so it takes no room; its text is set either way.
                tv_unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
                tv_unread.setText(String.valueOf(unread));
                ILFactory.getLoader().loadNet((ImageView) convertView.findViewById(R.id.img_avatar), userInfo(conversation, "ccr_avatar"),
                        new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
                return convertView;
            }
        };
        list_conversation.setAdapter(adapter);
        list_conversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversations.get(position);
                Intent intent = new Intent(MsgActivity.this, ChatActivity.class);
                // ChatActivity uses userId as the conversation id and the send target, so the raw
                // conversation id goes here. The mapped id goes in cg_user_id.
                intent.putExtra("userId", conversation.conversationId());
                intent.putExtra("cg_user_id", ConversationListCatch.getId(conversation.conversationId()));
                intent.putExtra("user_avatar", userInfo(conversation, "ccr_avatar"));
                // The current user's own avatar, for ChatActivity's right-hand rows.
                intent.putExtra("ccr_avatar", UserCenter.getCcr_avatar());
                // For an uncached user this is the mapped id, as userInfo falls back to it.
                intent.putExtra("ccr_username", userInfo(conversation, "ccr_name"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        conversations = new ArrayList<>();
        // Taken in the map's iteration order; no sort is applied.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // The conversation with id admin never appears in the list.
            if (!conversation.conversationId().equals("admin")) {
                conversations.add(conversation);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A field of the cached shop user; users not cached yet show their id and no avatar.
     */
    private String userInfo(EMConversation conversation, String key) {
        // The conversation id is mapped to the cache key before lookup. An uncached id such as
        // 1024 yields "1024" for ccr_name and "" for ccr_avatar; a cached user without the key
        // yields null.
        String id = ConversationListCatch.getId(conversation.conversationId());
        HashMap<String, String> user = ConversationListCatch.userItemHashMap.get(id);
        if (user == null) {
            return key.equals("ccr_name") ? id : "";
        }
        return user.get(key);
    }
}
