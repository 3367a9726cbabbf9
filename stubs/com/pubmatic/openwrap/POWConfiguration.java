package com.pubmatic.openwrap;

import com.pubmatic.openwrap.models.POWApplicationInfo;

/** Stand-in for PubMatic's OpenWrap video SDK configuration (not served): the shared app info and privacy strings. */
public final class POWConfiguration {
    private static final POWConfiguration INSTANCE = new POWConfiguration();
    private POWApplicationInfo appInfo;
    private String ccpa;
    private String gppString;

    public static POWConfiguration getInstance() { return INSTANCE; }

    public void setAppInfo(POWApplicationInfo appInfo) { this.appInfo = appInfo; }

    public void setCCPA(String ccpa) { this.ccpa = ccpa; }

    public void setGPPString(String gppString) { this.gppString = gppString; }
}
