/*
 * Turns a rebroadcast push message into a system notification. The message text is parsed as JSON
 * into PushMsgBean. While the user is logged in, its pushType chooses what tapping the
 * notification opens; a logged-out user is sent to LogInActivity. All notifications share one id,
 * so each call replaces the one shown before.
 */
package com.lanlafen.guojiutoutiao.net.myjpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.CircleDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.version.AppUpdateUtils;

public class NotifyMangerReceiver extends BroadcastReceiver {
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * One fixed id, so a new push replaces the notification still on screen instead of stacking.
     */
    private static final int NOTIFY_ID = 1;
    private static final String CHANNEL_ID = "JPush_MESSAGE_RECEIVED";
    private static final CharSequence CHANNEL_NAME = "JPush_MESSAGE_RECEIVED_CHANNEL";

    @Override
    public void onReceive(Context context, Intent intent) {
        mNotificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        Bundle bundle = intent.getExtras();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists adds no second channel, so this can run on
            // every receive.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_SECRET);
            mNotificationManager.createNotificationChannel(channel);
        }
        // The bundle and its MESSAGE entry must be present, and the message must be JSON that Gson
        // can map to PushMsgBean.
        String content=bundle.getCharSequence("cn.jpush.android.MESSAGE").toString();
        PushMsgBean  pushMsgBean=new Gson().fromJson(content,PushMsgBean.class);
        Intent toActivity = new Intent();
        if(UserCenter.isLogIn()){
            // pushType "1" opens CircleDetialActivity with post_id and push_id, and "2" opens
            // LoadDataActivity with the id under VP_ID. Any other value leaves toActivity with no
            // target. pushType must be non-null.
            if(pushMsgBean.pushType.equals("1")){
                toActivity.setClass(context, CircleDetialActivity.class);
                toActivity.putExtra("post_id",pushMsgBean.pushDataId);
                toActivity.putExtra("push_id",pushMsgBean.pushId);
            }else if(pushMsgBean.pushType.equals("2")){
                toActivity.setClass(context, LoadDataActivity.class);
                toActivity.putExtra(LoadDataActivity.VP_ID,pushMsgBean.pushDataId);
            }
        }else{
            toActivity.setClass(context, LogInActivity.class);
        }
        // NotificationCompat ignores the channel id below Android 8.0.
        mBuilder = new NotificationCompat.Builder(context,CHANNEL_ID);
        // FLAG_CANCEL_CURRENT with request code 0 cancels the earlier PendingIntent, so a tap
        // delivers only the newest extras. Auto-cancel removes the notification once tapped, and
        // VISIBILITY_SECRET keeps it off the lock screen.
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(AppUpdateUtils.drawableToBitmap(AppUpdateUtils.getAppIcon(context)))
                .setContentTitle(bundle.getCharSequence("cn.jpush.android.TITLE"))
                .setContentText(pushMsgBean.pushContent)
                .setContentIntent(PendingIntent.getActivity(context, 0,toActivity,PendingIntent.FLAG_CANCEL_CURRENT))
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setWhen(System.currentTimeMillis());
        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
    }
}
