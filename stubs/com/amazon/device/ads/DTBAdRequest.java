package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Amazon APS/DTB's bid request (com.amazon.android:aps-sdk, not served): no bidder answers, so each load fails with no fill. */
public final class DTBAdRequest {
    private DTBAdSize[] sizes = new DTBAdSize[0];

    public DTBAdRequest(DTBAdNetworkInfo networkInfo) {}

    public void setSizes(DTBAdSize... sizes) { this.sizes = sizes; }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No fill")));
    }
}
