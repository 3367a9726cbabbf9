package com.pubmatic.sdk.openwrap.core;

/** Stand-in for PubMatic OpenWrap's POBBidEvent (com.pubmatic.sdk:openwrap, not served): what raised a bid event. */
public interface POBBidEvent {}
