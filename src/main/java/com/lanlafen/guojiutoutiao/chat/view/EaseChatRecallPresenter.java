/*
 * Maps each message to an EaseChatRowRecall view. The base presenter calls onCreateChatRow with
 * the adapter position, and all other behavior comes from EaseChatRowPresenter.
 */
package com.lanlafen.guojiutoutiao.chat.view;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class EaseChatRecallPresenter extends EaseChatRowPresenter{

	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
		return new EaseChatRowRecall(cxt, message, position, adapter);
	}

}
