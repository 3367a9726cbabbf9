/*
 * Declares one accessor through which implementers expose their PreferencesStore.
 */
package com.velsarix.android.interfaces;

import com.velsarix.android.PreferencesStore;

public interface ConfigProvider2 {
    PreferencesStore getConfig();
}
