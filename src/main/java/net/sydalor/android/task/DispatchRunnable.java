/*
 * Runnable that carries many unrelated deferred actions: the int kind picks one branch of run,
 * which casts the stored target to the type that branch expects and performs one short action on
 * it. The actions include delivering a network type, ending window-area sessions, driving one
 * animation frame, releasing a video surface, writing a queue to preferences and running a service
 * lifecycle. Each instance holds exactly one target and one kind, both fixed at construction, and
 * branches share no state with each other. A kind whose branch expects a different type from the
 * target fails with ClassCastException, and any kind outside 0 to 28 closes the target as an
 * AutoCloseable.
 */
package net.sydalor.android.task;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.customview.widget.ViewDragHelper;
import androidx.dynamicanimation.animation.AnimationHandler;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.e0;
import androidx.mediarouter.media.j;
import androidx.mediarouter.media.m;
import androidx.room.RoomTrackingLiveData;

import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.firebase.installations.FirebaseInstallations;
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

import kotlin.collections.CollectionsKt;

import net.sydalor.android.animation.AnimationFrameCallback;
import net.sydalor.android.callback.CallbackRegistry;
import net.sydalor.android.callback.Completion;
import net.sydalor.android.callback.RegistrationListener;
import net.sydalor.android.collect.LoggerHolder;
import net.sydalor.android.deferred.DeferredAction;
import net.sydalor.android.errors.ErrorLogger;
import net.sydalor.android.messaging.TaskHolder;
import net.sydalor.android.prefs.PreferenceQueue;
import net.sydalor.android.service.ServiceDelegate;
import net.sydalor.android.sheet.SideSheetSettleTask;
import net.sydalor.android.slider.ThumbSlider;
import net.sydalor.android.util.MessageFormatter;

public final class DispatchRunnable implements Runnable {

