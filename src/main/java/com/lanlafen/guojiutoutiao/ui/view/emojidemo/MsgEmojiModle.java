package com.lanlafen.guojiutoutiao.ui.view.emojidemo;

/**
 * One cell of the emoji panel: an emoji code point (or the delete drawable id) and its text.
 */
public class MsgEmojiModle {
    private final int id;
    private final String character;

    public MsgEmojiModle(int id, String character) {
        this.id = id;
        this.character = character;
    }

    public int getId() {
        return id;
    }

    public String getCharacter() {
        return character;
    }
}
