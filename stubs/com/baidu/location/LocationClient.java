// Stand-in for Baidu location: start() delivers one fixed location on the main thread to the
// registered listeners. It is read from the system properties baidu.lat, baidu.lng,
// baidu.province, baidu.city and baidu.district (default: Beijing, Dongcheng).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * The option is ignored in this stub, unlike Baidu's LocationClient, which uses it for the
     * coordinate type, address lookup and GPS use.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * This stub posts one fixed location from system properties instead of determining the
     * position from GPS or the network as Baidu's client does.
     */
    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    private void deliver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation();
                location.latitude = Double.parseDouble(System.getProperty("baidu.lat", "39.915119"));
                location.longitude = Double.parseDouble(System.getProperty("baidu.lng", "116.403963"));
                location.province = System.getProperty("baidu.province", "北京市");
                location.city = System.getProperty("baidu.city", "北京市");
                location.district = System.getProperty("baidu.district", "东城区");
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
