package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;
import com.pubmatic.sdk.openwrap.eventhandler.dfp.DFPBannerEventHandler;

/**
 * Stand-in for PubMatic OpenWrap's banner view (com.pubmatic.sdk:openwrap, not served). No bidder
 * answers: loadAd reports a failed bid to the bid listener (or goes on at once when there is none),
 * and proceedToLoadAd lets the Ad Manager event handler request the ad, whose view (a placeholder)
 * it shows before reporting the failed load (no ads) to its listener.
 */
public class POBBannerView extends FrameLayout implements POBBidEvent {
    private final DFPBannerEventHandler eventHandler;
    private POBBannerViewListener listener;
    private POBBidEventListener bidEventListener;

    public POBBannerView(Context context, String publisherId, int profileId, String adUnitId, DFPBannerEventHandler eventHandler) {
        super(context);
        this.eventHandler = eventHandler;
    }

    public POBBannerViewListener getListener() { return listener; }

    public void setListener(POBBannerViewListener listener) { this.listener = listener; }

    public void setBidEventListener(POBBidEventListener bidEventListener) { this.bidEventListener = bidEventListener; }

    /** The size of the received creative; none is ever received. */
    public POBAdSize getCreativeSize() { return null; }

    public void loadAd() {
        if (bidEventListener != null) {
            bidEventListener.onBidFailed(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available"));
        } else {
            proceedToLoadAd();
        }
    }

    public void proceedToLoadAd() {
        removeAllViews();
        AdManagerAdView adView = eventHandler.requestAd(null, new AdListener() {
            @Override public void onAdFailedToLoad(LoadAdError error) {
                if (listener != null) {
                    listener.onAdFailed(POBBannerView.this, new POBError(POBError.NO_ADS_AVAILABLE, error.getMessage()));
                }
            }
        });
        addView(adView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void destroy() {
        removeAllViews();
        listener = null;
        bidEventListener = null;
    }

    public abstract static class POBBannerViewListener {
        public void onAdReceived(POBBannerView view) {}

        public void onAdFailed(POBBannerView view, POBError error) {}

        public void onAppLeaving(POBBannerView view) {}

        public void onAdOpened(POBBannerView view) {}

        public void onAdClosed(POBBannerView view) {}

        public void onAdClicked(POBBannerView view) {}
    }
}
