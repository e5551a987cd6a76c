// Replacement for zzhoujay RichText: only the members this app calls.
package com.zzhoujay.richtext;

import android.content.Context;

/** Entry point: RichText.from(html)...into(textView). */
public class RichText {
    /** Images are fetched and cached by Glide, so there is no cache directory of our own to set. */
    public static void initCacheDir(Context context) {
    }

    /** Glide stops the image loads of a destroyed activity by itself, so nothing is left to clear. */
    public static void clear(Object tag) {
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}
