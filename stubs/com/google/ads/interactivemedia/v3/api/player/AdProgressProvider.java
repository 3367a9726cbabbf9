package com.google.ads.interactivemedia.v3.api.player;

/** Stand-in for the IMA SDK's AdProgressProvider (com.google.ads.interactivemedia.v3, not served). */
public interface AdProgressProvider {
    VideoProgressUpdate getAdProgress();
}
