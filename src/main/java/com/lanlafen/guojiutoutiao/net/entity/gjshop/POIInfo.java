/*
 * Pairs a Baidu map PoiInfo with an is_sel flag that starts false.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.baidu.mapapi.search.core.PoiInfo;

public class POIInfo {
	public PoiInfo info;
	public boolean is_sel;
}
