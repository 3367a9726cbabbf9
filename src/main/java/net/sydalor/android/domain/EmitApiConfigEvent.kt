/*
 * Runs the mode's config event provider and emits its result through ApiConfigEventManager,
 * logging and swallowing any Exception so the caller never sees a failure.
 */
package net.sydalor.android.domain

import com.torneren.android.app.domain.SetApiMode
import com.torneren.android.app.support.events.ApiConfigEventManager
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class EmitApiConfigEvent(
    private val mode: SetApiMode
) {
    suspend fun invoke(scope: CoroutineScope) {
        try {
            ApiConfigEventManager.emit(mode.apiConfigEventProvider.execute())
        } catch (e: Exception) {
            // The scope is used only to pick the log tag.
            Timber.tag(scope.LOG_TAG).w(e, "Failed to emit ApiConfigEvent")
        }
    }
}
