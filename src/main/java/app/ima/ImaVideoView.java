/*
 * A VideoView used as the IMA ad player surface. It turns its own playback events (start, pause,
 * resume, completion, error) into VideoAdPlayerCallback calls on the container view held through a
 * weak delegate, passing the first ad media info. The internal listeners are installed once from
 * the constructor, and the completion and error listeners cannot be replaced. The prepared
 * listener builds the VolumeController that volume changes go through, and volume requests made
 * before preparation are retried on the main thread.
 */
package app.ima;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import selvito.internal.LogConfig;
import selvito.internal.LogLevel;
import selvito.internal.LogOutput;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImaVideoView extends VideoView {
    /**
     * Null until the media player is prepared; handlePrepared sets it, and setVolume waits for it.
     */
    public VolumeController volumeController;
    /**
     * Weak so this view does not keep the container alive; get() returns null before a delegate is
     * set or after it is collected, and every event method then does nothing.
     */
    public WeakReference delegate;

    public final void setupListeners() {
        setAlpha(0.0F);
        // These calls go to super because this class's own overrides throw, which makes this the
        // only way the completion and error handlers get installed.
        super.setOnCompletionListener(mediaPlayer -> handleCompletion(this, mediaPlayer));
        super.setOnErrorListener((mediaPlayer, what, extra) -> handleError(this, mediaPlayer, what, extra));
        // This setter is not overridden, so outside code can still replace this listener, which
        // would leave volumeController unset and volume requests retrying.
        setOnPreparedListener(mediaPlayer -> handlePrepared(this, mediaPlayer));
    }

    /**
     * Returns the music stream volume as a truncated whole percentage of its maximum: current 7 of
     * max 15 gives 7 / 15 * 100 = 46.67, returned as 46. Returns 0 when the audio service is
     * unavailable or the maximum is not positive, which avoids dividing by zero.
     */
    public final int getVolume() {
        Object systemService = this.getContext().getSystemService(Context.AUDIO_SERVICE);
        AudioManager audioManager = (systemService instanceof AudioManager) ? (AudioManager) systemService : null;
        if (audioManager!=null) {
            double currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            double maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            return (maxVolume <= 0.0D) ? 0 : (int)(currentVolume / maxVolume * 100.0F);
        } else {
            return 0;
        }
    }

    /**
     * Passes the level straight to the VolumeController once the player is prepared; otherwise
     * schedules applyVolume 200 ms later, which calls back here, so the request is reposted every
     * 200 ms until preparation.
     */
    public final void setVolume(float volume) {
        VolumeController volumeController = this.volumeController;
        if (volumeController != null) {
            volumeController.invoke(volume);
        } else {
            // The player is not prepared yet, so retry shortly
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> applyVolume(this, volume), 200L);
        }
    }

    public ImaVideoView(Context context) {
        super(context);
        // An empty reference, so get() returns null and events are ignored until setDelegate is
        // called.
        delegate = new WeakReference((AdDelegate)null);
        this.setupListeners();
    }
    @NotNull
    public final WeakReference<AdDelegate> getDelegate() {
        return this.delegate;
    }

    public final void setDelegate(@NotNull WeakReference<AdDelegate> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setOnErrorListener(@Nullable MediaPlayer.OnErrorListener listener) {
        // Both setters throw so the handlers installed by setupListeners cannot be swapped out.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setOnCompletionListener(@Nullable MediaPlayer.OnCompletionListener listener) {
        throw new UnsupportedOperationException();
    }


    /**
     * Resets the player and re-attaches this view's surface holder so it can be prepared again.
     * With a container, it reports onEnded while an ad is playing and onContentComplete otherwise;
     * the content branch has no try, so an exception from a callback leaves this method.
     */
    public static final void handleCompletion(ImaVideoView view, MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        mediaPlayer.setDisplay(view.getHolder());
        ImaAdContainerView adDelegate = (ImaAdContainerView)view.delegate.get();
        if (adDelegate != null) {
            if (adDelegate.isAdPlaying()) {
                Iterator it = adDelegate.callbacks.iterator();
                while (it.hasNext()){
                    VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)it.next();
                    try {
                        callback.onEnded((AdMediaInfo) CollectionsKt.first(adDelegate.adMediaInfos));
                    }catch (Exception e){
                        LogLevel level = LogLevel.ERROR;
                        String message = "IMA with no AdMediaInfo: "+e.getMessage();
                        if (LogConfig.enabled) {
                            LogOutput.error(level, ' ', message, "IMAPlayerContainer");
                        }
                    }
                }
            }
            else {
                Iterator it = adDelegate.callbacks.iterator();
                while (it.hasNext()){
                    VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)it.next();
                    callback.onContentComplete();
                }
            }
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener, whether or not anything was reported. onError is sent to each callback
     * only while an ad is playing.
     */
    public static final boolean handleError(ImaVideoView view, MediaPlayer mediaPlayer, int what, int extra) {
        // Errors with what == -38 are not reported
        if (what != -38) {
            ImaAdContainerView adContainerView = (ImaAdContainerView)view.delegate.get();
            if (adContainerView != null) {
                if (adContainerView.isAdPlaying()) {

                    Iterator it = adContainerView.callbacks.iterator();
                    while (it.hasNext()){
                        VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)it.next();
                        try {
                            callback.onError((AdMediaInfo) CollectionsKt.first(adContainerView.adMediaInfos));
                        }catch (Exception e){
                            LogLevel level = LogLevel.ERROR;
                            String message = "IMA with no AdMediaInfo: "+e.getMessage();
                            if (LogConfig.enabled) {
                                LogOutput.error(level, ' ', message, "IMAPlayerContainer");
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    public static final void handlePrepared(ImaVideoView view, MediaPlayer mp) {
        // Playback begins muted; the level changes only when setVolume reaches the controller.
        mp.setVolume(0.0F, 0.0F);
        mp.setOnInfoListener(new ImaInfoListener(view));
        // Once this is set, any pending setVolume retry applies the level on its next run and
        // stops reposting.
        view.volumeController = new VolumeController(mp);
    }

    /**
     * Runs on the main looper from the delayed post; with no controller yet it re-enters
     * setVolume, which posts another retry.
     */
    public static final void applyVolume(ImaVideoView view, float volume) {
        VolumeController controller = view.volumeController;
        if (controller == null) {
            view.setVolume(volume);
        } else {
            controller.invoke(volume);
        }

    }

    /**
     * Starts playback, then reports onPlay to each callback only while the container says an ad is
     * playing; a missing or empty ad media list is logged once per callback.
     */
    @Override
    public final void start() {
        super.start();
        ImaAdContainerView adDelegate = (ImaAdContainerView)this.delegate.get();
        if (adDelegate != null) {
            if (adDelegate.isAdPlaying()) {

                Iterator it = adDelegate.callbacks.iterator();
                while (it.hasNext()){
                    VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)it.next();
                    try {
                        callback.onPlay((AdMediaInfo) CollectionsKt.first(adDelegate.adMediaInfos));
                    }catch (Exception e){
                        LogLevel level = LogLevel.ERROR;
                        String message = "IMA with no AdMediaInfo: "+e.getMessage();
                        if (LogConfig.enabled) {
                            LogOutput.error(level, ' ', message, "IMAPlayerContainer");
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void pause() {
        // Reports onPause after pausing, under the same container and ad-playing checks as start.
        super.pause();
        ImaAdContainerView adDelegate = (ImaAdContainerView)this.delegate.get();
        if (adDelegate != null) {
            if (adDelegate.isAdPlaying()) {

                Iterator it = adDelegate.callbacks.iterator();
                while (it.hasNext()){
                    VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)it.next();
                    try {
                        callback.onPause((AdMediaInfo) CollectionsKt.first(adDelegate.adMediaInfos));
                    }catch (Exception e){
                        LogLevel level = LogLevel.ERROR;
                        String message = "IMA with no AdMediaInfo: "+e.getMessage();
                        if (LogConfig.enabled) {
                            LogOutput.error(level, ' ', message, "IMAPlayerContainer");
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void resume() {
        // Resumes through super.start rather than this class's start, so only onResume is
        // reported, not onPlay.
        super.start();
        ImaAdContainerView adDelegate = (ImaAdContainerView)this.delegate.get();
        if (adDelegate != null) {
            if (adDelegate.isAdPlaying()) {

                Iterator it = adDelegate.callbacks.iterator();
                while (it.hasNext()){
                    VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)it.next();
                    try {
                        callback.onResume((AdMediaInfo) CollectionsKt.first(adDelegate.adMediaInfos));
                    }catch (Exception e){
                        LogLevel level = LogLevel.ERROR;
                        String message = "IMA with no AdMediaInfo: "+e.getMessage();
                        if (LogConfig.enabled) {
                            LogOutput.error(level, ' ', message, "IMAPlayerContainer");
                        }
                    }
                }
            }
        }
    }
}
