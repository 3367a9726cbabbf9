package com.pubmatic.sdk.common;

/** Stand-in for PubMatic OpenWrap's POBAdSize (com.pubmatic.sdk:openwrap, not served): a size in dp. */
public final class POBAdSize {
    private final int adWidth;
    private final int adHeight;

    public POBAdSize(int adWidth, int adHeight) {
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    public int getAdWidth() { return adWidth; }

    public int getAdHeight() { return adHeight; }

    @Override public String toString() { return adWidth + "x" + adHeight; }
}
