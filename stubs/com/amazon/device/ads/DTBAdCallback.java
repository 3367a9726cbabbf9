package com.amazon.device.ads;

/** Stand-in for Amazon APS/DTB's bid callback (com.amazon.android:aps-sdk, not served). */
public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse dtbAdResponse);
}
