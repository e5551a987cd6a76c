/*
 * Handles a tap on a user-name span built from a plain String name. Its own id opens
 * CirclePersonDetialActivity, and any other id opens CircleFriendDetialActivity with
 * "friend_user_id" set.
 */
package com.lanlafen.guojiutoutiao.ui.view;

import android.content.Context;
import android.content.Intent;

import com.lanlafen.guojiutoutiao.ui.activity.CircleFriendDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePersonDetialActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class NameUserClickListener implements NameClickable.ISpanClick {
    private String userName;
    private String userId;
    private Context mcontext;

    public NameUserClickListener(String userName, String userId, Context mcontext) {
        this.userName = userName;
        this.userId = userId;
        this.mcontext = mcontext;
    }

    @Override
    public void onClick(int i) {
        // userId must be non-null here, and the position argument is not consulted.
        if(userId.equals(UserCenter.getCcr_id())){
            mcontext.startActivity(new Intent(mcontext, CirclePersonDetialActivity.class));
        }else {
            Intent intent=new Intent(mcontext, CircleFriendDetialActivity.class);
            intent.putExtra("friend_user_id",userId);
            mcontext.startActivity(intent);
        }

    }
}
