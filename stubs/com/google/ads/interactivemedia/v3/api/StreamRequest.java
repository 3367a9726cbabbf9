package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

/** Stand-in for the IMA SDK's StreamRequest (com.google.ads.interactivemedia.v3, not served): a live DAI stream request. */
public final class StreamRequest {
    private final String assetKey;
    private Map<String, String> adTagParameters;

    public StreamRequest(String assetKey) { this.assetKey = assetKey; }

    public String getAssetKey() { return assetKey; }

    public Map<String, String> getAdTagParameters() { return adTagParameters; }

    public void setAdTagParameters(Map<String, String> adTagParameters) { this.adTagParameters = adTagParameters; }
}
