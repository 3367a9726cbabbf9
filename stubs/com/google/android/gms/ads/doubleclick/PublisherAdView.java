package com.google.android.gms.ads.doubleclick;

import android.content.Context;

/** Stand-in for Google Mobile Ads' older PublisherAdView (play-services-ads, not served): an Ad Manager ad view. */
public class PublisherAdView extends com.google.android.gms.ads.admanager.AdManagerAdView {
    public PublisherAdView(Context context) {
        super(context);
    }
}
