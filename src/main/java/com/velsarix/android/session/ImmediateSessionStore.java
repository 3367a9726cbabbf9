/*
 * Holds the preferences file, timer and ignored-key set for the scope supplied by
 * ImmediateScopeHolder. PNSessionManager builds one and hands it out through the SessionStore
 * interface, and SessionRecords reads and writes its preferences.
 */
package com.velsarix.android.session;

import android.content.Context;

import com.velsarix.android.PNSettingsManager;
import com.velsarix.android.PreferencesStore;
import com.velsarix.android.PNScheduledTimer;
import com.velsarix.android.enums.PNSessionScope;

import java.util.HashSet;
import java.util.Set;

public final class ImmediateSessionStore implements SessionStore {
    public final ImmediateScopeHolder scopeHolder;
    public final PNSettingsManager settingsManager;
    public final PreferencesStore prefs;
    public final PNScheduledTimer timer;
    /**
     * SessionRecords.saveTriggers skips any key held here; the set is empty at construction.
     */
    public final HashSet ignoredKeys;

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

    public ImmediateSessionStore(Context context, PNSettingsManager mySettingsManager) {
        super();
        this.scopeHolder = ImmediateScopeHolder.INSTANCE;
        this.settingsManager = mySettingsManager;
        String prefix = "PNSession";
        // The file name is "PNSession" followed by the scope's enum name, so this store and
        // TimedSessionStore write separate files as long as their two scopes differ.
        String prefsName = prefix + getScope().name();
        this.prefs = new PreferencesStore(context, prefsName);
        this.timer = new PNScheduledTimer(new IncrementRuntimeFunction(this));
        this.ignoredKeys = new HashSet();
    }

    public final PNSessionScope getScope() {
        return ImmediateScopeHolder.scope;
    }
}
