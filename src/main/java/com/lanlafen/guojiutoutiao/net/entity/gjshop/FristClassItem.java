/*
 * Serializable node holding a name and its SecondClassItem children in sub.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import java.io.Serializable;
import java.util.ArrayList;

public class  FristClassItem implements Serializable{
	
	public ArrayList<SecondClassItem> sub;
	public String name;
}
