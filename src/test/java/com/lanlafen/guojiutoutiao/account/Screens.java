package com.lanlafen.guojiutoutiao.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;

import org.robolectric.Robolectric;

import standin.server.Server;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the account area: the "me" tab, started screens, views by text. */
final class Screens {

    /** HomeActivity switched to the "me" tab; returns the tab's fragment. */
    static Fragment meTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_notifications).performClick();
        Host.settle();
        return home.getSupportFragmentManager().getFragments().get(4);
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per looper turn). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.byText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + Host.texts(list));
    }

    static void clickRow(RecyclerView list, String text) {
        row(list, text).performClick();
    }

    /** Registers a user at the server (SMS code login) without logging the app in; returns the id. */
    static String user(Server s, String phone) throws Exception {
        return Host.register(phone).get("ccr_id").getAsString();
    }

    /** A post by the author that another user (new, with this phone) likes and comments on; returns the post id. */
    static String likedAndCommented(Server s, String authorId, String otherPhone) throws Exception {
        String other = user(s, otherPhone);
        s.call("com.api.v2.circle.newPost", "{\"ccp_user_id\":\"" + authorId + "\",\"ccp_content\":\"今天喝了一杯好酒\"}");
        String post = s.store.where("posts", p -> p.s("ccp_user_id").equals(authorId)).get(0).s("ccp_id");
        s.call("com.api.circle.postLike", "{\"user_id\":\"" + other + "\",\"post_id\":\"" + post + "\",\"is_good\":\"1\"}");
        s.call("com.api.circle.reply", "{\"cpr_user_id\":\"" + other + "\",\"cpr_post_id\":\"" + post + "\",\"cpr_content\":\"干杯\"}");
        return post;
    }

    static String shown(Activity a) {
        return String.valueOf(Host.texts(a.getWindow().getDecorView()));
    }
}
