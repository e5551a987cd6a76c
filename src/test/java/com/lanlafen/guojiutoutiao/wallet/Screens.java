package com.lanlafen.guojiutoutiao.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomePersonalFragment;

import org.robolectric.Robolectric;

import standin.server.Row;
import standin.server.Server;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the wallet area: the "me" tab, started screens, views by text. */
final class Screens {

    /** HomeActivity switched to the "me" tab; returns the tab's view. */
    static View meTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_notifications).performClick();
        Host.settle();
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePersonalFragment) return f.getView();
        }
        throw new AssertionError("no me tab");
    }

    /** Clicks the row of a list whose view with this id shows this text. */
    static void clickRow(RecyclerView list, int id, String text) {
        list.scrollToPosition(0);
        for (int step = 0; step < 20; step++, list.scrollBy(0, list.getHeight() / 2)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i).findViewById(id);
                if (v != null && Host.byText(v, text) != null) {
                    list.getChildAt(i).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + text + " in " + Host.texts(list));
    }

    /** A paid (online) or unpaid order of the seller, received by a new buyer through the server's own rule. */
    static void receivedOrder(Server server, String seller, double price, boolean paid) {
        Row buyer = newUser(server, "1391" + (9000000 + server.store.t("users").size()));
        String id = server.store.id();
        server.store.t("orders").add(0, Row.of("co_id", id, "co_order_no", "NO" + id, "co_goods_id", "", "co_user_id", buyer.s("ccr_id"),
                "co_seller_id", seller, "co_number", "1", "co_price", String.valueOf(price), "co_pay_mode", "1",
                "co_pay_time", paid ? "2024-01-01 10:00:00.0" : "", "co_order_status", "3", "co_stt", "1", "co_create_time", "2024-01-01 09:00:00.0"));
        server.call("com.api.goodsOrder.updateGoodsOrder", "{\"co_id\":\"" + id + "\",\"co_order_status\":\"4\",\"userId\":\"" + buyer.s("ccr_id") + "\"}");
    }

    /** Registers a user on the server only (the app stays as it is). */
    static Row newUser(Server server, String phone) {
        server.call("com.api.v1.customer.send.sms.code", "{\"mobile\":\"" + phone + "\",\"type\":\"lCode\"}");
        server.call("com.api.v1.customer.code.login", "{\"userName\":\"" + phone + "\",\"smsCode\":\"" + server.lastSmsCode(phone) + "\"}");
        return server.store.find("users", "ccr_mobile", phone);
    }

    static String shown(Activity a) {
        return String.valueOf(Host.texts(a.getWindow().getDecorView()));
    }
}
