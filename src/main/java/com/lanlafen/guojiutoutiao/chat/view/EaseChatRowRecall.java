/*
 * A chat row on the plain text layout. The three overrides inflate item_chat_row_text, keep its
 * content view and fill it with one of two fixed notices. Which notice appears depends on whether
 * the message's sender is the user now logged in to the chat client.
 */
package com.lanlafen.guojiutoutiao.chat.view;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.lanlafen.guojiutoutiao.R;

/**
 * Chat row left by a recalled message: says who recalled it.
 */
public class EaseChatRowRecall extends EaseChatRow {

    private TextView contentView;

    public EaseChatRowRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.item_chat_row_text, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // A null sender fails the check, so it shows the notice for the other side; the current
        // user is read at bind time.
        boolean mine = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
        contentView.setText(mine ? "你撤回了一条消息" : "对方撤回了一条消息");
    }
}
