package com.google.ads.interactivemedia.v3.api.player;

import java.util.HashMap;
import java.util.List;

/** Stand-in for the IMA SDK's VideoStreamPlayer (com.google.ads.interactivemedia.v3, not served): the app's player for a DAI stream. */
public interface VideoStreamPlayer {
    void loadUrl(String url, List<HashMap<String, String>> subtitles);

    void addCallback(VideoStreamPlayerCallback callback);

    void removeCallback(VideoStreamPlayerCallback callback);

    void onAdBreakStarted();

    void onAdBreakEnded();

    void onAdPeriodStarted();

    void onAdPeriodEnded();

    void pause();

    void resume();

    void seek(long timeMs);

    VideoProgressUpdate getContentProgress();

    int getVolume();

    interface VideoStreamPlayerCallback {
        void onUserTextReceived(String userText);
    }
}
