/*
 * Starts a pre-cache range on a PreCacheHelper. It returns early when the f_2 already stored in
 * the helper's field g has the same start and end positions and is still active. Otherwise it
 * calls a(false) on any existing f_2 and stores a new one built from the helper and the two
 * positions.
 */
package net.sydalor.android.player;

import android.os.Looper;

import androidx.media3.exoplayer.source.preload.PreCacheHelper;
import androidx.media3.exoplayer.source.preload.f_2;

import com.google.common.base.Preconditions;

public final class PreCacheStartTask implements Runnable {
    public final PreCacheHelper helper;
    public final long startPosition;
    public final long endPosition;

    public PreCacheStartTask(PreCacheHelper helper, long startPosition, long endPosition) {
        this.helper = helper;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    @Override
    public final void run() {
        PreCacheHelper helper = this.helper;
        long startPosition = this.startPosition;
        long endPosition = this.endPosition;
        f_2 audioPreloadTask = helper.g;
        if (audioPreloadTask != null) {
            Looper looper = Looper.myLooper();
            // run must execute on the looper returned by k.e.getLooper(). On any other thread it
            // throws IllegalStateException before any state is read.
            Preconditions.checkState(looper == audioPreloadTask.k.e.getLooper());
            boolean unchanged;
            // The fields below are read while holding the lock object a, so the comparison sees
            // one consistent snapshot.
            synchronized (audioPreloadTask.a) {
                // The existing entry is kept only if j is false, b and c equal the requested
                // positions, and either f is true or its LoadAttempt i exists and is not canceled.
                // For example, requesting 0 to 5000 again while i is live returns early, while
                // requesting 0 to 6000 replaces the entry.
                if (!audioPreloadTask.j && startPosition == audioPreloadTask.b && endPosition == audioPreloadTask.c) {
                    if (audioPreloadTask.f) {
                        unchanged = true;
                    } else {
                        LoadAttempt task = audioPreloadTask.i;
                        unchanged = (task == null || task.canceled) ? false : true;
                    }
                } else {
                    unchanged = false;
                }
            }
            if (unchanged) return;
        }
        // g is read again here because this point is also reached when the early check above did
        // not run because g was null.
        f_2 existingPreloadTask = helper.g;
        if (existingPreloadTask != null) {existingPreloadTask.a(false);}
        helper.g = new f_2(helper, startPosition, endPosition);
    }
}
