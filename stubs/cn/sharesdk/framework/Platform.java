// Stand-in for ShareSDK (Mob): WeChat is not installed, so every share reports onError.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Never shares. With a listener set, it reports onError at once, and with none it does
     * nothing. ShareSDK instead hands the params to the platform's client.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException("WeChat client is not installed"));
        }
    }

    /** The values of one share, kept by name. */
    public static class ShareParams extends HashMap<String, Object> {

        public void setText(String text) {
            put("text", text);
        }

        public void setTitle(String title) {
            put("title", title);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            put("imageData", imageData);
        }

        public void setShareType(int shareType) {
            put("shareType", shareType);
        }

        public void setWxUserName(String wxUserName) {
            put("wxUserName", wxUserName);
        }

        public void setWxPath(String wxPath) {
            put("wxPath", wxPath);
        }

        public void setVenueDescription(String venueDescription) {
            put("venueDescription", venueDescription);
        }
    }
}
