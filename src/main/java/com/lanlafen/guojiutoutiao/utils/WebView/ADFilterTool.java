package com.lanlafen.guojiutoutiao.utils.WebView;

/**
 * Tells whether a url a web page loads belongs to a known ad or tracking host.
 */
public class ADFilterTool {
    private static final String[] AD_HOSTS = {"pos.baidu.com", "cpro.baidu.com", "hm.baidu.com",
            "googleads.g.doubleclick.net", "pagead2.googlesyndication.com", "cnzz.com", "union.sogou.com",
            "mediav.com", "gdt.qq.com", "e.qq.com", "adsame.com", "allyes.com"};

    public static boolean hasNotAd(String url) {
        for (String host : AD_HOSTS) {
            if (url.contains(host)) {
                return false;
            }
        }
        return true;
    }
}
