package com.pubmatic.sdk.openwrap.eventhandler.dfp;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.openwrap.core.POBBid;

/**
 * Stand-in for PubMatic OpenWrap's Google Ad Manager event handler (openwrap-eventhandler-dfp, not
 * served): it makes the Ad Manager request for a POBBannerView, letting the config listener add its
 * targeting first.
 */
public class DFPBannerEventHandler {
    private final Context context;
    private final String adUnitId;
    private final AdSize[] adSizes;
    private DFPConfigListener configListener;

    public DFPBannerEventHandler(Context context, String adUnitId, AdSize... adSizes) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adSizes = adSizes;
    }

    public DFPBannerEventHandler(Context context, String adUnitId, AdSize adaptiveAdSize, POBAdSize[] openWrapAdSizes) {
        this(context, adUnitId, adaptiveAdSize);
    }

    public void setConfigListener(DFPConfigListener configListener) { this.configListener = configListener; }

    /** Makes the Ad Manager view, requests its ad and reports the outcome to the listener. */
    public AdManagerAdView requestAd(POBBid bid, AdListener listener) {
        AdManagerAdView adView = new AdManagerAdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSizes(adSizes);
        adView.setAdListener(listener);
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        if (configListener != null) configListener.configure(adView, builder, bid);
        adView.loadAd(builder.build());
        return adView;
    }

    public interface DFPConfigListener {
        void configure(AdManagerAdView adView, AdManagerAdRequest.Builder requestBuilder, POBBid bid);
    }
}
