/*
 * Each call builds a new settings manager over the SDK's own named preference store.
 */
package com.velsarix.android

object SettingsManagerFactory {
    @JvmField
    val instance: (android.content.Context) -> PNSettingsManager =
        { context -> PNSettingsManager(context, PreferencesStore(context, "com.velsarix.android.settings")) }
}
