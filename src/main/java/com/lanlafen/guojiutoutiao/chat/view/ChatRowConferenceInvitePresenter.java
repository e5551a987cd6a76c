/*
 * Supplies the chat row for conference invite messages by building a ChatRowConferenceInvite for
 * each message it is given.
 */
package com.lanlafen.guojiutoutiao.chat.view;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class ChatRowConferenceInvitePresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowConferenceInvite(cxt,message,position,adapter);
    }

    /**
     * Only hands the click to the base presenter, so bubble clicks on invite rows get the default
     * handling.
     */
    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
    }
}
