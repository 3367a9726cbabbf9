/*
 * Rebuilds both Braze rows of the debug view state from one hasBrazeSupport value.
 */
package net.sydalor.android.debuginfo

import com.torneren.android.app.feature_settings.presentation.DebugInfoViewModel
import kotlinx.coroutines.CoroutineScope

class UpdateBrazeItemsState(
    private val model: DebugInfoViewModel,
    private val hasBrazeSupport: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = model.viewState.value
        // One copy sets both rows, so observers see a single update; a null state stays null.
        model.viewState.value = value?.copy(
            brazeNotificationItem = model.getBrazeNotificationItem(hasBrazeSupport),
            brazeDeviceItem = model.getBrazeDeviceItem(hasBrazeSupport))
    }
}
