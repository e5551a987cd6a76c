/*
 * The screen loads the conversation from the chat SDK by the other user's id on every resume and
 * after each send, and binds it to a list. Received messages sit on the left of each row. Text
 * typed in the box is trimmed and sent as a text message to that id. The box is then cleared and
 * the list reloaded.
 */
package com.lanlafen.guojiutoutiao.chat.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Private chat with one user. Extras: userId (chat user name), user_avatar and ccr_username of
 * the other user, ccr_avatar of the current user.
 */
public class ChatActivity extends XActivity {

    /**
     * The other user's chat name serves three ways: as the conversation id, as the send target,
     * and for telling received messages by their sender.
     */
    private String userId;
    private String userAvatar;
    private String myAvatar;
    private EditText ed_msg;
    private ListView list_msg;
    /**
     * refresh() replaces this list; the adapter reads the field on each call, so
     * notifyDataSetChanged picks up the new one.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public Object newP() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        userAvatar = getIntent().getStringExtra("user_avatar");
        myAvatar = getIntent().getStringExtra("ccr_avatar");
        setToolBarBlackLatout((Toolbar) findViewById(R.id.toolbar), R.mipmap.ic_arrow_back_white_24dp);
        ((TextView) findViewById(R.id.text_title)).setText(getIntent().getStringExtra("ccr_username"));
        ed_msg = (EditText) findViewById(R.id.ed_msg);
        list_msg = (ListView) findViewById(R.id.list_msg);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused, so every visibility, image and text below is set on each bind
                // to clear the previous message's state.
                if (convertView == null) {
                    convertView = View.inflate(ChatActivity.this, R.layout.item_chat_msg, null);
                }
                EMMessage message = messages.get(position);
                // Messages from the other user sit on the left with their avatar, mine on the right.
                boolean received = userId.equals(message.getFrom());
                ImageView img_left = (ImageView) convertView.findViewById(R.id.img_left);
                ImageView img_right = (ImageView) convertView.findViewById(R.id.img_right);
                TextView tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
                img_left.setVisibility(received ? View.VISIBLE : View.INVISIBLE);
                img_right.setVisibility(received ? View.INVISIBLE : View.VISIBLE);
                // Only the visible side's avatar is loaded, with the emptypicture image given in
                // both option slots.
                ILFactory.getLoader().loadNet(received ? img_left : img_right, received ? userAvatar : myAvatar,
                        new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
                tv_msg.setGravity(received ? Gravity.START : Gravity.END);
                tv_msg.setText(message.getBody().getMessage());
                return convertView;
            }
        };
        list_msg.setAdapter(adapter);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = ed_msg.getText().toString().trim();
                // Input made only of whitespace is empty after trim, so nothing is sent.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // The list is reloaded right after sending so the new message appears in the
                // conversation.
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, userId));
                ed_msg.setText("");
                refresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Shows the whole conversation, newest at the bottom, and marks it read.
     */
    private void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        // Reset first so a user with no conversation yet shows an empty list.
        messages = new ArrayList<>();
        if (conversation != null) {
            // Every refresh, including each resume, clears the unread count of this conversation.
            conversation.markAllMessagesAsRead();
            messages = conversation.getAllMessages();
        }
        adapter.notifyDataSetChanged();
        // Selecting the last row scrolls the newest message into view.
        list_msg.setSelection(messages.size() - 1);
    }
}
