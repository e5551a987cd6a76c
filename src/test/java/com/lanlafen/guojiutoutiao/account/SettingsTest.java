/*
 * Robolectric tests of SettingActivity: logging out; the font, traffic-reminder and cache
 * settings; and the push switch, with notification permission granted and denied. Results are
 * checked through UserCenter, JPushInterface, the chat client's current user and the me tab's
 * header. Dialogs are driven through ShadowDialog.getLatestDialog, so each is read right after the
 * click that opens it.
 */
package com.lanlafen.guojiutoutiao.account;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.SettingActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out, settings and push on/off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SettingsTest {

    @Test
    public void loggingOutClearsTheUserAndTheMeTabAsksToLogIn() throws Exception {
        Host.login("13940000201");
        // A chat login as well, so the test can check that logging out also ends the chat session;
        // the callbacks are empty because only getCurrentUser is checked afterwards.
        EMClient.getInstance().login("u13940000201", "x", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onProgress(int progress, String status) { }
            @Override public void onError(int code, String message) { }
        });
        Fragment tab = Screens.meTab();
        // Cleared so Host.next finds the settings screen started by the row click.
        shadowOf(tab.getActivity()).clearNextStartedActivities();
        Screens.clickRow(tab.getView().findViewById(R.id.recyclerView), "设置");
        SettingActivity settings = Host.next(tab.getActivity(), SettingActivity.class);
        settings.findViewById(R.id.tv_out_login).performClick();
        // Lets the logout work queued on the main looper finish before the checks.
        Host.settle();
        assertTrue(settings.isFinishing());
        assertFalse(UserCenter.isLogIn());
        assertNull(EMClient.getInstance().getCurrentUser());
        // After logout the header reads "请先登录", a different prompt from the "点击登录" of a fresh
        // logged-out start.
        assertEquals("请先登录", ((TextView) tab.getView().findViewById(R.id.tv_user_name)).getText().toString());
        assertFalse(Host.texts(tab.getView()).contains("申请作家号"));
    }

    @Test
    public void settingsChangeTheFontAndTrafficReminderAndClearTheCache() throws Exception {
        Host.login("13940000202");
        // A 5 KiB file in the cache directory, which the screen reports as "5K".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5 * 1024]);
        }
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        // The version label, a traffic reminder set to once and the cache size are read as the
        // screen opens.
        assertEquals("3.1.0", text(a, R.id.tv_version));
        assertEquals("5K", text(a, R.id.tv_cache));
        assertEquals("提醒一次", text(a, R.id.tv_wifi));

        Screens.click(a.findViewById(R.id.lin_font));
        Dialog font = ShadowDialog.getLatestDialog();
        View slider = font.findViewById(R.id.slideSelectView);
        // Gives the slider a 1000-pixel width by hand, so a touch at x 990 lands near its right
        // end and picks the largest size. OK then stores 25, labelled "特大".
        slider.layout(0, 0, 1000, 100);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 990, 60, 0));
        font.findViewById(R.id.btn_ok).performClick();
        assertEquals("特大", text(a, R.id.tv_font));
        assertEquals(25, UserCenter.getFoutsize());
        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);  // OK without moving the slider keeps the size
        Screens.click(again.findViewById(R.id.lin_font));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(25, UserCenter.getFoutsize());

        // Choosing "every time" shows "每次提醒" and stores "1" as the traffic alert.
        Screens.click(a.findViewById(R.id.lin_wifi));
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_every_reminder).performClick();
        assertEquals("每次提醒", text(a, R.id.tv_wifi));
        assertEquals("1", UserCenter.getTrafficAlert());

        Screens.click(a.findViewById(R.id.lin_cache));
        // The label shows "0k" at once, while the file is deleted later, hence the wait.
        assertEquals("0k", text(a, R.id.tv_cache));
        Host.waitFor(() -> !cached.exists());
    }

    @Test
    public void thePushSwitchStopsAndResumesPush() throws Exception {
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        CheckBox push = a.findViewById(R.id.cb_notice);
        // The first click turns push on, so the switch starts off in this test.
        push.performClick();
        assertTrue(UserCenter.getJPUSH());
        assertFalse(JPushInterface.isPushStopped(a));
        // Turning the switch off both saves the choice and stops JPush; a third click resumes it.
        push.performClick();
        assertFalse(UserCenter.getJPUSH());
        assertTrue(JPushInterface.isPushStopped(a));
        push.performClick();
        assertFalse(JPushInterface.isPushStopped(a));
    }

    @Test
    public void withNotificationsBlockedPushSendsTheUserToTheAppSettings() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications blocked, turning the switch on leaves push off and opens a dialog
        // instead.
        shadowOf(nm).setNotificationsEnabled(false);
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity a = c.get();
        CheckBox push = a.findViewById(R.id.cb_notice);
        push.performClick();
        assertFalse(UserCenter.getJPUSH());
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("通知权限未开启，是否去系统设置中开启通知？"));
        // Confirming the dialog opens the system's application details settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.getAction());
        shadowOf(nm).setNotificationsEnabled(true);
        // After permission is granted, pausing and resuming the screen re-checks it, which turns
        // push on and ticks the switch.
        c.pause().resume();
        assertTrue(UserCenter.getJPUSH());
        assertTrue(push.isChecked());
    }

    /**
     * Reads the text of the TextView with this id in the settings screen.
     */
    private static String text(SettingActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
