package com.lanlafen.guojiutoutiao.order;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlafen.guojiutoutiao.Host;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.Row;
import standin.server.Server;

/** Test data for the order tests, made through the server stand-in's own calls. */
final class Shop {
    private static int next = (int) (System.nanoTime() % 100000);

    /** A fresh phone number of this area (1399 + 7 digits). */
    static synchronized String phone() {
        return String.format("1399%07d", next++);
    }

    static JsonObject call(String biz, String json) throws Exception {
        JsonObject r = new JsonParser().parse(Host.server().call(biz, json)).getAsJsonObject();
        if (!r.get("code").getAsString().equals("0")) throw new AssertionError(biz + ": " + r.get("message"));
        return r.get("data").getAsJsonObject();
    }

    /** Registers a user without logging the app in; returns the ccr_id. */
    static String user() throws Exception {
        String phone = phone();
        Server s = Host.server();
        s.call("com.api.v1.customer.send.sms.code", "{\"mobile\":\"" + phone + "\",\"type\":\"lCode\"}");
        return call("com.api.v1.customer.code.login", "{\"userName\":\"" + phone + "\",\"smsCode\":\"" + s.lastSmsCode(phone) + "\"}")
                .get("ccr_id").getAsString();
    }

    /** Goods for sale by the seller; returns the cg_id. */
    static String goods(String seller, String title, double price, int number) throws Exception {
        return call("com.api.goods.publish", "{\"cg_user_id\":\"" + seller + "\",\"cg_type\":\"1\",\"cg_title\":\"" + title
                + "\",\"cg_category\":\"1\",\"cg_price\":" + price + ",\"cg_number\":" + number
                + ",\"cg_goods_pic\":\"http://pics.app.example/g/x.jpg\",\"cg_deal_type\":\"1,3\",\"cg_year\":\"2018\",\"cg_standard\":\"500\","
                + "\"cg_pack\":\"1\",\"cg_province_id\":\"520000\",\"cg_city_id\":\"520300\",\"cg_district_id\":\"520382\",\"cg_address\":\"贵州省遵义市仁怀市\"}")
                .get("cg_id").getAsString();
    }

    /** An address of the user; the first one becomes the default. */
    static String address(String user, String name) throws Exception {
        return call("com.api.v1.consumeraddress.create", "{\"uad_usr_id\":\"" + user + "\",\"uad_reciever_name\":\"" + name
                + "\",\"uad_reciever_tel\":\"13912345678\",\"uad_province\":\"北京市\",\"uad_city\":\"北京市\",\"uad_district\":\"朝阳区\","
                + "\"uad_add_detail\":\"建国路1号\"}").get("uad_id").getAsString();
    }

    /** An order of the buyer for one piece of the goods, unpaid; returns the co_id. */
    static String order(String buyer, String goods) throws Exception {
        return call("com.api.goodsOrder.recordOrder", "{\"co_user_id\":\"" + buyer + "\",\"co_goods_id\":\"" + goods
                + "\",\"co_number\":\"1\",\"co_issend\":\"1\",\"co_consignee_name\":\"收货人\",\"co_phoneNumber\":\"13912345678\","
                + "\"co_address\":\"北京市朝阳区建国路1号\",\"co_pay_mode\":\"1\"}").get("co_id").getAsString();
    }

    /** Moves an order as the app's buttons do (com.api.goodsOrder.updateGoodsOrder). */
    static void move(String order, String state) throws Exception {
        call("com.api.goodsOrder.updateGoodsOrder", "{\"co_id\":\"" + order + "\",\"co_order_status\":\"" + state + "\"}");
    }

    /** Chooses cash on delivery for an unpaid order, which makes it wait for shipping. */
    static void cashOnDelivery(String order) throws Exception {
        call("com.api.pay.modePayGoods", "{\"co_id\":\"" + order + "\",\"payMode\":\"3\"}");
    }

    /** Confirms the dialog the last tap opened. */
    static void confirmDialog() {
        Shop.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.lanlafen.guojiutoutiao.R.id.btn_confirm));
    }

    /** A small picture file, as the picker would hand it back. */
    static File photo(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the row of a list that shows the text (the list must be laid out). */
    static void tapRow(android.support.v7.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (Host.texts(list.getChildAt(i)).contains(text)) {
                click(list.getChildAt(i));
                return;
            }
        throw new AssertionError(text + " not shown in " + Host.texts(list));
    }

    /** A tap; ButterKnife's listeners take the next tap only after the main looper has run. */
    static void click(View v) {
        v.performClick();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static Row row(String table, String key, String value) throws Exception {
        Server s = Host.server();
        synchronized (s.store) {
            return s.store.find(table, key, value);
        }
    }
}
