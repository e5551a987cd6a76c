// Replacement for PictureSelector: only the members this app calls.
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {
    /** Milliseconds as mm:ss, e.g. 75000 gives "01:15". */
    public static String timeParse(long duration) {
        return String.format(Locale.US, "%02d:%02d", duration / 60000, duration % 60000 / 1000);
    }
}
