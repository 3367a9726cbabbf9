package com.google.android.gms.cast;

import org.json.JSONObject;

/** Stand-in for Google Cast's MediaInfo (play-services-cast, not served): what a cast item plays. */
public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private MediaMetadata metadata;

    private MediaInfo(String contentId) { this.contentId = contentId; }

    public String getContentId() { return contentId; }

    public MediaMetadata getMetadata() { return metadata; }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String contentId) { info = new MediaInfo(contentId); }

        /**
         * This builder ignores stream type, content type, VMAP request and custom data; the real
         * MediaInfo keeps each.
         */
        public Builder setStreamType(int streamType) { return this; }

        public Builder setContentType(String contentType) { return this; }

        public Builder setMetadata(MediaMetadata metadata) {
            info.metadata = metadata;
            return this;
        }

        public Builder setVmapAdsRequest(VastAdsRequest request) { return this; }

        public Builder setCustomData(JSONObject customData) { return this; }

        public MediaInfo build() { return info; }
    }
}
