// Replacement for zzhoujay RichText: only the members this app calls.
package com.zzhoujay.richtext;

public enum RichType {
    html
}
