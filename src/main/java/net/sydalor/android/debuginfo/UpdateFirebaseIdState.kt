/*
 * Stores a fetched Firebase installation ID in the debug view state, as the success counterpart of
 * ShowFirebaseIdError.
 */
package net.sydalor.android.debuginfo

import com.torneren.android.app.feature_settings.domain.models.DebugInfoItemData
import com.torneren.android.app.feature_settings.presentation.DebugInfoViewModel
import kotlinx.coroutines.CoroutineScope

class UpdateFirebaseIdState(
    private val model: DebugInfoViewModel,
    private val id: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = model.viewState.value
        // Replaces only that row, with the flag set to true; if the state is null it stays null.
        model.viewState.value = value?.copy(
            firebaseInstallationItem = DebugInfoItemData(id, true))
    }
}
