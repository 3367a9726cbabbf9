package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the IMA SDK's AdsManager (com.google.ads.interactivemedia.v3, not served): plays the ads of a client-side request. */
public interface AdsManager extends BaseManager {
    void start();

    void pause();

    void resume();

    void skip();
}
