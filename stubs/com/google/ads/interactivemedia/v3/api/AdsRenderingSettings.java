package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the IMA SDK's AdsRenderingSettings (com.google.ads.interactivemedia.v3, not served). */
public final class AdsRenderingSettings {
    private boolean enablePreloading = true;

    public boolean getEnablePreloading() { return enablePreloading; }

    public void setEnablePreloading(boolean enablePreloading) { this.enablePreloading = enablePreloading; }
}
