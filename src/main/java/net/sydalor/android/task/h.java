/*
 * Packs many unrelated deferred actions into one Runnable: the constructor stores an int selector
 * and two untyped objects, and run() switches on the selector, casts both objects to the types
 * that branch expects and performs a single action, usually forwarding a value to a listener or
 * callback. Nothing is shared between branches except the two stored objects. Cases 0 and 1 chain,
 * because case 0 may start a thread that runs a new instance with selector 1 on the same objects.
 * Any selector outside 0 to 28, negative ones included, reaches the default branch, and a selector
 * paired with objects of the wrong types fails with a ClassCastException only when run() executes.
 */
package net.sydalor.android.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaRouter2;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.widget.ImageView;

import androidx.browser.auth.AuthTabCallback;
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.core.util.Consumer;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.WifiLockManager;
import androidx.media3.exoplayer.CodecParameters;
import androidx.media3.exoplayer.ExoPlayerImplInternal;
import androidx.media3.exoplayer.l;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.VideoSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteProviderService;
import androidx.room.TransactionExecutor;
import androidx.window.area.RearDisplaySessionImpl;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.embedding.ExtensionEmbeddingBackend;

import bo.app.q4;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.Callables;
import com.google.common.util.concurrent.s;
import com.google.firebase.messaging.ImageDownload;
import com.torneren.android.app.feed.views.utilitymap.carousel.CarouselHelper;
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem;

import io.reactivex.internal.functions.t;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerContext;

import net.sydalor.android.adapter.StateHandlerAdapter;
import net.sydalor.android.audio.AudioTrackHelper;
import net.sydalor.android.audio.TimedCallback;
import net.sydalor.android.position.PositionInfo;
import net.sydalor.android.request.MediaRequest;
import net.sydalor.android.source.Playback;
import net.sydalor.android.source.PlaybackTimeline;
import net.sydalor.android.source.Resolver;
import net.sydalor.android.source.WrappedPlayback;
import net.sydalor.android.timeline.ArrayTimeline;
import net.sydalor.android.timeline.PeriodHolder;
import net.sydalor.android.timeline.PlaybackInfo;
import net.sydalor.android.util.Constants;
import net.sydalor.android.util.ReleaseSignal;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on {@code target} and {@code payload}.
 */
public final class h implements Runnable {
    /**
     * Selects the branch of run(); it also fixes which runtime types target and payload must have.
     */
    public final int kind;
    /**
     * First operand; its required type depends on kind, and most branches cast it to the object
     * being called.
     */
    public final Object target;
	/**
	 * Second operand, usually the value handed to target; like target it is cast without any check
	 * in run().
	 */
	public final Object payload;

