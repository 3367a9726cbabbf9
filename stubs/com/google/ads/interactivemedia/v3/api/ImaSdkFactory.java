package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

/** Stand-in for the IMA SDK's ImaSdkFactory (com.google.ads.interactivemedia.v3, not served). */
public final class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() { return INSTANCE; }

    public static AdDisplayContainer createAdDisplayContainer(ViewGroup container, VideoAdPlayer player) {
        return new AdDisplayContainer(container, player);
    }

    public static StreamDisplayContainer createStreamDisplayContainer(ViewGroup container, VideoStreamPlayer player) {
        return new StreamDisplayContainer(container, player);
    }

    public ImaSdkSettings createImaSdkSettings() { return new ImaSdkSettings(); }

    public AdsRenderingSettings createAdsRenderingSettings() { return new AdsRenderingSettings(); }

    public AdsRequest createAdsRequest() { return new AdsRequest(); }

    /**
     * The context and container are ignored here, and the loader, unlike the real one, answers
     * every request with an error.
     */
    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
        return new AdsLoader(settings);
    }

    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, StreamDisplayContainer container) {
        return new AdsLoader(settings);
    }

    /**
     * The API key is dropped; only the asset key is kept.
     */
    public StreamRequest createLiveStreamRequest(String assetKey, String apiKey) {
        return new StreamRequest(assetKey);
    }

    /**
     * The network code and API key are dropped too.
     */
    public StreamRequest createLiveStreamRequest(String assetKey, String apiKey, String networkCode) {
        return new StreamRequest(assetKey);
    }
}
