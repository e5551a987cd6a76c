package com.lanlafen.guojiutoutiao.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeInforFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.Row;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the news tests. */
final class News {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys the screens a test opened (players released, bus listeners gone). */
    static void closeAll() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        opened.clear();
    }

    /** Starts a screen with the given intent and lets its first replies arrive. */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        Host.server();
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> screen = Robolectric.buildActivity(type, Host.delivered(intent)).setup();
        opened.add(screen);
        T activity = screen.get();
        Host.settle();
        return activity;
    }

    /** The user comes back to a screen opened before (it is paused and resumed). */
    static void comeBack(Activity a) throws Exception {
        for (ActivityController<?> c : opened) if (c.get() == a) c.pause().resume();
        Host.settle();
    }

    /** The next screen the activity started, past the system's permission prompts (home asks at start). */
    static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()))
            next = shadowOf(from).getNextStartedActivity();
        return next;
    }

    /** Waits for the activity to start its next screen and returns it. */
    static Intent awaitNext(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        Host.waitFor(() -> (next[0] = next(from)) != null);
        return next[0];
    }

    /** The next screen the activity asks for (asserting its class), started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent next = awaitNext(from);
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
        return list((RecyclerView) a.findViewById(recyclerId));
    }

    static BaseQuickAdapter list(RecyclerView rv) {
        return (BaseQuickAdapter) rv.getAdapter();
    }

    /** The article ids of a list's rows. */
    static List<String> ids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : list(list).getData()) out.add(((MediaItem) o).fp_id);
        return out;
    }

    /** Tab 0 of the home screen. */
    static HomeInforFragment newsTab(HomeActivity home) {
        return (HomeInforFragment) home.getSupportFragmentManager().getFragments().get(0);
    }

    /** Shows page index of a pager of list fragments and waits for its first rows. */
    static RecyclerView feedPage(Fragment host, int index) throws Exception {
        return feedPage((ViewPager) host.getView().findViewById(R.id.home_vp), index);
    }

    static RecyclerView feedPage(ViewPager pager, int index) throws Exception {
        pager.setCurrentItem(index, false);
        final Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        Host.waitFor(() -> page.getView() != null && list((RecyclerView) page.getView().findViewById(R.id.infor_recyclerview)).getItemCount() > 0);
        Host.settle();
        return page.getView().findViewById(R.id.infor_recyclerview);
    }

    /** The view of the adapter row at pos (header rows included), scrolled into the screen. */
    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The first data row (not a header) whose view shows this text. */
    static View rowWith(final RecyclerView rv, final String text) throws Exception {
        final View[] found = new View[1];
        Host.waitFor(() -> {
            for (int i = list(rv).getHeaderLayoutCount(); i < rv.getAdapter().getItemCount() && found[0] == null; i++) {
                View v = row(rv, i);
                if (Host.texts(v).contains(text)) found[0] = v;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks the view and runs what the click posted (ButterKnife's re-enabling among it). */
    static void click(View v) {
        if (!v.performClick()) throw new AssertionError("not clickable: " + v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type under root (laid out first, so pagers have made their pages). */
    static <V extends View> V find(View root, Class<V> type) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + root.getMeasuredWidth(), root.getTop() + root.getMeasuredHeight());
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                V v = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        return null;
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

}
