/*
 * Has the same layout as ImmediateSessionStore but serves the scope held by TimedScopeHolder, with
 * its own preferences file, a timer driven by a tick handler, and an insertion-ordered ignored-key
 * set.
 */
package com.velsarix.android.session;

import android.content.Context;

import com.velsarix.android.PNSettingsManager;
import com.velsarix.android.PreferencesStore;
import com.velsarix.android.PNScheduledTimer;
import com.velsarix.android.enums.PNSessionScope;

import java.util.LinkedHashSet;
import java.util.Set;

public final class TimedSessionStore implements SessionStore {
    public final TimedScopeHolder scopeHolder;
    public final PreferencesStore prefs;
    /**
     * Not final, unlike the immediate store's timer, so it can be reassigned after construction.
     */
    public PNScheduledTimer timer;
    /**
     * A LinkedHashSet iterates keys in insertion order; saveTriggers only checks membership.
     */
    public final LinkedHashSet ignoredKeys;
    public final double thresholdSeconds;

    @Override
    public final PreferencesStore getConfig() {
        return this.prefs;
    }

    @Override
    public final PNScheduledTimer getTimer() {
        return this.timer;
    }

    @Override
    public final Set getIgnoredKeys() {
        return this.ignoredKeys;
    }

    public TimedSessionStore(Context context, PNSettingsManager mySettingsManager) {
        super();
        this.scopeHolder = TimedScopeHolder.INSTANCE;
        String prefix = "PNSession";
        // Gives "PNSession" plus this scope's enum name, keeping this file apart from the
        // immediate store's.
        String prefsName = prefix + getScope().name();
        this.prefs = new PreferencesStore(context, prefsName);
        this.timer = new PNScheduledTimer(new SessionTimerTickHandler(this));
        this.ignoredKeys = new LinkedHashSet();
        this.thresholdSeconds = 10.0;
    }

    public final PNSessionScope getScope() {
        return TimedScopeHolder.scope;
    }
}
