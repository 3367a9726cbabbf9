package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the IMA SDK's AdsManagerLoadedEvent (com.google.ads.interactivemedia.v3, not served). */
public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();

    StreamManager getStreamManager();
}
