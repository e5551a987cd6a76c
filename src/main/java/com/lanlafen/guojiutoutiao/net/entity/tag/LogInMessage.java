/*
 * Event reporting a login-state change: the constructor stores the flag in the public isLogin
 * field, and getTag always returns 0.
 */
package com.lanlafen.guojiutoutiao.net.entity.tag;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 用户登录状态发送变化
 */

public class LogInMessage extends IBus.AbsEvent {


    private String mesg;

    public boolean isLogin = false;

    public LogInMessage(boolean isLogin) {
        this.isLogin = isLogin;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
