package com.google.ads.interactivemedia.v3.api.player;

/** Stand-in for the IMA SDK's VideoAdPlayer (com.google.ads.interactivemedia.v3, not served): the app's player for client-side ads. */
public interface VideoAdPlayer extends AdProgressProvider {
    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo);

    void playAd(AdMediaInfo adMediaInfo);

    void pauseAd(AdMediaInfo adMediaInfo);

    void stopAd(AdMediaInfo adMediaInfo);

    void release();

    int getVolume();

    /**
     * Lacks the real callback's onBuffering, onLoaded and onVolumeChanged, so players calling them
     * won't compile here.
     */
    interface VideoAdPlayerCallback {
        void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate update);

        void onContentComplete();

        void onEnded(AdMediaInfo adMediaInfo);

        void onError(AdMediaInfo adMediaInfo);

        void onPause(AdMediaInfo adMediaInfo);

        void onPlay(AdMediaInfo adMediaInfo);

        void onResume(AdMediaInfo adMediaInfo);
    }
}
