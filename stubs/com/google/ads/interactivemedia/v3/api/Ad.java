package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the IMA SDK's Ad (com.google.ads.interactivemedia.v3, not served): the ad an event is about. */
public interface Ad {
    String getCreativeId();

    double getSkipTimeOffset();

    double getDuration();
}
