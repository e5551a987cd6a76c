package com.lanlafen.guojiutoutiao.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.server.Row;
import standin.server.Server;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the circle tests: users and posts made through the server stand-in, screens, menus. */
final class Circle {

    /** Registers a user through the server's SMS login (the app stays logged out); returns ccr_id. */
    static String user(String phone) throws Exception {
        return Host.register(phone).get("ccr_id").getAsString();
    }

    /** A text post by that user, stored by the server's newPost; returns its ccp_id. */
    static String post(String userId, String content) throws Exception {
        Server s = Host.server();
        s.call("com.api.v2.circle.newPost", new Gson().toJson(Row.of("ccp_user_id", userId, "ccp_content", content)));
        return Host.row("posts", "ccp_content", content).s("ccp_id");
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen with the intent its starter builds; closeAll() ends it after the test. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, Host.delivered(intent));
        opened.add(c);
        return c.setup().get();
    }

    /**
     * Destroys the screens a test opened, so they leave the app's event bus (it outlives a test)
     * and do not answer the next test's events.
     */
    static void closeAll() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop();
            } catch (RuntimeException ignored) {
                // already stopped by the test
            }
            c.destroy();
        }
        opened.clear();
    }

    /**
     * Clicks a view as a tap does and lets the main looper run. ButterKnife's debounce flag is set
     * back first: it is static and is re-armed by a post that a test's looper reset may drop.
     */
    static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list a screen's MyRefreshLayout holds. */
    static ListView list(Activity a) {
        return (ListView) ((ViewGroup) a.findViewById(R.id.myRefreshLayout)).getChildAt(1);
    }

    /** The row of a list that shows the given text, made by the list's adapter (rows off screen too). */
    static View row(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (find(row, text) != null) return row;
        }
        return null;
    }

    /** Waits until the view shows a text containing the given one. */
    static void waitText(final View root, final String text) throws Exception {
        Host.waitFor(() -> find(root, text) != null);
    }

    /** The first shown TextView whose text contains the given one (null if none). */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the row of the latest bottom menu (BottomMenu popup) that reads label. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void menu(String label) {
        ListView list = (ListView) popup().findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView t = find(row, label);
            if (t != null && t.getText().toString().equals(label)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no menu row " + label);
    }

    static void waitToast(String text) throws Exception {
        Host.waitFor(() -> text.equals(toast()));
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private Circle() {
    }
}
