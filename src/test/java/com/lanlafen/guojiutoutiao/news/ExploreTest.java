package com.lanlafen.guojiutoutiao.news;

import android.app.Activity;
import android.content.Intent;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.ui.activity.*;
import com.lanlafen.guojiutoutiao.ui.big.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    void look(Class<? extends Activity> c, Intent i, String name) {
        try {
            Activity a = News.open(c, i);
            Host.settle();
            Host.show(a, name);
        } catch (Throwable t) {
            System.out.println("FAIL " + name + ": " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void all() throws Exception {
        Host.login("13950000001");
        look(MediaPersonalCenterActivity.class, new Intent().putExtra("id", "501").putExtra("name", "国酒资讯"), "author");
        look(InforSearchDataActivity.class, new Intent().putExtra("search_info", "茅台"), "search");
        look(InforSearchActivity.class, new Intent(), "pubsearch");
        look(InfoAttentionActivity.class, new Intent(), "followed");
        look(MeadiaLovewListActivity.class, new Intent(), "favs");
        look(MeaiaCommListActivity.class, new Intent(), "mycomments");
        look(MeadiaFootprintActivity.class, new Intent(), "history");
        look(ImagePagerActivity.class, new Intent().putExtra("image_urls", new ArrayList<>(Arrays.asList("http://a/1.jpg", "http://a/2.jpg"))).putExtra("image_index", 1).putExtra("data", new ArrayList<>(Arrays.asList("one", "two"))), "pager");
        look(NewImagePagerActivity.class, new Intent().putExtra("image_urls", new ArrayList<>(Arrays.asList("http://a/1.jpg", "http://a/2.jpg"))).putExtra("image_index", 1), "newpager");
        look(AdvertisingActivity.class, new Intent().putExtra("data", "<p>本周六 品鉴会</p>").putExtra("type", "content").putExtra("time", "2024-06-02 00:00:00.0"), "advert");
        look(ShowWebActivity.class, new Intent().putExtra("url", "http://127.0.0.1/x").putExtra("title", "T"), "web");
        look(InforDetailsH5Activity.class, new Intent().putExtra("url", "http://127.0.0.1/x").putExtra("title", "T").putExtra("action", 1002), "h5");
    }
}
