/*
 * Predicate that tests whether a value equals the DefaultPreloadManager.PreloadStatus fixed at
 * construction. Every kind, including any value outside 0 to 5, runs the same equals comparison,
 * so kind never affects the result.
 */
package net.sydalor.android.player;

import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Predicate;

public final class PreloadStatusMatcher implements Predicate {
    public final int kind;
    public final DefaultPreloadManager.PreloadStatus status;

    public PreloadStatusMatcher(DefaultPreloadManager.PreloadStatus status, int kind) {
        this.kind = kind;
        this.status = status;
    }

    @Override
    public final boolean apply(Object value) {
        switch (this.kind) {
            case 0:
                // The comparison uses the value's own equals method, so a null value throws
                // NullPointerException instead of returning false.
                return ((DefaultPreloadManager.PreloadStatus)value).equals(this.status);
            case 1:
                return ((DefaultPreloadManager.PreloadStatus)value).equals(this.status);
            case 2:
                return ((DefaultPreloadManager.PreloadStatus)value).equals(this.status);
            case 3:
                return ((DefaultPreloadManager.PreloadStatus)value).equals(this.status);
            case 4:
                return ((DefaultPreloadManager.PreloadStatus)value).equals(this.status);
            case 5:
                return ((DefaultPreloadManager.PreloadStatus)value).equals(this.status);
            default:
                return ((DefaultPreloadManager.PreloadStatus)value).equals(this.status);
        }
    }
}