    /**
     * Branch selector: 0 to 9 are handled by the outer switch and 10 to 28 by the nested switch in
     * its default. Any other value, negatives included, reaches the final default and closes the
     * target.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing is checked here; a wrong pairing of target and kind only shows when run casts the
     * target.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;

        switch (kind) {
            case 0: {
                androidx.media3.common.util.e_2 holder = (androidx.media3.common.util.e_2) obj;
                NetworkTypeObserver.Listener listener = (NetworkTypeObserver.Listener) holder.a.get();
                // When the listener looked up through the holder is null, the network type is
                // never queried and nothing is delivered.
                if (listener != null) {
                    listener.onNetworkTypeChanged(holder.c.getNetworkType());
                    return;
                }
                return;
            }
            case 1: {
                ((androidx.window.area.WindowAreaPresentationSessionCallback) obj).onSessionEnded(new IllegalArgumentException("Invalid WindowAreaInfo token"));
                return;
            }
            case 2: {
                ((androidx.window.area.WindowAreaSessionCallback) obj).onSessionEnded(new IllegalArgumentException("Invalid WindowAreaInfo token"));
                return;
            }
            case 3: {
                ((androidx.window.area.WindowAreaControllerImpl.RearDisplaySessionConsumer) obj).c.onSessionEnded(null);
                return;
            }
            case 4: {
                // One frame of the animation loop: due callbacks are run with a single frame time,
                // null slots are optionally compacted, and another frame is requested only if
                // callbacks remain.
                AnimationHandler animationHandler = (AnimationHandler) ((AnimationHandler) obj).c.c;
                // jUptimeMillis is the frame time handed to every callback. jUptimeMillis2 is read
                // separately and only decides whether a delayed callback is due.
                long jUptimeMillis = SystemClock.uptimeMillis();
                ArrayList<AnimationFrameCallback> arrayList = animationHandler.b;
                long jUptimeMillis2 = SystemClock.uptimeMillis();
                // The loop indexes against the live size instead of using an iterator, so
                // callbacks appended during the loop still run in this frame and no
                // ConcurrentModificationException can occur; null slots are skipped.
                for (int index = 0; index < arrayList.size(); index++) {
                    AnimationFrameCallback animationFrameCallback = arrayList.get(index);
                    if (animationFrameCallback != null) {
                        SimpleArrayMap<AnimationFrameCallback, Long> simpleArrayMap = animationHandler.a;
                        Long scheduledTime = simpleArrayMap.get(animationFrameCallback);
                        // A callback with no scheduled time runs every frame. One with a time runs
                        // only once that time is strictly below the second reading, and its entry
                        // is then removed so later frames run it unconditionally. Example:
                        // scheduled 1000, read 1000, skipped; read 1016, entry removed and the
                        // callback runs.
                        if (scheduledTime == null || scheduledTime.longValue() < jUptimeMillis2) {
                            if (scheduledTime != null) {
                                simpleArrayMap.remove(animationFrameCallback);
                            }
                            animationFrameCallback.doAnimationFrame(jUptimeMillis);
                        }
                    }
                }
                // Only when this flag is set are null slots removed. The scan runs from the end so
                // that each removal shifts only indices that were already checked, and the flag is
                // cleared afterwards.
                if (animationHandler.f) {
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        if (arrayList.get(size) == null) {
                            arrayList.remove(size);
                        }
                    }
                    // The duration-scale listener is unregistered once the list is empty, and only
                    // on API 33 or later.
                    if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        animationHandler.mDurationScaleChangeListener.unregister();
                    }
                    animationHandler.f = false;
                }
                // A new frame callback is posted only while callbacks remain, so the loop stops by
                // itself when the list empties.
                if (arrayList.size() > 0) {
                    animationHandler.e.postFrameCallback(animationHandler.d);
                    return;
                }
                return;
            }
            case 5: {
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) obj;
                int barHeight = DefaultTimeBar.DEFAULT_BAR_HEIGHT_DP;
                defaultTimeBar.d(false);
                return;
            }
            case 6: {
                PlayerControlView playerControlView = (PlayerControlView) obj;
                int showTimeout = PlayerControlView.DEFAULT_SHOW_TIMEOUT_MS;
                playerControlView.n();
                return;
            }
            case 7: {
                ((PlayerView) obj).invalidate();
                return;
            }
            case 8:
                RoomTrackingLiveData._access$invalidated((RoomTrackingLiveData) obj);
                return;
            case 9:
                SideSheetSettleTask sideSheetSettleTask = (SideSheetSettleTask) obj;
                // Reset before anything else, so the task reads as not posted while it either
                // keeps settling or finishes.
                sideSheetSettleTask.posted = false;
                ViewDragHelper viewDragHelper = ((SideSheetBehavior) sideSheetSettleTask.behavior).k;
                // While the drag helper still has motion left, settle is called again with the
                // same targetState. With no helper, or once settling ends, the target state is
                // applied only if the behavior's field i still equals 2; otherwise nothing more
                // happens.
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    int targetState = sideSheetSettleTask.targetState;
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetSettleTask.behavior;
                    if (sideSheetBehavior.i == 2) {
                        sideSheetBehavior.a(targetState);
                        return;
                    }
                    return;
                }
                sideSheetSettleTask.settle(sideSheetSettleTask.targetState);
                return;
            default:
                switch (kind) {
                    case 10:
                        FirebaseInstallations firebaseInstallations = (FirebaseInstallations) obj;
                        Object sharedState = FirebaseInstallations.m;
                        firebaseInstallations.a(false);
                        return;
                    case 11:
                        ((androidx.media3.exoplayer.video.b_2) obj).h.onFrameAvailableForRendering();
                        return;
                    case 12:
                        ((PlaybackVideoGraphWrapper) obj).w--;
                        return;
                    case 13:
                        DeferredAction.execute((DeferredAction) obj);
                        return;
                    case 14:
                        ThumbSlider thumbSlider = (ThumbSlider) obj;
                        // Sets the active thumb index to -1, then requests a redraw so the slider
                        // is drawn with that index.
                        thumbSlider.setActiveThumbIndex(-1);
                        thumbSlider.invalidate();
                        return;
                    case 15:
                        UtilityMapViewHolder.Companion companion = UtilityMapViewHolder.Companion;
                        ((TextView) obj).sendAccessibilityEvent(8);
                        return;
                    case 16:
                        SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) obj;
                        Surface surface = sphericalGLSurfaceView.i;
                        // Listeners hear that the surface is destroyed before it is released, and
                        // none are called when no surface exists.
                        if (surface != null) {
                            Iterator it = sphericalGLSurfaceView.b.iterator();
                            while (it.hasNext()) {
                                ((SphericalGLSurfaceView.VideoSurfaceListener) it.next()).onVideoSurfaceDestroyed(surface);
                            }
                        }
                        // Both objects are released and both fields nulled, so a second run finds
                        // nothing to notify or release.
                        SurfaceTexture surfaceTexture = sphericalGLSurfaceView.h;
                        if (surfaceTexture != null) {
                            surfaceTexture.release();
                        }
                        if (surface != null) {
                            surface.release();
                        }
                        sphericalGLSurfaceView.h = null;
                        sphericalGLSurfaceView.i = null;
                        return;
                    case 17:
                        ((j) obj).p();
                        return;
                    case 18: {
                        androidx.mediarouter.media.g session = (androidx.mediarouter.media.g) obj;
                        // Unselects and releases the route controller, cancels the session's
                        // pending callback, and then posts a message carrying the route and group
                        // route to another handler.
                        MediaRouteProvider.RouteController routeController = session.c;
                        routeController.onUnselect(1);
                        routeController.onRelease();
                        session.e.removeCallbacks(session.f);
                        Handler handler = session.h.a;
                        MediaRouter.RouteInfo routeInfo = session.b;
                        MediaRouter.GroupRouteInfo groupRouteInfo = session.g;
                        // getClass acts as a null check: a null handler throws
                        // NullPointerException here, before any message is obtained.
                        handler.getClass();
                        Message messageObtainMessage = handler.obtainMessage(266, new androidx.mediarouter.media.h(routeInfo, groupRouteInfo));
                        messageObtainMessage.arg1 = 7;
                        messageObtainMessage.sendToTarget();
                        return;
                    }
                    case 19:
                        ((m) obj).n = -1;
                        return;
                    case 20:
                        ((e0) obj).b();
                        return;
                    case 21:
                        InAppMessageHtmlBaseView.g((WebView) obj);
                        return;
                    case 22:
                        MaterialButton.a((MaterialButton) obj);
                        return;
                    case 23: {
                        PreferenceQueue preferenceQueue = (PreferenceQueue) obj;
                        // Locking the deque keeps other code that synchronizes on the same deque
                        // from changing it while it is being written.
                        synchronized ((ArrayDeque) preferenceQueue.queue) {
                            SharedPreferences.Editor editor = ((SharedPreferences) preferenceQueue.preferences).edit();
                            String key = (String) preferenceQueue.key;
                            StringBuilder builder = new StringBuilder();
                            // Every item is followed by the separator, so the stored value ends
                            // with one trailing separator. Example: items a and b with separator
                            // ";" store "a;b;".
                            for (String item : (ArrayDeque<String>) preferenceQueue.queue) {
                                builder.append(item);
                                builder.append((String) preferenceQueue.separator);
                            }
                            // commit writes synchronously while the lock is still held, so the
                            // stored string matches the queue at that moment.
                            editor.putString(key, builder.toString()).commit();
                        }
                        return;
                    }
                    case 24: {
                        TaskHolder taskHolder = (TaskHolder) obj;
                        // Logs a warning and completes the holder's task with null. trySetResult
                        // leaves an already completed task unchanged, so only whichever completion
                        // comes first counts.
                        Log.w("FirebaseMessaging", "Service took too long to process intent: " + taskHolder.intent.getAction() + " finishing.");
                        taskHolder.result.trySetResult(null);
                        return;
                    }
                    case 25: {
                        CallbackRegistry.Registration registration = (CallbackRegistry.Registration) obj;
                        // The cancelled flag makes removal happen at most once: the listener is
                        // told and the registration is removed from its owner, and any later run
                        // does nothing. A null listener skips only the notification.
                        if (!registration.cancelled) {
                            RegistrationListener registrationListener = registration.listener;
                            if (registrationListener != null) {
                                registrationListener.onRemoved(registration.key);
                            }
                            registration.owner.registrations.remove(registration);
                            registration.cancelled = true;
                            return;
                        }
                        return;
                    }
                    case 26:
                        CallbackRegistry.Notifier.deliver((Completion) obj);
                        return;
                    case 27:
                        ((androidx.core.util.Consumer) obj).accept(new androidx.window.layout.WindowLayoutInfo(CollectionsKt.emptyList()));
                        return;
                    case 28: {
                        ServiceDelegate serviceDelegate = (ServiceDelegate) obj;
                        AbstractExecutionThreadService abstractExecutionThreadService = (AbstractExecutionThreadService) serviceDelegate.service;
                        // The lifecycle runs in this order: startUp, notifyStarted, run, shutDown,
                        // notifyStopped. An exception from startUp, notifyStarted, the final
                        // shutDown or notifyStopped reaches the outer catch and is reported as the
                        // failure.
                        try {
                            abstractExecutionThreadService.startUp();
                            serviceDelegate.notifyStarted();
                            // If the service stopped running after notifyStarted, run is skipped
                            // and it goes straight to shutDown and notifyStopped.
                            if (serviceDelegate.isRunning()) {
                                try {
                                    abstractExecutionThreadService.run();
                                } catch (Throwable th) {
                                    ErrorLogger.handle(th);
                                    // After a run failure, shutDown is tried on a best-effort
                                    // basis; an exception from it is only logged as a warning.
                                    try {
                                        abstractExecutionThreadService.shutDown();
                                    } catch (Exception shutdownError) {
                                        ErrorLogger.handle(shutdownError);
                                        AbstractExecutionThreadService.b.get().log(Level.WARNING, "Error while attempting to shut down the service after failure.", shutdownError);
                                    }
                                    // The failure from run is the one reported, not any shutdown
                                    // exception.
                                    serviceDelegate.notifyFailed(th);
                                    return;
                                }
                            }
                            abstractExecutionThreadService.shutDown();
                            serviceDelegate.notifyStopped();
                            return;
                        } catch (Throwable th2) {
                            ErrorLogger.handle(th2);
                            serviceDelegate.notifyFailed(th2);
                            return;
                        }
                    }
                    default:
                        LoggerHolder loggerHolder = ClosingFuture.d;
                        try {
                            // Any unlisted kind closes the target. An Exception from close is
                            // logged and swallowed, but an Error is not caught and propagates.
                            MessageFormatter.close((AutoCloseable) obj);
                            return;
                        } catch (Exception e) {
                            ErrorLogger.handle(e);
                            ClosingFuture.d.get().log(Level.WARNING, "thrown by close()", (Throwable) e);
                            return;
                        }
                }
        }
    }
}
