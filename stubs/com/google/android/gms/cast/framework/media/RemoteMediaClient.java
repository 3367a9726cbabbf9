package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

/** Stand-in for Google Cast's RemoteMediaClient (play-services-cast-framework, not served): what a receiver plays. */
public abstract class RemoteMediaClient {
    public abstract boolean hasMediaSession();

    public abstract MediaInfo getMediaInfo();

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }
}
