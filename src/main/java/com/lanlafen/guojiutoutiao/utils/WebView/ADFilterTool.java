/*
 * Checks a url's host against a fixed list of ad and tracking hosts. hasNotAd returns false only
 * for a match, so a true result means the url may load.
 */
package com.lanlafen.guojiutoutiao.utils.WebView;

import android.net.Uri;

import java.util.Locale;

/**
 * Tells whether a url a web page loads belongs to a known ad or tracking host.
 */
public class ADFilterTool {
    private static final String[] AD_HOSTS = {"pos.baidu.com", "cpro.baidu.com", "hm.baidu.com",
            "googleads.g.doubleclick.net", "pagead2.googlesyndication.com", "cnzz.com", "union.sogou.com",
            "mediav.com", "gdt.qq.com", "e.qq.com", "adsame.com", "allyes.com"};

    public static boolean hasNotAd(String url) {
        String urlHost = Uri.parse(url).getHost();
        if (urlHost == null) {
            return true;
        }
        // Hosts are lowercased so a mixed-case host still matches the list.
        urlHost = urlHost.toLowerCase(Locale.ROOT);
        for (String host : AD_HOSTS) {
            // A host matches an entry itself or any subdomain of it. For example "a.b.com" matches
            // "b.com", while "ab.com" does not, because of the leading dot.
            if (urlHost.equals(host) || urlHost.endsWith("." + host)) {
                return false;
            }
        }
        return true;
    }
}
