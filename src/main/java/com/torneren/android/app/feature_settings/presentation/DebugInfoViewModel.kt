/*
 * Builds the debug-info screen state from three identifiers: the Braze push token and device ID,
 * read directly from the SDK, and the Firebase installation ID, fetched asynchronously. Each value
 * is wrapped in a DebugInfoItemData whose flag marks a real value (true) or a placeholder message
 * (false). Both updates copy the current state and replace only their own fields.
 */
package com.torneren.android.app.feature_settings.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braze.Braze
import com.google.firebase.installations.FirebaseInstallations
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.feature_settings.domain.models.DebugInfoItemData
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class DebugInfoViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val braze: Braze
) : HTVViewModel(dispatchers) {

    private val _viewState = MutableLiveData(DebugInfoViewState())
    val viewState: LiveData<DebugInfoViewState>
        get() = _viewState

    /**
     * When hasBrazeSupport is false, both Braze items show BRAZE_NOT_SUPPORTED and the Braze SDK
     * is never queried.
     */
    fun loadDebugInfo(hasBrazeSupport: Boolean) {
        // Assigning value directly requires the main thread, hence the UI dispatcher here.
        launch(dispatchers.ui) {
            val current = _viewState.value ?: DebugInfoViewState()
            _viewState.value = current.copy(
                brazeNotificationItem = getBrazeNotificationItem(hasBrazeSupport),
                brazeDeviceItem = getBrazeDeviceItem(hasBrazeSupport)
            )
        }

        launch {
            val firebaseInstallationItem = try {
                // await suspends until the Firebase task finishes; a failed task throws, which
                // yields the ERROR_LOADING item instead.
                DebugInfoItemData(FirebaseInstallations.getInstance().id.await(), true)
            } catch (e: Exception) {
                DebugInfoItemData(ERROR_LOADING, false)
            }
            val current = _viewState.value ?: DebugInfoViewState()
            // postValue is used because this coroutine is not pinned to the UI dispatcher; it
            // hands the new state to the main thread.
            _viewState.postValue(current.copy(firebaseInstallationItem = firebaseInstallationItem))
        }
    }

    private fun getBrazeDeviceItem(hasBrazeSupport: Boolean): DebugInfoItemData {
        if (!hasBrazeSupport) {
            return DebugInfoItemData(BRAZE_NOT_SUPPORTED, false)
        }
        val deviceId = braze.deviceId
        // Timber.tag applies only to the very next log call, so it must stay directly before
        // Timber.d.
        Timber.tag(LOG_TAG)
        Timber.d("Braze's deviceId: $deviceId")
        return DebugInfoItemData(deviceId, true)
    }

    private fun getBrazeNotificationItem(hasBrazeSupport: Boolean): DebugInfoItemData {
        if (!hasBrazeSupport) {
            return DebugInfoItemData(BRAZE_NOT_SUPPORTED, false)
        }
        val registeredPushToken = braze.registeredPushToken
        Timber.tag(LOG_TAG)
        Timber.d("Braze's pushMessageRegistrationId: $registeredPushToken")
        // No token means the device has not registered for push yet
        if (registeredPushToken != null) {
            return DebugInfoItemData(registeredPushToken, true)
        }
        return DebugInfoItemData(NOT_AVAILABLE, false)
    }

    companion object {
        const val BRAZE_NOT_SUPPORTED = "Braze not supported by this station"
        const val NOT_AVAILABLE = "Not available"
        const val ERROR_LOADING = "Error loading"
    }
}
