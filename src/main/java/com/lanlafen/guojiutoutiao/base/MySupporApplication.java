package com.lanlafen.guojiutoutiao.base;

import android.app.Application;
import android.content.Context;

import cn.droidlover.xdroidmvp.net.XApi;
import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Holds the application context for the static helpers and does the one-time set-up that no
 * screen does: the request handler that adds the platform header to every request, the database
 * for the city table, push, and Universal Image Loader (the full-screen pictures' save button).
 */
public class MySupporApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        XApi.registerProvider(new ReHandler());
        FlowManager.init(this);
        JPushInterface.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static Context getContext() {
        return context;
    }
}
