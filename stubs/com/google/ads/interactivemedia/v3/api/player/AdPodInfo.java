package com.google.ads.interactivemedia.v3.api.player;

/** Stand-in for the IMA SDK's AdPodInfo (com.google.ads.interactivemedia.v3, not served): the ad break an ad belongs to. */
public interface AdPodInfo {}
