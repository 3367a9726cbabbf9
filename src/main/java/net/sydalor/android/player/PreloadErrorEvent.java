/*
 * Listener event that delivers a stored PreloadException to each PreloadManagerListener through
 * onError. Every kind value takes the same path, so kind does not change what listeners receive.
 * Each listener passed to invoke must be a PreloadManagerListener, or the cast throws
 * ClassCastException.
 */
package net.sydalor.android.player;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;

public final class PreloadErrorEvent implements ListenerSet.Event {
    public final int kind;
    public final PreloadException error;

    public PreloadErrorEvent(PreloadException error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final void invoke(Object listener) {
        switch (kind) {
            case 0:
                ((PreloadManagerListener) listener).onError(error);
                break;
            default:
                ((PreloadManagerListener) listener).onError(error);
                break;
        }
    }
}
