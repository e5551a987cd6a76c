package com.lanlafen.guojiutoutiao.net.entity.shop;

import java.io.Serializable;

/**
 * Base of the shop list items, Serializable so an item can travel in an Intent.
 */
public class BaseItemBean implements Serializable {
}
