package com.lanlafen.guojiutoutiao.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the wallet area: the "me" tab, started screens, views by text. */
final class Screens {

    /** HomeActivity switched to the "me" tab; returns the tab's view. */
    static View meTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_notifications).performClick();
        Host.settle();
        return home.getSupportFragmentManager().getFragments().get(4).getView();
    }

    /** Opens the screen of this class that the given activity started, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                return Robolectric.buildActivity(c, i).setup().get();
            }
        }
        throw new AssertionError(c.getSimpleName() + " not started");
    }

    /** The shown view whose text is exactly this one (null if none). */
    static View byText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Clicks the row of a list whose view with this id shows this text. */
    static void clickRow(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && byText(v, text) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + Host.texts(list));
    }

    static String shown(Activity a) {
        return String.valueOf(Host.texts(a.getWindow().getDecorView()));
    }
}
