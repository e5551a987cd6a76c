package com.lanlafen.guojiutoutiao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.SevenUploadUtils;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.LogInBean;
import com.lanlafen.guojiutoutiao.ui.bank.BankListActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.disposables.Disposable;
import standin.server.Row;
import standin.server.Server;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and the start: one server stand-in on 127.0.0.1 for the JVM, the app's
 * server addresses pointed at it, waiting for replies, and reading or saving what a screen shows.
 */
public final class Host {
    private static Server server;
    private static Object application;

    /** Starts the server stand-in once (port from -Dstandin.port, 0 = any) and points the app at it. */
    public static synchronized Server server() throws Exception {
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            forgetEarlierTests();
        }
        if (server == null) {
            server = new Server().start(Integer.getInteger("standin.port", 0));
            String base = server.baseUrl();
            Api.API_BASE_URL = base;
            Api.API_BASE_URL_SHOP = base + "api/";
            Api.API_BASE_URL_api = base + "api";
            Api.GET_SMS_CODE_URL = base + "api/";
            SevenUploadUtils.UP_TOKEN_URL = base + "getUpToken";
            BankListActivity.BANK_LIST_URL = base + "file/bank.json";
            System.setProperty("qiniu.upload.url", base);
        }
        return server;
    }

    /**
     * Screens that earlier tests left open stay subscribed to the app's bus and would get this
     * test's events; ButterKnife's click debounce may still be shut from an earlier test.
     */
    private static void forgetEarlierTests() throws Exception {
        Field field = RxBus.class.getDeclaredField("subscriptions");
        field.setAccessible(true);
        List<?> subscriptions = (List<?>) field.get(RxBus.getDefault());
        synchronized (subscriptions) {
            for (Object s : subscriptions) ((Disposable) ((Object[]) s)[1]).dispose();
            subscriptions.clear();
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Registers a user at the server stand-in by SMS code login, leaving the app logged out; returns the reply's data. */
    public static JsonObject register(String phone) throws Exception {
        Server s = server();
        s.call("com.api.v1.customer.send.sms.code", "{\"mobile\":\"" + phone + "\",\"type\":\"lCode\"}");
        String reply = s.call("com.api.v1.customer.code.login",
                "{\"userName\":\"" + phone + "\",\"smsCode\":\"" + s.lastSmsCode(phone) + "\"}");
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Logs a user in as LogInPresent does (SMS code, then code login) and stores the reply in
     * UserCenter; a new phone number registers a new user. Returns the user's ccr_id.
     */
    public static String login(String phone) throws Exception {
        UserCenter.saveUser(new Gson().fromJson(register(phone), LogInBean.class));
        return UserCenter.getCcr_id();
    }

    /** Runs one server call with the data given as key, value pairs. */
    public static void call(String biz, Object... kv) throws Exception {
        server().call(biz, new Gson().toJson(Row.of(kv)));
    }

    /** A copy of the server's first row of a table with key=value, or null (read under the store's lock). */
    public static Row row(String table, String key, String value) throws Exception {
        Server s = server();
        synchronized (s.store) {
            Row r = s.store.find(table, key, value);
            return r == null ? null : r.copy();
        }
    }

    public static boolean has(String rel, String a, String b) throws Exception {
        Server s = server();
        synchronized (s.store) {
            return s.store.has(rel, a, b);
        }
    }

    /** Opens the screen of this class that the given activity started, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> c) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                return Robolectric.buildActivity(c, delivered(i)).setup().get();
            }
        }
        throw new AssertionError(c.getSimpleName() + " not started");
    }

    /** The intent as the system hands it to the started screen: a copy made through a Parcel. */
    public static Intent delivered(Intent sent) {
        if (sent == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            sent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The shown view whose text is exactly this one (null if none). */
    public static View byText(View root, String text) {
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

    /** Runs the main looper until the condition holds (replies arrive on background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Lets pending requests finish and their replies run. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getWidth() > 0 && !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Prints the screen's texts and saves it as target/screens/NAME.png. */
    public static void show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("[screen " + name + "] " + activity.getClass().getSimpleName() + ": " + texts(decor));
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
