/*
 * Handles a tap on a user-name span. When the stored user id equals the id from
 * UserCenter.getCcr_id, it starts CirclePersonDetialActivity with no extras. Otherwise it starts
 * CircleFriendDetialActivity and passes the id as the "friend_user_id" extra.
 */
package com.lanlafen.guojiutoutiao.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import com.lanlafen.guojiutoutiao.ui.activity.CircleFriendDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePersonDetialActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class NameClickListener implements NameClickable.ISpanClick {
    private SpannableString userName;
    private String userId;
    private Context mcontext;

    public NameClickListener(SpannableString userName, String userId, Context mcontext) {
        this.userName = userName;
        this.userId = userId;
        this.mcontext = mcontext;
    }

    @Override
    public void onClick(int i) {
        // userId must be non-null, because equals is called on it. The span position i plays no
        // part in choosing the screen.
        if(userId.equals(UserCenter.getCcr_id())){
            mcontext.startActivity(new Intent(mcontext, CirclePersonDetialActivity.class));
        }else {
            Intent intent=new Intent(mcontext, CircleFriendDetialActivity.class);
            intent.putExtra("friend_user_id",userId);
            mcontext.startActivity(intent);
        }

    }
}
