/*
 * Builds the body of a request to a named service: a "biz" service name plus a "data" object of
 * parameters added one key at a time. getParamsString wraps both in one JSON object and returns
 * that text passed through DesEncrypt's encrypt.
 */
package com.lanlafen.guojiutoutiao.net;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
	Usage:   RequestParams param = new RequestParams("selectUserInfo") 生成请求参数json
	*
	Json格式:  biz : ""    服务名
		   data : {}    服务对应请求参数
 */
public class RequestParams {

    private String  biz;
    private JSONObject data;


    /**
     * Leaves data null, so the setData methods need the one-argument constructor, or they fail on
     * the null object.
     */
    public RequestParams() {
    }

    public RequestParams(String biz) {

        data = new JSONObject();
        this.biz = biz;

    }


    public void setBiz(String biz) {
        this.biz = biz;
    }


    /**
     * An existing key is overwritten. A JSONException, raised for a null key, is printed and the
     * parameter is dropped.
     */
    public void setData(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public void setData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public void setData(String key, JSONObject jsonObject) {
        try {
            data.put(key, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setData(String key, JSONArray jsonArray) {
        try {
            data.put(key, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns null when biz is null or empty, or when building the JSON fails. Otherwise it
     * returns the encrypted text of an object shaped like {"biz":"selectUserInfo","data":{...}}.
     */
    public String getParamsString() {
        if (!TextUtils.isEmpty(biz)) {
            try {
                JSONObject object = new JSONObject();
                object.put("biz", biz);
                object.put("data", data);
                return DesEncrypt.getdesEncrypt().encrypt(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

}
