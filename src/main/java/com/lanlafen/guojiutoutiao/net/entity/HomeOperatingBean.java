/*
 * Bus event carrying an int type, either 1001 or 1002 through its constants. getTag is 0 for every
 * instance.
 */
package com.lanlafen.guojiutoutiao.net.entity;

import cn.droidlover.xdroidmvp.event.IBus;

public class HomeOperatingBean extends IBus.AbsEvent {
    public static final int Open_wealth = 1001;
    public static final int Open_circle = 1002;
    public int type;
    public HomeOperatingBean(int type) {
        this.type = type;
    }
    @Override
    public int getTag() {
        return 0;
    }
}
