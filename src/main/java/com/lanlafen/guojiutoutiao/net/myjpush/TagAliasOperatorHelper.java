package com.lanlafen.guojiutoutiao.net.myjpush;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands alias and tag requests to JPush. Only the "set" action is used by the app.
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * sequence identifies the request in JPush's callback. A bean with isAliasAction sets the
     * alias, otherwise its tags.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean.action != ACTION_SET) {
            return;
        }
        if (bean.isAliasAction) {
            JPushInterface.setAlias(context, sequence, bean.alias);
        } else {
            JPushInterface.setTags(context, sequence, bean.tags);
        }
    }

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
