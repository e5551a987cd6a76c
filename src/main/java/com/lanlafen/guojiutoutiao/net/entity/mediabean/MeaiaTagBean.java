/*
 * Event for the xdroidmvp IBus, extending IBus.AbsEvent. It has integer code constants, plus
 * public fields for a payload object, a flag, a position and two int codes for receivers to read;
 * getTag returns 0.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import cn.droidlover.xdroidmvp.event.IBus;

public class MeaiaTagBean extends IBus.AbsEvent {

    /**meaiaHome*/
    public static final int MEAIA_ATTENTION =2003;//关注
    public static final int MEAIA_COMM_LIKE =2004;//评论点赞
    public static final int MEAIA_COMMADD =2005;//添加评论






    public static final int MEAIA_LIST_HOME =1001;//首页
    public static final int MEAIA_DATA_HOME =1002;//详情

    public static final int MEAIA_USER_HOME =1003;//个人页面
    public static final int MEAIA_COMM_lIST =1003;//评论详情

    public Object data;
    public boolean collectiom;
    public int posoin = 0;
    public int meaiaWhereGo ;
    public  int operating;




    @Override
    public int getTag() {
        return 0;
    }
}
