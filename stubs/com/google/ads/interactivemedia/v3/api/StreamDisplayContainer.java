package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

/** Stand-in for the IMA SDK's StreamDisplayContainer (com.google.ads.interactivemedia.v3, not served): where a DAI stream plays. */
public final class StreamDisplayContainer {
    private final ViewGroup adContainer;
    private final VideoStreamPlayer player;

    StreamDisplayContainer(ViewGroup adContainer, VideoStreamPlayer player) {
        this.adContainer = adContainer;
        this.player = player;
    }

    public ViewGroup getAdContainer() { return adContainer; }

    public VideoStreamPlayer getVideoStreamPlayer() { return player; }
}
