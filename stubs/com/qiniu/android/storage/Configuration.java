// Replacement for the Qiniu Android SDK: only the members this app calls. The upload host is the
// setting "qiniu.upload.url" (the cloud's upload address; the host points it at the server stand-in).
package com.qiniu.android.storage;

import com.qiniu.android.common.AutoZone;

public class Configuration {
    final String uploadUrl = System.getProperty("qiniu.upload.url", "https://upload.qiniup.com/");

    public static class Builder {
        public Builder chunkSize(int size) {
            return this;
        }

        public Builder putThreshhold(int size) {
            return this;
        }

        public Builder connectTimeout(int seconds) {
            return this;
        }

        public Builder useHttps(boolean https) {
            return this;
        }

        public Builder responseTimeout(int seconds) {
            return this;
        }

        public Builder zone(AutoZone zone) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
