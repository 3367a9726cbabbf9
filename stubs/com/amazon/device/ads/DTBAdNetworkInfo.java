package com.amazon.device.ads;

/** Stand-in for Amazon APS/DTB's DTBAdNetworkInfo (com.amazon.android:aps-sdk, not served). */
public final class DTBAdNetworkInfo {
    public DTBAdNetworkInfo(DTBAdNetwork network) {}
}
