package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the IMA SDK's BaseManager (com.google.ads.interactivemedia.v3, not served): what ads and stream managers share. */
public interface BaseManager {
    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void addAdEventListener(AdEvent.AdEventListener listener);

    void removeAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void removeAdEventListener(AdEvent.AdEventListener listener);

    void init();

    void init(AdsRenderingSettings settings);

    void destroy();
}
