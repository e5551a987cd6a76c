/*
 * Serializable type with no fields or methods of its own.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import java.io.Serializable;

public class InviteProfitItem implements Serializable{
	
}
