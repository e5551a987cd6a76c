/*
 * Each requestLocation call creates a new LocationClient that asks for the address, bd09ll
 * coordinates and GPS, then starts it. The first fix unregisters the listener and stops the
 * client. save then matches the province and city names against ArearUtil's tree to find their
 * codes and writes everything to UserCenter, and only after that is the caller's listener called.
 */
package com.lanlafen.guojiutoutiao.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanlafen.guojiutoutiao.base.MySupporApplication;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressCBean;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressPBean;

/**
 * One-shot location through the Baidu location client. The result is stored in UserCenter
 * (coordinates, city, province and city codes of the address tree, district) before the
 * listener hears of it.
 */
public class BdLocationUtil {
    private static BdLocationUtil instance;

    public interface MyLocationListener {
        void myLocation(BDLocation location);
    }

    public static synchronized BdLocationUtil getInstance() {
        if (instance == null) {
            instance = new BdLocationUtil();
        }
        return instance;
    }

    public void requestLocation(final MyLocationListener listener) {
        final LocationClient client = new LocationClient(MySupporApplication.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Unregistering and stopping on the first callback makes each request one-shot, so
                // the caller's listener is called at most once per request.
                client.unRegisterLocationListener(this);
                client.stop();
                save(location);
                listener.myLocation(location);
            }
        });
        client.start();
    }

    private static void save(BDLocation location) {
        // The codes stay empty strings when no name matches; when several cities in the province
        // match, the last one wins.
        String provinceId = "", cityId = "";
        for (AddressPBean p : ArearUtil.getAddressBeans(MySupporApplication.getContext())) {
            if (sameName(p.name, location.getProvince()) && p.sub != null) {
                provinceId = p.code;
                for (AddressCBean c : p.sub) {
                    if (sameName(c.name, location.getCity())) {
                        cityId = c.code;
                    }
                }
            }
        }
        UserCenter.setUserLocation(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()),
                location.getCity(), cityId, provinceId, location.getProvince(), location.getDistrict());
    }

    /** "北京" and "北京市" name the same place. */
    private static boolean sameName(String a, String b) {
        // Either string may be the prefix, so a short name from one source matches the longer form
        // from the other; null on either side never matches.
        return a != null && b != null && (a.startsWith(b) || b.startsWith(a));
    }
}
