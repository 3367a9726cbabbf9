/*
 * Routes each session scope to one of two stores and drives a heartbeat timer whose callback holds
 * this manager. refreshSession creates the timer on first use and restarts it on later calls.
 * configureSessionTracking stops the timer when tracking is limited to subscribers and the user is
 * not subscribed, and otherwise makes sure the timer exists and runs. onHeartbeat forwards each
 * heartbeat result to the listener given at construction.
 */
package com.velsarix.android.session;

import android.content.Context;

import com.velsarix.android.EventTracker;
import com.velsarix.android.PNSettingsManager;
import com.velsarix.android.PNScheduledTimer;
import com.velsarix.android.enums.PNSessionScope;
import com.velsarix.android.providers.AppConfigProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class PNSessionManager {

    public final AppConfigProvider storageProvider;
    public final EventTracker eventDispatcher;
    public final ImmediateSessionStore immediateStore;
    public final TimedSessionStore timedStore;
    public final long timeoutSeconds;
    public PNScheduledTimer sessionTimer;
    public boolean started;
    public final Function1<? super Boolean, Unit> listener;
    public boolean isInForeground;
    public boolean isFirstHeartbeat = true;

    public final void refreshSession(final boolean failedToDispatchEvent, final boolean wokeFromBackground) {
        // Returns without touching the timer only when dispatch failed and the app did not wake
        // from the background; a failure after waking still refreshes.
        if (failedToDispatchEvent && !wokeFromBackground) {
            return;
        }

        final PNScheduledTimer timer = this.sessionTimer;
        if (timer != null) {
            timer.start();
        } else {
            // The lock covers only creation, and no start() call follows it here, so
            // configureSessionTracking calls start() itself afterwards.
            synchronized (this) {
                long timeout = this.timeoutSeconds;
                this.sessionTimer = new PNScheduledTimer(new HeartbeatTimerHandler(PNSessionManager.this), timeout);
            }
        }
    }

    public PNSessionManager(Context context, PNSettingsManager mySettingsManager, AppConfigProvider storageProvider, EventTracker eventDispatcher, Function1<? super Boolean, Unit> listener) {
        super();
        this.storageProvider = storageProvider;
        this.eventDispatcher = eventDispatcher;
        this.immediateStore = new ImmediateSessionStore(context, mySettingsManager);
        this.timedStore = new TimedSessionStore(context, mySettingsManager);
        // A fixed 60-second timeout, passed to each timer created in refreshSession.
        this.timeoutSeconds = 60L;
        this.listener = listener;
    }

    public final SessionStore storeForScope(PNSessionScope scope) {
        // For example, SESSION_START maps to the immediate store and CUSTOM to the timed one; an
        // enum value not listed here throws.
        switch (scope) {
            case IMMEDIATE:
            case LIFETIME_IN_APP:
            case SESSION_START:
                return this.immediateStore;
            case SESSION_TIME_IN_APP:
            case CUSTOM:
                return this.timedStore;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /** Session tracking runs for everyone, or only for subscribers when the config says so. */
    public final void configureSessionTracking(boolean subscriberSessionTrackingOnly, boolean isSubscribed) {
        if (subscriberSessionTrackingOnly && !isSubscribed) {
            // A null timer means tracking never started, so there is nothing to stop.
            if (this.sessionTimer != null) this.sessionTimer.stop();
            return;
        }
        // The arguments (false, true) never reach refreshSession's early return, so sessionTimer
        // is non-null by the next line.
        refreshSession(false, true);
        this.sessionTimer.start();
    }

    /** Tells the listener whether the heartbeat started a new session. */
    public final void onHeartbeat(boolean sessionStarted) {
        this.listener.invoke(sessionStarted);
    }
}
