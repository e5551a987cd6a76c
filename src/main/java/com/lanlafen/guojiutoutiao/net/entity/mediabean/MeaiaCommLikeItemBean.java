/*
 * Carries one liker of a comment (id, name, username and avatar), as collected through
 * addCommLikeList.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

public class MeaiaCommLikeItemBean extends BaseBean {

    public String ccr_avatar;
    public String ccr_id;
    public String ccr_name;
    public String ccr_username;
}
