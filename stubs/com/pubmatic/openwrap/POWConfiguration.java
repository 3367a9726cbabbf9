package com.pubmatic.openwrap;

import com.pubmatic.openwrap.models.POWApplicationInfo;

/** Stand-in for PubMatic's OpenWrap video SDK configuration (not served): the shared app info. */
public final class POWConfiguration {
    private static final POWConfiguration INSTANCE = new POWConfiguration();
    private POWApplicationInfo appInfo;

    public static POWConfiguration getInstance() { return INSTANCE; }

    public void setAppInfo(POWApplicationInfo appInfo) { this.appInfo = appInfo; }

    public POWApplicationInfo getAppInfo() { return appInfo; }
}
