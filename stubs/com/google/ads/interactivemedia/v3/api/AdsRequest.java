package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the IMA SDK's AdsRequest (com.google.ads.interactivemedia.v3, not served). */
public final class AdsRequest {
    private String adTagUrl;

    public String getAdTagUrl() { return adTagUrl; }

    public void setAdTagUrl(String adTagUrl) { this.adTagUrl = adTagUrl; }
}
