package com.lanlafen.guojiutoutiao.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPagerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import standin.server.Row;
import standin.server.Server;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the video tests: users and videos made through the server stand-in, the pager, menus. */
final class Videos {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen; it is closed again by closeAll (so its bus callbacks end with the test). */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        Host.server();
        ActivityController<T> c = Robolectric.buildActivity(type, Host.delivered(intent)).setup();
        opened.add(c);
        return c.get();
    }

    static void closeAll() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** Registers a user through the server's SMS login (the app stays logged out); returns ccr_id. */
    static String user(String phone) throws Exception {
        return Host.register(phone).get("ccr_id").getAsString();
    }

    /** A video by that user, stored by the server's videoPublish; returns its vp_id. */
    static String video(String userId, String content) throws Exception {
        String reply = Host.server().call("com.api.v1.video.videoPublish", new Gson().toJson(Row.of("vp_user_id", userId,
                "vp_content", content, "vp_video_url", "http://pics.app.example/v/" + content + ".mp4",
                "vp_pic_url", "http://pics.app.example/v/" + content + ".jpg//@wine_Com_Img_size:720/1280/")));
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("success").getAsString();
    }

    /** The screen an activity started last, with its extras copied through a Parcel as the system does. */
    static Intent next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Opens the pager as the grid does, on the owner's videos (as the server lists them for the logged-in user). */
    static VideoPagerActivity pager(String owner, String me, int index) throws Exception {
        String reply = Host.server().call("com.api.v1.video.getVideoList",
                new Gson().toJson(Row.of("user_id", me, "video_user_id", owner, "page", 1, "limit", "10")));
        VideoListBean list = new Gson().fromJson(new JsonParser().parse(reply).getAsJsonObject().get("data"), VideoListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPagerActivity.class);
        intent.putExtra("video_index", index);
        intent.putExtra("video_data", list.item);
        intent.putExtra("video_page", 1);
        intent.putExtra("video_count", list.count);
        intent.putExtra("video_user_id", owner);
        VideoPagerActivity pager = open(VideoPagerActivity.class, intent);
        Host.settle();
        return pager;
    }

    /** The page shown now (the pager's first laid-out child). */
    static View page(VideoPagerActivity pager) {
        return ((RecyclerView) pager.findViewById(R.id.video_recyclerview)).getChildAt(0);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

    /** Clicks the row of the latest bottom menu (BottomMenu popup) that reads label. */
    static void menu(String label) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = (ListView) popup.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (label.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                list.performItemClick(row, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu row " + label);
    }

    /** The labels of the latest bottom menu. */
    static ArrayList<String> menuLabels() {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = (ListView) popup.findViewById(R.id.listview);
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name)).getText().toString());
        return out;
    }

    static void waitToast(String text) throws Exception {
        Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts a view and its children show. */
    static String shown(View view) {
        return Host.texts(view).toString();
    }

    private Videos() {
    }
}
