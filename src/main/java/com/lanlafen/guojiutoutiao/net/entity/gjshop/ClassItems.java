/*
 * Response holding a list of ClassItem entries; getMsg always returns the empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassItems implements IModelData{
	public ArrayList<ClassItem> items;
    /**
     * Inner non-static class, so each instance is tied to an enclosing ClassItems; the boolean
     * is_sel starts false on a new instance.
     */
    public class ClassItem implements Serializable{
    		
    		public String cgt_father_id;
    		public String cgt_icon;
    		public String cgt_id;
    		public String cgt_name;
    		public String cgt_order;
    		public String cgt_stt;
    		
    		/**
    		 * 是否 选中
    		 */
    		public boolean is_sel;
    		
    		/**
    		 * Returns an empty string in place of a null cgt_icon.
    		 */
    		public String getCgtIcon() {
                return cgt_icon == null ? "" : cgt_icon;
            }

    }
	@Override
	public String getMsg() {
		return "";
	}

}
