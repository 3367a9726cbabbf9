/*
 * Relays APS ad callbacks for an interstitial to the object in interstitial.a().o, passing null in
 * place of the ApsAd each time. Each callback reads o when it fires, so an object set after
 * construction is still reached, and it forwards nothing while o is null. Impressions also fire
 * the AAX impression pixel for the received ad.
 */
package net.sydalor.android.ads;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.amazon.aps.ads.util.ApsUtils;
import com.amazon.device.ads.DTBAdInterstitial;

public final class InterstitialEventForwarder implements ApsAdListener {

    public final DTBAdInterstitial interstitial;

    public InterstitialEventForwarder(DTBAdInterstitial dtbAdInterstitial) {
        interstitial = dtbAdInterstitial;
    }

    // Ad interface implementation
    @Override
    public final void onAdLoaded(ApsAd apsAd) {
        if (interstitial.a().o != null) {
            interstitial.a().o.onAdLoaded(null);
        }
    }

    @Override
    public final void onAdFailedToLoad(ApsAd apsAd) {
        if (interstitial.a().o != null) {
            interstitial.a().o.onAdFailed(null);
        }
    }

    @Override
    public final void onAdOpen(ApsAd apsAd) {
        if (interstitial.a().o != null) {
            interstitial.a().o.onAdOpen(null);
        }
    }

    @Override
    public final void onAdClosed(ApsAd apsAd) {
        if (interstitial.a().o != null) {
            interstitial.a().o.onAdClosed(null);
        }
    }

    @Override
    public final void onAdError(ApsAd apsAd) {
        // Intentional no-op
    }

    @Override
    public final void onVideoCompleted(ApsAd apsAd) {
        if (interstitial.a().o != null) {
            interstitial.a().o.onVideoCompleted(null);
        }
    }

    @Override
    public final void onAdClicked(ApsAd apsAd) {
        if (interstitial.a().o != null) {
            interstitial.a().o.onAdClicked(null);
        }
    }

    @Override
    public final void onImpressionFired(ApsAd apsAd) {
        // The pixel is fired for any non-null ad, before forwarding and regardless of whether o is
        // set.
        if (apsAd != null) {
            ApsUtils.Companion apsUtils = ApsUtils.Companion;
            apsUtils.fireAAXImpressionPixel(apsAd);
        }
        if (interstitial.a().o != null) {
            interstitial.a().o.onImpressionFired(null);
        }
    }
}
