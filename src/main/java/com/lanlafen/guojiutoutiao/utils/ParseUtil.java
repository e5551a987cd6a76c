/*
 * Keeps a single Gson instance behind a lazily created singleton, so callers convert JSON into an
 * object of a given class through getIns().parseFromJson.
 */
package com.lanlafen.guojiutoutiao.utils;

import com.google.gson.Gson;

public class ParseUtil {

    static ParseUtil parseUtil;
    Gson gson = new Gson();

    private ParseUtil() {

    }

    public static ParseUtil getIns() {
        if (parseUtil == null)
            parseUtil = new ParseUtil();
        return parseUtil;
    }

    /**
     * Returns Gson.fromJson's result directly; malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public <T> T parseFromJson(String json, Class<T> blazeT) {
        T t = gson.fromJson(json, blazeT);
        return t;
    }

}
