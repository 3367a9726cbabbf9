/*
 * Unlike the SDK's class, it does not extend AdRequest; targeting shows only through toString.
 */
package com.google.android.gms.ads.admanager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Google Ad Manager's AdManagerAdRequest (play-services-ads, not served): custom targeting of a request. */
public final class AdManagerAdRequest {
    private final Map<String, List<String>> customTargeting;

    private AdManagerAdRequest(Map<String, List<String>> customTargeting) {
        this.customTargeting = customTargeting;
    }

    @Override public String toString() { return "AdManagerAdRequest" + customTargeting; }

    public static final class Builder {
        private final Map<String, List<String>> targeting = new LinkedHashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            return addCustomTargeting(key, List.of(value));
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            targeting.put(key, values);
            return this;
        }

        public AdManagerAdRequest build() { return new AdManagerAdRequest(new LinkedHashMap<>(targeting)); }
    }
}
