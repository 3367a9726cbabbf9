/*
 * Runnable that carries a target object and a time value, with kind choosing what is done with
 * them. Kind 0 either reports a PreloadMediaSource as used by a player, if prepareSource was
 * already called on it, or starts preparing it for preload. Kind 1 passes the time to a
 * TimedCallback, and kind 2 reports an advancing audio position. Any other kind formats the time
 * into the error message of a TextInputLayout.
 */
package net.sydalor.android.player;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

import com.google.android.material.datepicker.f_2;
import com.google.android.material.textfield.TextInputLayout;

import net.sydalor.android.callback.TimedCallback;
import net.sydalor.android.time.TimeFormatter;
import net.sydalor.android.util.Constants;

public final class PreloadTask implements Runnable {
    public final int kind;
    public final long time;
    public final Object target;

    public PreloadTask(Object target, long time, int kind) {
        this.kind = kind;
        this.target = target;
        this.time = time;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        long time = this.time;
        Object target = this.target;
        switch (kind) {
            case 0:
                PreloadMediaSource preloadMediaSource = (PreloadMediaSource) target;
                preloadMediaSource.A = false;
                // If prepareSource has already been called, onUsedByPlayer is reported through l,
                // e() runs and B is set, and the preload preparation below is skipped.
                if (preloadMediaSource.prepareSourceCalled()) {
                    preloadMediaSource.l.onUsedByPlayer(preloadMediaSource);
                    preloadMediaSource.e();
                    preloadMediaSource.B = true;
                    return;
                }
                // The time is stored in w and the player ID is set to PlayerId.PRELOAD before
                // prepareSourceInternal runs, so both are in place when preparation starts.
                preloadMediaSource.t = true;
                preloadMediaSource.w = time;
                preloadMediaSource.setPlayerId(PlayerId.PRELOAD);
                preloadMediaSource.p.onPrepared(PlayerId.PRELOAD);
                preloadMediaSource.prepareSourceInternal(preloadMediaSource.n.getTransferListener());
                preloadMediaSource.c();
                return;
            case 1:
                TimedCallback callback = ((TimedCallback.Holder) target).callback;
                int value = Constants.VALUE;
                callback.call(time);
                return;
            case 2:
                // castNonNull only changes the static type, so if field b is null this call throws
                // NullPointerException.
                Util.castNonNull(((AudioRendererEventListener.EventDispatcher) target).b).onAudioPositionAdvancing(time);
                return;
            default:
                f_2 inputErrorTask = (f_2) target;
                TextInputLayout textInputLayout = inputErrorTask.b;
                String format = inputErrorTask.f;
                Object[] args = new Object[1];
                // Spaces in the formatted time become char 160, the no-break space, so the time is
                // not split across lines in the error text. String.format then fills format with
                // this single argument.
                args[0] = TimeFormatter.format(time).replace(' ', (char) 160);
                textInputLayout.setError(String.format(format, args));
                inputErrorTask.a();
                return;
        }
    }
}
