/*
 * Request hook for the networking layer that adds a "platform" header to each outgoing request.
 * The header value is a JSON string giving the platform, the app version code and the client type.
 */
package com.lanlafen.guojiutoutiao.base;

import cn.droidlover.xdroidmvp.net.RequestHandler;

import com.lanlafen.guojiutoutiao.utils.APKVersionCodeUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReHandler implements RequestHandler {

    public ReHandler() {
    }

    @Override
    public Request onBeforeRequest(Request request, Interceptor.Chain chain) {
        // newBuilder copies the request, and addHeader appends, so any existing "platform" header
        // is kept alongside the new one.
        return request.newBuilder().addHeader("platform", setHeaderData().toString()).build();
    }

    @Override
    public Response onAfterRequest(Response response, Interceptor.Chain chain) {
        response.newBuilder().addHeader("platform", setHeaderData().toString()).build();
        return response;
    }

    /**
     * A new object is built on each call; a JSONException is only printed, so a partly filled
     * object can be returned.
     */
    public static JSONObject setHeaderData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Hiradai", "Android");
            jsonObject.put("Version", APKVersionCodeUtils.getVersionCode(MySupporApplication.getContext()));
            jsonObject.put("Item", "consumer");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
