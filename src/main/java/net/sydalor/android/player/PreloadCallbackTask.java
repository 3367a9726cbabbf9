/*
 * Runnable that reacts to a LoadAttempt on an f_2. It acts only while that attempt is still the
 * one stored in the f_2's field i, so callbacks from attempts that have since been replaced do
 * nothing. Kind 0 passes a follow-up task built with kind 8 to c. Any other kind clears i and, if
 * the attempt ended with an IOException and was not canceled, passes a PreloadErrorTask to c.
 */
package net.sydalor.android.player;

import androidx.media3.exoplayer.source.preload.f_2;

import java.io.IOException;

public final class PreloadCallbackTask implements Runnable {
    public final int kind;
    public final f_2 source;
    public final LoadAttempt task;

    public PreloadCallbackTask(f_2 source, LoadAttempt task, int kind) {
        this.kind = kind;
        this.source = source;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                f_2 preCacher = this.source;
                LoadAttempt loadAttempt = this.task;
                if (loadAttempt == preCacher.i) {
                    preCacher.c(new com.pubmatic.sdk.common.cache.a_2(8, preCacher, loadAttempt));
                    return;
                }
                return;
            default:
                f_2 finishedPreCacher = this.source;
                LoadAttempt finishedAttempt = this.task;
                if (finishedAttempt == finishedPreCacher.i) {
                    finishedPreCacher.i = null;
                    IOException error = finishedAttempt.error;
                    // A canceled attempt, or one that recorded no error, finishes silently; i has
                    // already been cleared at this point.
                    if (finishedAttempt.canceled || error == null) {
                        return;
                    }
                    finishedPreCacher.c(new PreloadErrorTask(finishedPreCacher, error, 1));
                    return;
                }
                return;
        }
    }
}
