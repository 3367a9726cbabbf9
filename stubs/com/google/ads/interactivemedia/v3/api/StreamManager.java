package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the IMA SDK's StreamManager (com.google.ads.interactivemedia.v3, not served): plays a stitched (DAI) stream. */
public interface StreamManager extends BaseManager {}
