/*
 * Holds a BasePreferencesStorage but declares no settings of its own.
 */
package com.torneren.android.app.utils.preferences

class MiscPreferences(private val storage: BasePreferencesStorage)
