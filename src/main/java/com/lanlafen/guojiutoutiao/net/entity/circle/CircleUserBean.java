/*
 * IModelData holder for one user's profile: name, avatar, gender, id, follow status, and string
 * counts for fans, follows, likes and headlines.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class CircleUserBean implements IModelData {

    @Override
    public String getMsg() {
        return "";
    }

    public String headlines;
    public String fanscount;
    public String ccr_avatar;
    public String ccr_id;
    public String likeCount;
    public String ccr_name;
    public String ccr_gender;
    public String followcount;
    public String followstatus;

}
