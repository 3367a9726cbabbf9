package com.amazon.device.ads;

/** Stand-in for Amazon APS/DTB's ad networks (com.amazon.android:aps-sdk, not served). */
public enum DTBAdNetwork { GOOGLE_AD_MANAGER }
