/*
 * Runs the splash sequence as one cancellable job and reports its outcome through splashEvents.
 * After the configured wait it checks whether this app version is supported and sends ShowSunset
 * if not. Otherwise it asks for an in-app update and sends ShowInAppUpdate or ShowMain. A pending
 * update install ends the job with no event at all.
 */
package com.torneren.android.feature_splash

import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.android.hub.onFailure
import com.elnefen.android.hub.rightOrNull
import com.torneren.android.app.application.CheckAppVersionSupported
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.SingleLiveEvent
import com.torneren.android.feature_app_update.domain.CheckAppUpdate
import com.torneren.android.feature_app_update.domain.SaveUpdateRequested
import com.torneren.android.feature_app_update.platform.AppUpdateHelper
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val totalSplashTime: Long,
    private val checkAppVersionSupported : CheckAppVersionSupported,
    private val checkAppUpdate: CheckAppUpdate,
    private val saveUpdateRequested: SaveUpdateRequested,
    private val appUpdateHelper: AppUpdateHelper
) : HTVViewModel(dispatchers) {
    val splashEvents = SingleLiveEvent<SplashEvent>()

    private var splashJob: Job? = null

    fun onSplashShown(currentDate: LocalDateTime){
        // Cancelling first keeps at most one sequence running when the splash is shown again.
        splashJob?.cancel()

        splashJob = null

        splashJob = launch(dispatchers.ui) {
            showSplash(currentDate)
        }
    }

    fun onSplashGone(){
        splashJob?.cancel()

        splashJob = null
    }

    private suspend fun showSplash(currentDate: LocalDateTime){
        if (appUpdateHelper.isPendingInstall()) {
            return
        }

        // delay reads totalSplashTime as milliseconds.
        delay(totalSplashTime)

        val versionSupported = checkAppVersionSupported.execute()

        // A failed version check is only logged; rightOrNull then yields null, so the sequence
        // falls through to the update check as if the version were supported.
        versionSupported.onFailure {
            Timber.tag(LOG_TAG).e(it)
        }

        versionSupported.rightOrNull()?.also {
            //Check if version is supported
            if(!it) {
                Timber.tag(LOG_TAG).d("App version is not supported. Launching Sunset screen.")

                splashEvents.postValue(SplashEvent.ShowSunset)

                return
            }
        }

        //Check if an in-app update should be requested
        val event = resolveAppUpdateEvent(currentDate)

        splashEvents.postValue(event ?: SplashEvent.ShowMain)
    }

    private suspend fun resolveAppUpdateEvent(currentDate: LocalDateTime): SplashEvent? {
        var event : SplashEvent? = null

        checkAppUpdate.execute(current = currentDate)?.also {
            // The request time is stored only when an update is found, before the event is built.
            saveUpdateRequested.execute(currentDate)

            event = SplashEvent.ShowInAppUpdate(it)
        }

        return event
    }
}
