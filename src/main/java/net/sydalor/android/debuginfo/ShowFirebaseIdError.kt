/*
 * Marks the Firebase installation row of the debug view state as failed.
 */
package net.sydalor.android.debuginfo

import com.torneren.android.app.feature_settings.domain.models.DebugInfoItemData
import com.torneren.android.app.feature_settings.presentation.DebugInfoViewModel
import kotlinx.coroutines.CoroutineScope

class ShowFirebaseIdError(private val model: DebugInfoViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = model.viewState.value
        // A null state stays null; otherwise only that row changes, with the flag set to false.
        model.viewState.value = value?.copy(
            firebaseInstallationItem = DebugInfoItemData("Error loading", false))
    }
}
