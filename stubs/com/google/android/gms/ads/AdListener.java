package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (play-services-ads, not served): ad view callbacks. */
public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
