/*
 * Builds a ChatRowVoiceCall for each message it is handed, passing the context, position and
 * adapter straight through, while click and status handling stay with the EaseChatRowPresenter
 * base.
 */
package com.lanlafen.guojiutoutiao.chat.view;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * Presenter for voice call chat rows
 */

public class EaseChatVoiceCallPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowVoiceCall(cxt, message, position, adapter);
    }
}
