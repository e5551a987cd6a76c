/*
 * Serializable holder for one name value, with no behaviour of its own.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import java.io.Serializable;

public class SecondClassItem implements Serializable{
	public String name;
}
