package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the IMA SDK's AdErrorEvent (com.google.ads.interactivemedia.v3, not served). */
public interface AdErrorEvent {
    AdError getError();

    interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }
}
