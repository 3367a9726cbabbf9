package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the IMA SDK's AdEvent (com.google.ads.interactivemedia.v3, not served). */
public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    /**
     * Only a subset of the real IMA SDK's event types.
     */
    enum AdEventType {
        AD_BREAK_FETCH_ERROR, AD_IMPRESSION, AD_PROGRESS, ALL_ADS_COMPLETED, CLICKED, COMPLETED,
        CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, FIRST_QUARTILE, ICON_TAPPED, LOADED, LOG,
        MIDPOINT, PAUSED, RESUMED, SKIPPABLE_STATE_CHANGED, SKIPPED, STARTED, THIRD_QUARTILE
    }
}
