// Replacement for PictureSelector: only the members this app calls.
package com.luck.picture.lib.permissions;

import android.app.Activity;

/** The picker's copy of RxPermissions; it behaves like com.tbruyelle.rxpermissions2.RxPermissions. */
public class RxPermissions extends com.tbruyelle.rxpermissions2.RxPermissions {
    public RxPermissions(Activity activity) {
        super(activity);
    }
}
