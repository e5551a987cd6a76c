// Stand-in for the Easemob IM SDK: no server; any login succeeds at once and every user's
// conversations live in memory for the life of the process (see EMChatManager).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager(this);
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
