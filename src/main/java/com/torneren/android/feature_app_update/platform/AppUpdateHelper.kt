/*
 * Wraps Play Core's flexible update flow. startUpdate registers an install-state listener and
 * launches the flow. Both that listener and checkPendingUpdate post true to updateReady once a
 * download has finished, and after that completeUpdate can be called. cleanUp removes the
 * listener, and listenerRegistered keeps it registered at most once at a time. isPendingInstall
 * reports false when Play services are unavailable or the device has no Google account.
 */
package com.torneren.android.feature_app_update.platform

import android.accounts.AccountManager
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.elnefen.android.hub.androidutils.livedata.SingleLiveEvent
import kotlinx.coroutines.tasks.await

class AppUpdateHelper(
    private val context: Context,
    private val appUpdateManager: AppUpdateManager
) {

    /**
     * Only true is ever posted. postValue lets both the coroutine path and the Play listener
     * callback publish it from any thread.
     */
    val updateReady = SingleLiveEvent<Boolean>()

    suspend fun checkPendingUpdate() {
        if (isPendingInstall()) {
            updateReady.postValue(true)
        }
    }

    private val installStateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            updateReady.postValue(true)
        }
    }

    private var listenerRegistered: Boolean = false

    /**
     * The Play services and Google account checks run before the Play query, and either one can
     * short-circuit to false.
     */
    suspend fun isPendingInstall(): Boolean {
        val playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        AccountManager.get(context).accounts

        if (playServicesStatus != ConnectionResult.SUCCESS) {
            return false
        }

        if (AccountManager.get(context).getAccountsByType("com.google").isEmpty()) {
            return false
        }

        val appUpdateInfo = appUpdateManager.appUpdateInfo.await()
        return appUpdateInfo?.installStatus() == InstallStatus.DOWNLOADED
    }

    fun startUpdate(
        startForResult: ActivityResultLauncher<IntentSenderRequest>,
        appUpdateInfo: AppUpdateInfo
    ) {
        // The flag stops repeated starts from registering the same listener twice. cleanUp resets
        // it, so a later start registers again.
        if (!listenerRegistered) {
            appUpdateManager.registerListener(installStateListener)
            listenerRegistered = true
        }
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            startForResult,
            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
        )
    }

    fun cleanUp() {
        if (listenerRegistered) {
            appUpdateManager.unregisterListener(installStateListener)
            listenerRegistered = false
        }

    }

    /**
     * This only makes sense after updateReady has fired, that is, once the install status is
     * DOWNLOADED.
     */
    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    companion object
}
