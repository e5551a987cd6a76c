package com.lanlafen.guojiutoutiao.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlafen.guojiutoutiao.Host;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the shop tests. */
final class Screens {

    /** The intent the activity started last, checked to open the given screen. */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Builds and shows the screen the activity started last. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, Host.delivered(started(from, screen))).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, Host.delivered(intent)).setup().get();
    }

    /** Waits until the screen shows the text. */
    static void waitShows(final View root, final String text) throws Exception {
        try {
            Host.waitFor(() -> Host.texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in " + Host.texts(root));
        }
    }

    static void waitShows(Activity activity, String text) throws Exception {
        waitShows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(Activity activity, String text) {
        return Host.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Taps the row at the position of a list (after laying it out). */
    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Clicks a view and runs what the click posted: ButterKnife's listeners ignore every further
     * click (in any test of the JVM) until the main looper has run their re-enabling post.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Goods published by the user through the server (fields: category, price and the like), returning the cg_id. */
    static String publish(Server server, String seller, String title, String fields) {
        String reply = server.call("com.api.goods.publish", "{\"cg_user_id\":\"" + seller + "\",\"cg_title\":\"" + title
                + "\",\"cg_number\":5,\"cg_deal_type\":\"13\",\"cg_pack\":\"1\",\"cg_standard\":\"500\",\"cg_year\":\"2020\","
                + "\"cg_goods_pic\":\"http://pics.app.example/g/t.jpg\"," + fields + "}");
        return reply.replaceAll(".*\"cg_id\":\"(\\d+)\".*", "$1");
    }

    private Screens() {
    }
}
