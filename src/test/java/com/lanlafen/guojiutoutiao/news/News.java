package com.lanlafen.guojiutoutiao.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.Row;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the news tests. */
final class News {

    /** Starts a screen with the given intent and lets its first replies arrive. */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        Host.server();
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.settle();
        return activity;
    }

    /** The screen the activity asked for last (asserting its class), started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        return open(type, next);
    }

    /** Opens an article as the feed does and waits for its header. */
    static InforDetailsActivity article(String id, String type) throws Exception {
        final InforDetailsActivity a = open(InforDetailsActivity.class, new Intent().putExtra("id", id).putExtra("type", type));
        Host.waitFor(() -> list(a, R.id.recyclerView).getHeaderLayoutCount() > 0);
        return a;
    }

    static BaseQuickAdapter list(Activity a, int recyclerId) {
        return (BaseQuickAdapter) ((RecyclerView) a.findViewById(recyclerId)).getAdapter();
    }

    /** The shown view of the adapter row at pos (header rows included), laid out on a phone-sized screen. */
    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The first data row whose view shows this text. */
    static View rowWith(RecyclerView rv, String text) {
        BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            View v = row(rv, i);
            if (Host.texts(v).contains(text)) return v;
        }
        throw new AssertionError("no row shows " + text);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The server's rows of a table matching key=value (read under the store's lock). */
    static List<Row> rows(String table, String key, String value) throws Exception {
        synchronized (Host.server().store) {
            return Host.server().store.where(table, r -> r.s(key).equals(value));
        }
    }

    static boolean has(String rel, String a, String b) throws Exception {
        synchronized (Host.server().store) {
            return Host.server().store.has(rel, a, b);
        }
    }
}
