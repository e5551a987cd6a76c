package com.lanlafen.guojiutoutiao.kit;

/**
 * Collapsing toolbar positions; callers must use the INTERNEDIATE spelling as written.
 */
public enum  CollapsingToolbarLayoutState{
    EXPANDED,    //展开的状态
    COLLAPSED,   //折叠的状态
    INTERNEDIATE, //中间状态
}
