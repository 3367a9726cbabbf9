package com.pubmatic.openwrap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for PubMatic's OpenWrap video bid loader (not served): no bidder answers, so every load fails with no ads. */
public final class POWAdsLoader {
    private POWAdLoading.AdsLoaderListener listener;

    public POWAdsLoader(Context context) {}

    public void setAdsLoaderListener(POWAdLoading.AdsLoaderListener listener) { this.listener = listener; }

    public void loadAd(POWAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailed(1002, "No ads available");
        });
    }

    public void invalidate() { listener = null; }
}
