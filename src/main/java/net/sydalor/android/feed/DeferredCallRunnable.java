/*
 * Runs one deferred call that takes a single int argument against a stored target, where the
 * variant picks both the target's expected type and the call made on it. The variant and target
 * type must match, or run() throws ClassCastException. Most variants forward the int unchanged.
 * Variant 4 instead reads it as an audio focus change and updates an AudioFocusManager's state and
 * its dispatcher. Variant 7 sets up stream-volume monitoring before publishing a state derived
 * from the int.
 */
package net.sydalor.android.feed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.common.base.Preconditions;
import com.torneren.android.app.feed.FeedListAdapter;

import net.sydalor.android.audio.AudioFocusManager;
import net.sydalor.android.audio.Dispatcher;
import net.sydalor.android.flush.FlushListenerHolder;
import net.sydalor.android.flush.FlushTarget;
import net.sydalor.android.logging.Logger2;
import net.sydalor.android.media.FocusRequest;
import net.sydalor.android.playback.BackgroundRunner;
import net.sydalor.android.receivers.DispatchingReceiver;

public final class DeferredCallRunnable implements Runnable {
    public final int variant;
    public final int arg;
    public final Object target;

    /**
     * The int argument comes second and the variant last, so swapping them silently selects a
     * different call with a different target type.
     */
    public DeferredCallRunnable(Object obj, int i, int i2) {
        this.variant = i2;
        this.target = obj;
        this.arg = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                ((FeedListAdapter) this.target).notifyItemChanged(this.arg);
                return;
            case 1:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(this.arg);
                return;
            case 2:
                ContentCardAdapter contentCardAdapter = (ContentCardAdapter) this.target;
                ContentCardAdapter.f(this.arg, contentCardAdapter);
                return;
            case 3:
                FlushTarget flushTarget = (FlushTarget) this.target;
                int i2 = this.arg;
                FlushListenerHolder flushListenerHolder = flushTarget.holder;
                // With no holder attached, the flush completion is dropped without error.
                if (flushListenerHolder != null) {
                    flushListenerHolder.listener.onFlushComplete(i2);
                    return;
                }
                return;
            case 4:
                AudioFocusManager.AudioFocusChangeListener audioFocusChangeListener = (AudioFocusManager.AudioFocusChangeListener) this.target;
                int i3 = this.arg;
                AudioFocusManager audioFocusManager = audioFocusChangeListener.manager;
                // -3 and -2 are AudioManager's transient focus losses, with and without ducking.
                // For -3, state 3 is set and the dispatcher is left alone unless a focus request
                // of type 1 exists. -2, or -3 with such a request, falls through to the block
                // below, which tells the dispatcher with 0 and sets state 2.
                if (i3 == -3 || i3 == -2) {
                    if (i3 != -2) {
                        FocusRequest focusRequest = audioFocusManager.focusRequest;
                        if (focusRequest == null || focusRequest.type != 1) {
                            audioFocusManager.setState(3);
                            return;
                        }
                    }
                    AudioFocusManager.AudioFocusCallback audioFocusCallback = audioFocusManager.callback;
                    if (audioFocusCallback != null) {
                        Dispatcher.AudioFocusDelegate audioFocusDelegate = (Dispatcher.AudioFocusDelegate) audioFocusCallback;
                        boolean isPlaying = audioFocusDelegate.dispatcher.isPlaying();
                        // The second value is 2 when playing and 1 when not; for example, a paused
                        // player receives applyState(0, 1, false).
                        audioFocusDelegate.dispatcher.applyState(0, isPlaying ? 2 : 1, isPlaying);
                    }
                    audioFocusManager.setState(2);
                    return;
                }
                // -1 is a permanent loss: the dispatcher is told with -1 and focus is abandoned
                // instead of a state being set.
                if (i3 == -1) {
                    AudioFocusManager.AudioFocusCallback audioFocusCallback2 = audioFocusManager.callback;
                    if (audioFocusCallback2 != null) {
                        Dispatcher.AudioFocusDelegate audioFocusDelegate2 = (Dispatcher.AudioFocusDelegate) audioFocusCallback2;
                        boolean isPlaying2 = audioFocusDelegate2.dispatcher.isPlaying();
                        audioFocusDelegate2.dispatcher.applyState(-1, isPlaying2 ? 2 : 1, isPlaying2);
                    }
                    audioFocusManager.abandonFocus();
                    return;
                }
                // 1 is a focus gain: state 1 is set before the dispatcher is told, and the second
                // value passed here is always 1 whether or not it is playing.
                if (i3 == 1) {
                    audioFocusManager.setState(1);
                    AudioFocusManager.AudioFocusCallback audioFocusCallback3 = audioFocusManager.callback;
                    if (audioFocusCallback3 != null) {
                        Dispatcher.AudioFocusDelegate audioFocusDelegate3 = (Dispatcher.AudioFocusDelegate) audioFocusCallback3;
                        boolean isPlaying3 = audioFocusDelegate3.dispatcher.isPlaying();
                        audioFocusDelegate3.dispatcher.applyState(1, 1, isPlaying3);
                        return;
                    }
                    return;
                }
                // Any other code only logs a warning; state and dispatcher stay as they were.
                audioFocusManager.getClass();
                Logger2.warn("AudioFocusManager", "Unknown focus change type: " + i3);
                return;
            case 5:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                int i4 = this.arg;
                View view = (View) sideSheetBehavior.r.get();
                if (view != null) {
                    sideSheetBehavior.c(view, i4, false);
                    return;
                }
                return;
            case 6:
                androidx.media3.exoplayer.n nVar = (androidx.media3.exoplayer.n) this.target;
                int i5 = this.arg;
                nVar.z.onDroppedSeeksWhileScrubbing(i5);
                return;
            case 7:
                BackgroundRunner backgroundRunner = (BackgroundRunner) this.target;
                int i6 = this.arg;
                Context context = backgroundRunner.context;
                // checkNotNull throws if the system returns no audio service, so the rest of this
                // case never runs without an AudioManager.
                backgroundRunner.audioManager = (AudioManager) Preconditions.checkNotNull((AudioManager) context.getSystemService("audio"));
                DispatchingReceiver dispatchingReceiver = new DispatchingReceiver(backgroundRunner, 13);
                IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
                // A failed registration is logged and leaves receiver unset, but execution
                // continues to the state update below.
                try {
                    context.registerReceiver(dispatchingReceiver, intentFilter);
                    backgroundRunner.receiver = dispatchingReceiver;
                } catch (RuntimeException e) {
                    Log.w("StreamVolumeManager", "Error registering stream volume receiver", e);
                }
                // Runs whether or not the receiver was registered, converting the int argument
                // through stateFor before handing it to the state listener.
                backgroundRunner.stateListener.setStateInBackground(backgroundRunner.stateFor(i6));
                return;
            default:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                int i7 = this.arg;
                Util.castNonNull(eventDispatcher.b).onAudioSessionIdChanged(i7);
                return;
        }
    }
}
