/*
 * A chat row that shares the plain text layout. onInflateView inflates item_chat_row_text into the
 * row and onFindViewById keeps its content view. onSetUpView writes a fixed call label and then
 * the body text into that view, so it relies on contentView being set first.
 */
package com.lanlafen.guojiutoutiao.chat.view;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.lanlafen.guojiutoutiao.R;

/**
 * Chat row of a voice call record: the call's text after a call label.
 */
public class ChatRowVoiceCall extends EaseChatRow {

    private TextView contentView;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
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
        // The label is a fixed string put before the body text.
        contentView.setText("[语音通话] " + message.getBody().getMessage());
    }
}