	/**
	 * Stores the three values and does no validation, so a bad kind or wrong operand types are
	 * only detected when run() executes.
	 */
	public h(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs the single action chosen by kind and returns; every branch finishes within this call
     * except case 0, which may hand its work to a new thread.
     */
    @Override
    public final void run() {
        int i = this.kind;
        // Defaults for the default branch: j holds the time-unset sentinel (Long.MIN_VALUE + 1)
        // and z starts true; only that branch changes them before the final call.
        long j = -9223372036854775807L;
        boolean z = true;
        switch (i) {
            case 0:
                WifiLockManager manager = (WifiLockManager) this.target;
                AtomicBoolean callback = (AtomicBoolean) this.payload;
                t wifiLockHolder = manager.a;
                // The flag is checked before starting a thread, so no thread is created when it is
                // already false.
                if (callback.get()) {
                    // The follow-up work runs on a separate named thread as a case-1 instance that
                    // shares the same holder and flag object.
                    Thread thread = new Thread(new h(1, wifiLockHolder, callback), "ExoPlayer:WifiLockManager");
                    thread.start();
                    return;
                }
                return;
            case 1:
                t acquire = (t) this.target;
                AtomicBoolean acquire2 = (AtomicBoolean) this.payload;
                // The flag is checked again under the holder's lock because it may have changed
                // after case 0 tested it on the other thread.
                synchronized (acquire) {
                    if (!acquire2.get()) {
                        return;
                    }
                    // Only a non-null lock is released; the branch simply returns when the field
                    // is null.
                    WifiManager.WifiLock lock = (WifiManager.WifiLock) acquire.d;
                    if (lock != null) {
                        lock.release();
                        return;
                    }
                    return;
                }
            case 2:
                WindowAreaControllerImpl.RearDisplaySessionConsumer rearDisplaySessionConsumer = (WindowAreaControllerImpl.RearDisplaySessionConsumer) this.target;
                RearDisplaySessionImpl rearDisplaySessionImpl = (RearDisplaySessionImpl) this.payload;
                rearDisplaySessionConsumer.c.onSessionStarted(rearDisplaySessionImpl);
                return;
            case 3:
                q4.a((Bitmap) this.target, (ImageView) this.payload);
                return;
            case 4:
                TimedCallback.CallbackHolder holder = (TimedCallback.CallbackHolder) this.target;
                String message = (String) this.payload;
                TimedCallback owner = holder.owner;
                int sdkInt = Constants.SDK_INT;
                owner.dispatch(message);
                return;
            case 5:
                AudioTrackHelper.release((AudioTrack) this.target, (ReleaseSignal) this.payload);
                return;
            case 6:
                PlayerView.a((PlayerView) this.target, (Bitmap) this.payload);
                return;
            case 7:
                Runnable runnable = (Runnable) this.target;
                TransactionExecutor transactionExecutor = (TransactionExecutor) this.payload;
                // The finally block makes scheduleNext run even if the task throws, so one failing
                // task does not stop the following ones from being scheduled.
                try {
                    runnable.run();
                    return;
                } finally {
                    transactionExecutor.scheduleNext();
                }
            case 8:
                Playback playback = (Playback) this.target;
                PositionInfo position = (PositionInfo) this.payload;
                PositionInfo positionInfo2;
                // While a seek is pending the incoming position is not stored; an Unset position
                // with the sentinel duration and zero is stored instead, but positionUs below
                // still takes the incoming duration.
                if (playback.pendingSeek == null) {
                    positionInfo2 = position;
                } else {
                    positionInfo2 = new PositionInfo.Unset(-9223372036854775807L, 0L);
                }
                playback.position = positionInfo2;
                playback.positionUs = position.getDurationUs();
                // The duration counts as unset only when no seek is in progress and the reported
                // duration equals the sentinel; state then becomes 7, otherwise 1.
                boolean durationUnset = !playback.seeking && position.getDurationUs() == -9223372036854775807L;
                playback.durationUnset = durationUnset;
                playback.state = durationUnset ? 7 : 1;
                Playback.Listener playbackListener = playback.listener;
                long durationUs = playback.positionUs;
                boolean finalPosition = position.isFinal();
                boolean unset = playback.durationUnset;
                Resolver resolver = (Resolver) playbackListener;
                // A sentinel duration does not overwrite what the resolver already has; for
                // example, a stored 30,000,000 us stays 30,000,000 when the sentinel arrives.
                if (durationUs == -9223372036854775807L) {
                    durationUs = resolver.durationUs;
                }
                // A new timeline is built and sent only when the resolver is still a placeholder
                // or one of its three values changed, which avoids refreshing with identical data.
                if (resolver.placeholder || resolver.durationUs != durationUs || resolver.isFinal != finalPosition || resolver.durationUnset != unset) {
                    resolver.durationUs = durationUs;
                    resolver.isFinal = finalPosition;
                    resolver.durationUnset = unset;
                    // The placeholder flag is cleared before the timeline is built, so it is never wrapped here.
                    resolver.placeholder = false;
                    PlaybackTimeline playbackTimeline = new PlaybackTimeline(resolver.durationUs, resolver.durationUs, resolver.isFinal, resolver.durationUnset, resolver.mediaItem);
                    resolver.refresh(resolver.placeholder ? new WrappedPlayback(playbackTimeline) : playbackTimeline);
                }
                // Queued events are flushed only if the playback has not been released.
                if (!playback.released) {
                    playback.flushEvents();
                    return;
                }
                return;
            case 9:
                androidx.media3.exoplayer.video.a_2 videoComponent = (androidx.media3.exoplayer.video.a_2) this.target;
                VideoSize size = (VideoSize) this.payload;
                videoComponent.b.h.onVideoSizeChanged(size);
                return;
            case 10:
                VideoSink.Listener listener = (VideoSink.Listener) this.target;
                VideoSize videoSize = (VideoSize) this.payload;
                listener.onVideoSizeChanged(videoSize);
                return;
            case 11:
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) this.target;
                String str = (String) this.payload;
                Util.castNonNull(eventDispatcher.b).onVideoDecoderReleased(str);
                return;
            case 12:
                VideoRendererEventListener.EventDispatcher eventDispatcher3 = (VideoRendererEventListener.EventDispatcher) this.target;
                VideoSize videoSize2 = (VideoSize) this.payload;
                Util.castNonNull(eventDispatcher3.b).onVideoSizeChanged(videoSize2);
                return;
            case 13:
                VideoRendererEventListener.EventDispatcher eventDispatcher5 = (VideoRendererEventListener.EventDispatcher) this.target;
                Exception exc = (Exception) this.payload;
                Util.castNonNull(eventDispatcher5.b).onVideoCodecError(exc);
                return;
            case 14:
                VideoRendererEventListener.EventDispatcher eventDispatcher7 = (VideoRendererEventListener.EventDispatcher) this.target;
                CodecParameters codecParameters = (CodecParameters) this.payload;
                Util.castNonNull(eventDispatcher7.b).onVideoCodecParametersChanged(codecParameters);
                return;
            case 15:
                ExtensionEmbeddingBackend.SplitListenerWrapper wrapper = (ExtensionEmbeddingBackend.SplitListenerWrapper) this.target;
                wrapper.c.accept((ArrayList) this.payload);
                return;
            case 16:
                int handlerFlag = HandlerContext.f;
                ((CancellableContinuation) this.target).resumeUndispatched((HandlerContext) this.payload, Unit.INSTANCE);
                return;
            case 17:
                SphericalGLSurfaceView view = (SphericalGLSurfaceView) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.payload;
                // The old texture and surface are saved so they can be released after the
                // replacement has been installed.
                SurfaceTexture oldSurfaceTexture = view.h;
                Surface oldSurface = view.i;
                Surface surface = new Surface(surfaceTexture);
                view.h = surfaceTexture;
                view.i = surface;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during the callbacks do not cause a ConcurrentModificationException.
                Iterator<SphericalGLSurfaceView.VideoSurfaceListener> it = ((CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) view.b).iterator();
                while (it.hasNext()) {
                    it.next().onVideoSurfaceCreated(surface);
                }
                // The old texture and surface are released only after every listener has received
                // the new surface.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 18:
                androidx.mediarouter.media.v clientRecord = (androidx.mediarouter.media.v) this.target;
                String routeId = (String) this.payload;
                // remove returns non-null only when routeId was present, so an unknown id causes
                // no message to the client.
                if (clientRecord.l.remove(routeId) != null) {
                    MediaRouteProviderDescriptor build = clientRecord.m.a.getMediaRouteProvider().getDescriptor();
                    // With a null descriptor nothing is sent, even though the route entry has
                    // already been removed.
                    if (build != null) {
                        MediaRouteProviderService.d(clientRecord.b, 5, 0, 0, clientRecord.a(build), (Bundle) null);
                        return;
                    }
                    return;
                }
                return;
            case 19:
                ((Consumer) this.target).accept((ArrayList) this.payload);
                return;
            case 20:
                ImageDownload imageDownload = (ImageDownload) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
                // A successful download completes the task with its result, and any Exception it
                // throws completes the task as failed, so the task never stays pending after this
                // branch.
                try {
                    taskCompletionSource.setResult(imageDownload.blockingDownload());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 21:
                ((CarouselHelper) this.target).selectItem((UtilityMapItem) this.payload);
                return;
            case 22:
                ((AuthTabCallback) this.target).onWarmupCompleted((Bundle) this.payload);
                return;
            case 23:
                net.sydalor.android.scheduler.RequestScheduler.RequestTask requestTask = (net.sydalor.android.scheduler.RequestScheduler.RequestTask) this.target;
                MediaRequest request = (MediaRequest) this.payload;
                net.sydalor.android.scheduler.RequestScheduler requestScheduler = requestTask.scheduler;
                // The request starts only while activeCount is non-zero and the task has not been
                // canceled; otherwise the branch returns without starting or queueing anything.
                if (requestScheduler.activeCount != 0 && !requestTask.canceled) {
                    Looper looper = requestScheduler.looper;
                    // getClass() acts as a null check, throwing NullPointerException if the
                    // scheduler has no looper before start is called.
                    looper.getClass();
                    requestTask.job = requestScheduler.start(looper, requestTask.requestId, request, false);
                    // The task joins pending only after its job has been assigned.
                    requestTask.scheduler.pending.add(requestTask);
                    return;
                }
                return;
            case 24:
                ((s) this.target).j((ImmutableCollection) this.payload);
                return;
            case 25:
                Supplier supplier = (Supplier) this.target;
                Runnable runnable2 = (Runnable) this.payload;
                // The current name is captured first so it can be restored afterwards on the same
                // thread.
                Thread currentThread = Thread.currentThread();
                String name = currentThread.getName();
                boolean changeThreadName = Callables.b((String) supplier.get(), currentThread);
                try {
                    runnable2.run();
                    return;
                } finally {
                    // The saved name is passed back only when the first call returned true, and
                    // the finally block does this even if the runnable throws.
                    if (changeThreadName) {
                        Callables.b(name, currentThread);
                    }
                }
            case 26:
                TrustedWebActivityServiceConnectionPool pool = (TrustedWebActivityServiceConnectionPool) this.target;
                Uri uri = (Uri) this.payload;
                pool.b.remove(uri);
                return;
            case 27:
                androidx.media3.exoplayer.d_2 deviceMonitor = (androidx.media3.exoplayer.d_2) this.target;
                Context context = (Context) this.payload;
                // Fails fast with NullPointerException when the monitor's c field is null, before
                // any system service is touched.
                Preconditions.checkNotNull(deviceMonitor.c);
                // Only Wear devices continue past this check; on other devices, or when the audio
                // service is missing, nothing is registered and no state is published.
                if (Util.isWear(context)) {
                    AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                    if (audioManager != null) {
                        deviceMonitor.a = audioManager;
                        androidx.media3.exoplayer.c_2 deviceCallback = new androidx.media3.exoplayer.c_2(deviceMonitor);
                        deviceMonitor.b = deviceCallback;
                        // The callback handler uses the calling thread's looper, and checkNotNull
                        // throws if that thread has none.
                        audioManager.registerAudioDeviceCallback(deviceCallback, new Handler((Looper) Preconditions.checkNotNull(Looper.myLooper())));
                        // After the callback is registered, the current state is published once so
                        // observers do not have to wait for the first device change.
                        deviceMonitor.c.setStateInBackground(deviceMonitor.a());
                        return;
                    }
                    return;
                }
                return;
            case 28:
                androidx.media3.exoplayer.g routeMonitor = (androidx.media3.exoplayer.g) this.target;
                Context context2 = (Context) this.payload;
                // Checked first, because the adapter and the final setStateInBackground call both
                // use this field.
                Preconditions.checkNotNull(routeMonitor.d);
                routeMonitor.a = MediaRouter2.getInstance(context2);
                routeMonitor.b = new androidx.media3.exoplayer.e_2();
                // One adapter object is registered for both route callbacks and controller
                // callbacks.
                StateHandlerAdapter adapter = new StateHandlerAdapter(routeMonitor.d, 6);
                routeMonitor.a.registerRouteCallback(adapter, routeMonitor.b, androidx.media3.exoplayer.g.e);
                androidx.media3.exoplayer.f_2 controllerCallback = new androidx.media3.exoplayer.f_2(routeMonitor);
                routeMonitor.c = controllerCallback;
                routeMonitor.a.registerControllerCallback(adapter, controllerCallback);
                // Publishes an initial state computed from the router right after both
                // registrations.
                routeMonitor.d.setStateInBackground(androidx.media3.exoplayer.g.a(routeMonitor.a));
                return;
            default:
                l player = (l) this.target;
                ExoPlayerImplInternal.PlaybackInfoUpdate update = (ExoPlayerImplInternal.PlaybackInfoUpdate) this.payload;
                // K goes down by the acknowledged count, and the update is applied only when it
                // reaches zero; for example K=3 with 2 acks leaves 1 and returns, and a later
                // update with 1 ack brings it to 0 and applies.
                player.K -= update.operationAcks;
                // The discontinuity reason and M are only ever set here and are kept across
                // updates, so a reason reported by an earlier deferred update still applies when
                // the count finally reaches zero.
                if (update.positionDiscontinuity) {
                    player.L = update.discontinuityReason;
                    player.M = true;
                }
                if (player.K == 0) {
                    Timeline timeline = update.playbackInfo.timeline;
                    int i3 = -1;
                    // When the current timeline has content but the new one is empty, F0 is reset
                    // to -1 and G0 to 0.
                    if (!player.E0.timeline.isEmpty() && timeline.isEmpty()) {
                        player.F0 = -1;
                        player.G0 = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline must be an ArrayTimeline, otherwise the cast
                        // throws; checkState then throws IllegalStateException unless its
                        // sub-timeline count matches o_2's size.
                        List timelines = Arrays.asList(((ArrayTimeline) timeline).timelines);
                        Preconditions.checkState(timelines.size() == player.o_2.size());
                        // Copies each sub-timeline into the holder at the same index, so the two
                        // lists must stay in matching order.
                        for (int i2 = 0; i2 < timelines.size(); i2++) {
                            ((PeriodHolder) player.o_2.get(i2)).timeline = (Timeline) timelines.get(i2);
                        }
                    }
                    if (player.M) {
                        // z is cleared when both timelines are empty, or when the period id and
                        // position are unchanged, so a reported discontinuity that moved nothing
                        // is passed on as false.
                        boolean bothEmpty = update.playbackInfo.timeline.isEmpty() && player.E0.timeline.isEmpty();
                        MediaSource.MediaPeriodId updatedPeriodId = update.playbackInfo.periodId;
                        MediaSource.MediaPeriodId currentPeriodId = player.E0.periodId;
                        boolean samePosition = updatedPeriodId.equals(currentPeriodId) && update.playbackInfo.positionUs == player.E0.currentPositionUs;
                        if (bothEmpty || samePosition) {
                            z = false;
                        }
                        if (z) {
                            // i3 stays -1 unless a changed discontinuity is reported, in which
                            // case it takes the current media item index.
                            i3 = player.getCurrentMediaItemIndex();
                            // For a content period the window position is the period's offset in
                            // its window plus the period position; for example 5,000,000 +
                            // 2,000,000 gives 7,000,000 us, while ads and empty timelines use
                            // positionUs unchanged.
                            if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                PlaybackInfo playbackInfo = update.playbackInfo;
                                MediaSource.MediaPeriodId id = playbackInfo.periodId;
                                long positionUs = playbackInfo.positionUs;
                                Object obj = id.periodUid;
                                Timeline.Period period = player.n_2;
                                timeline.getPeriodByUid(obj, period);
                                j = period.getPositionInWindowUs() + positionUs;
                            } else {
                                j = update.playbackInfo.positionUs;
                            }
                        }
                    } else {
                        // Without a reported discontinuity no position or item index is passed on:
                        // j stays the sentinel and i3 stays -1.
                        j = -9223372036854775807L;
                        z = false;
                    }
                    // M is cleared before calling A so the next update starts without a
                    // discontinuity unless it reports one itself.
                    player.M = false;
                    player.A(update.playbackInfo, 1, z, player.L, j, i3, false);
                    return;
                }
                return;
        }
    }
}
