package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IMA SDK's AdsLoader (com.google.ads.interactivemedia.v3, not served). There is no
 * ad server: every ads or stream request is answered, on the main thread, with an ad error (empty
 * VAST response), so the app goes on with its content.
 */
public final class AdsLoader {
    private final ImaSdkSettings settings;
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();

    AdsLoader(ImaSdkSettings settings) { this.settings = settings; }

    public ImaSdkSettings getSettings() { return settings; }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) { errorListeners.add(listener); }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) { errorListeners.remove(listener); }

    public void addAdsLoadedListener(AdsLoadedListener listener) { loadedListeners.add(listener); }

    public void removeAdsLoadedListener(AdsLoadedListener listener) { loadedListeners.remove(listener); }

    public void requestAds(AdsRequest request) { failRequest(); }

    public String requestStream(StreamRequest request) {
        failRequest();
        return "";
    }

    public void release() {
        errorListeners.clear();
        loadedListeners.clear();
    }

    private void failRequest() {
        AdError error = new AdError(AdError.AdErrorCode.VAST_EMPTY_RESPONSE, "No ads in the response (no fill).");
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AdErrorEvent.AdErrorListener listener : errorListeners) listener.onAdError(() -> error);
        });
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }
}
