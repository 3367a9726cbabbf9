package com.amazon.device.ads;

import java.util.List;
import java.util.Map;

/** Stand-in for Amazon APS/DTB's bid response (com.amazon.android:aps-sdk, not served): the key-values for the ad request. */
public final class DTBAdResponse {
    private final Map<String, List<String>> displayParams;
    private final Map<String, String> videoParams;

    public DTBAdResponse(Map<String, List<String>> displayParams, Map<String, String> videoParams) {
        this.displayParams = displayParams;
        this.videoParams = videoParams;
    }

    public Map<String, List<String>> getDefaultDisplayAdsRequestCustomParams() { return displayParams; }

    public Map<String, String> getDefaultVideoAdsRequestCustomParams() { return videoParams; }
}
