/*
 * Loads the region tree from address.json into a static cache on the first successful call and
 * answers lookups and pinyin sorts over it. getDistrictId walks the tree by province code, then
 * city code, then district name. The three sort methods copy their input and order only the copy,
 * so the cached lists are never reordered.
 */
package com.lanlafen.guojiutoutiao.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlafen.guojiutoutiao.base.MySupporApplication;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressCBean;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressItemBean;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressPBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The province / city / district tree, read once from the assets file address.json:
 * [{"name","code","pinyin","sub":[{"name","code","pinyin","sub":[{"name","code","pinyin"}]}]}].
 */
public class ArearUtil {
    private static ArrayList<AddressPBean> addressBeans;

    /**
     * synchronized keeps two threads from parsing the file at once. On an IOException an empty
     * list is returned and nothing is cached, so the next call reads the file again.
     */
    public static synchronized ArrayList<AddressPBean> getAddressBeans(Context context) {
        if (addressBeans == null) {
            try (Reader reader = new InputStreamReader(context.getAssets().open("address.json"), "UTF-8")) {
                addressBeans = new Gson().fromJson(reader, new TypeToken<ArrayList<AddressPBean>>() {
                }.getType());
            } catch (IOException e) {
                return new ArrayList<>();
            }
        }
        return addressBeans;
    }

    /** The district named district in the city cityId of the province provinceId, or null. */
    public static AddressItemBean getDistrictId(String provinceId, String cityId, String district) {
        for (AddressPBean p : getAddressBeans(MySupporApplication.getContext())) {
            // Entries with a null sub list are skipped; if a province or city code appears twice,
            // every match is searched, and the first district with the given name is returned.
            if (p.code.equals(provinceId) && p.sub != null) {
                for (AddressCBean c : p.sub) {
                    if (c.code.equals(cityId) && c.sub != null) {
                        for (AddressItemBean d : c.sub) {
                            if (d.name.equals(district)) {
                                return d;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public static ArrayList<AddressPBean> getSortAddressPBeans(ArrayList<AddressPBean> list) {
        // Sorting a copy keeps the order of the list passed in, which may be the cached tree; an
        // entry with a null pinyin makes the comparator throw NullPointerException.
        ArrayList<AddressPBean> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<AddressPBean>() {
            @Override
            public int compare(AddressPBean a, AddressPBean b) {
                return a.pinyin.compareTo(b.pinyin);
            }
        });
        return sorted;
    }

    public static ArrayList<AddressCBean> getSortAddressCBeans(ArrayList<AddressCBean> list) {
        ArrayList<AddressCBean> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<AddressCBean>() {
            @Override
            public int compare(AddressCBean a, AddressCBean b) {
                return a.pinyin.compareTo(b.pinyin);
            }
        });
        return sorted;
    }

    public static ArrayList<AddressItemBean> getSortAddressBeans(ArrayList<AddressItemBean> list) {
        ArrayList<AddressItemBean> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<AddressItemBean>() {
            @Override
            public int compare(AddressItemBean a, AddressItemBean b) {
                return a.pinyin.compareTo(b.pinyin);
            }
        });
        return sorted;
    }
}
