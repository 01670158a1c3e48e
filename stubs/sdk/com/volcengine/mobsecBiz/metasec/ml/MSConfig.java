/*
 * Stand-in for the device-fingerprint SDK's config (not served): the app's ids, channel and the
 * observer that receives the device token.
 */
package com.volcengine.mobsecBiz.metasec.ml;

public class MSConfig {
    public interface DataObserver {
        void onToken(String token);
    }

    final String appId;
    final DataObserver observer;

    private MSConfig(String appId, DataObserver observer) {
        this.appId = appId;
        this.observer = observer;
    }

    public static class Builder {
        private final String appId;
        private DataObserver observer;

        public Builder(String appId, String license, int timeout) {
            this.appId = appId;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder addDataObserver(DataObserver observer) {
            this.observer = observer;
            return this;
        }

        public MSConfig build() {
            return new MSConfig(appId, observer);
        }
    }
}
