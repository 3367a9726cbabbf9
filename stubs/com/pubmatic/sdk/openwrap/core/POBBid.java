package com.pubmatic.sdk.openwrap.core;

/** Stand-in for PubMatic OpenWrap's POBBid (com.pubmatic.sdk:openwrap, not served): a bid; the stand-in never has one. */
public final class POBBid {}
