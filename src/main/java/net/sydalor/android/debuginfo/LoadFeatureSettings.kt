/*
 * Switches the settings model's API mode to "feature" when invoked; the coroutine scope argument
 * is not used.
 */
package net.sydalor.android.debuginfo

import com.torneren.android.app.feature_settings.presentation.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

class LoadFeatureSettings(private val model: SettingsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.switchApiMode("feature")
    }
}
