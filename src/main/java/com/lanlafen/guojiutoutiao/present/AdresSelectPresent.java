/*
 * Presenter bound to AdresSelectActivity; it adds no behaviour beyond XPresent.
 */
package com.lanlafen.guojiutoutiao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.lanlafen.guojiutoutiao.ui.activity.AdresSelectActivity;

public class AdresSelectPresent extends XPresent<AdresSelectActivity>{
}
