package com.google.android.gms.ads.identifier;

import android.content.Context;

/**
 * Stand-in for play-services-ads-identifier's AdvertisingIdClient (not served). There are no Play
 * services here, so the device answers as one whose user limited ad tracking: the all-zero id.
 */
public final class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info("00000000-0000-0000-0000-000000000000", true);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() { return id; }

        public boolean isLimitAdTrackingEnabled() { return limitAdTrackingEnabled; }
    }
}
