package com.pubmatic.openwrap.models;

import android.content.Context;

/** Stand-in for PubMatic's OpenWrap video SDK application info (not served): the app's store URL. */
public final class POWApplicationInfo {
    private String storeURL;

    public POWApplicationInfo(Context context) {}

    public void setStoreURL(String storeURL) { this.storeURL = storeURL; }

    public String getStoreURL() { return storeURL; }
}
