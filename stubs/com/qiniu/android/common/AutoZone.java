// Replacement for the Qiniu Android SDK: only the members this app calls.
package com.qiniu.android.common;

public class AutoZone {
    public static final AutoZone autoZone = new AutoZone();
}
