package com.google.android.gms.cast;

/** Stand-in for Google Cast's VastAdsRequest (play-services-cast, not served): the ad tag of a cast item. */
public class VastAdsRequest {
    private VastAdsRequest() {}

    public static class Builder {
        public Builder setAdTagUrl(String adTagUrl) { return this; }

        public VastAdsRequest build() { return new VastAdsRequest(); }
    }
}
