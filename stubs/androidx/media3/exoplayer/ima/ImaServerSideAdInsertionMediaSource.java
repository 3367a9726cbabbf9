package androidx.media3.exoplayer.ima;

import androidx.media3.common.MediaItem;

/** Stand-in for media3's IMA server-side ad insertion source (androidx.media3:media3-exoplayer-ima, not served): its stream listener type. */
public final class ImaServerSideAdInsertionMediaSource {
    private ImaServerSideAdInsertionMediaSource() {}

    public interface StreamEventListener {
        void onStreamIdChanged(MediaItem mediaItem, String streamId);
    }
}
