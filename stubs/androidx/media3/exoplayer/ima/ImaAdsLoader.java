package androidx.media3.exoplayer.ima;

import android.content.Context;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.io.IOException;

/**
 * Stand-in for media3's IMA extension loader (androidx.media3:media3-exoplayer-ima, not served).
 * There is no ad server: when the ads media source starts, the ad load fails (no fill) and an ad
 * playback state without ad groups lets the content play on its own.
 */
public final class ImaAdsLoader implements AdsLoader {
    private ImaAdsLoader() {}

    @Override public void setPlayer(Player player) {}

    @Override public void release() {}

    @Override public void setSupportedContentTypes(int... contentTypes) {}

    @Override public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                                AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdLoadError(
                AdsMediaSource.AdLoadException.createForAllAds(new IOException("No ads in the response (no fill).")),
                adTagDataSpec);
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {}

    @Override public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

    @Override public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {}

    public static final class Builder {
        public Builder(Context context) {}

        public Builder setMediaLoadTimeoutMs(int mediaLoadTimeoutMs) { return this; }

        public Builder setFocusSkipButtonWhenAvailable(boolean focusSkipButtonWhenAvailable) { return this; }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) { return this; }

        public ImaAdsLoader build() { return new ImaAdsLoader(); }
    }
}
