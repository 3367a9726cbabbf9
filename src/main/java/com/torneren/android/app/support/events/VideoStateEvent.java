/*
 * A holder that cannot be instantiated and groups three events. The begin and end events record
 * whether the item is an ad; the playlist end event carries nothing.
 */
package com.torneren.android.app.support.events;

/**
 * Events the video players post about playback.
 */
public final class VideoStateEvent {
    /**
     * Private, so only the nested classes are ever created.
     */
    private VideoStateEvent() {
    }

    public static final class OnVideoBeginEvent {
        private final boolean isAd;

        public OnVideoBeginEvent(boolean isAd) {
            this.isAd = isAd;
        }

        public boolean isAd() {
            return isAd;
        }
    }

    public static final class OnVideoEndedEvent {
        private final boolean isAd;

        public OnVideoEndedEvent(boolean isAd) {
            this.isAd = isAd;
        }

        public boolean isAd() {
            return isAd;
        }
    }

    public static final class OnPlaylistEndedEvent {
    }
}
