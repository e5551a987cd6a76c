// Stand-in for the Easemob IM SDK: a text message.
package com.hyphenate.chat;

public class EMMessage {

    String from;
    final String to;
    private final EMTextMessageBody body;

    private EMMessage(String to, EMTextMessageBody body) {
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(username, new EMTextMessageBody(content));
    }

    /**
     * This is null until sendMessage, unlike the Easemob SDK, which sets it at creation.
     */
    public String getFrom() {
        return from;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
