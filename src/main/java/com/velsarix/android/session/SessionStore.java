/*
 * Session store contract: configuration from ConfigProvider2, plus a timer and a set of ignored
 * keys.
 */
package com.velsarix.android.session;

import com.velsarix.android.PNScheduledTimer;
import com.velsarix.android.interfaces.ConfigProvider2;

import java.util.Set;

public interface SessionStore extends ConfigProvider2 {
    PNScheduledTimer getTimer();
    Set getIgnoredKeys();
}
