/*
 * Keeps an in-memory opt-out-of-sale flag, seeded from the stored ccpaRdp value at construction
 * and refreshed by a remote call. updateUserOptOutStatus waits for an AppConfig, reads its dp_cf
 * switch and dp_cf_url, and passes them to execute, which queries CCPARemoteDataSource. On success
 * the flag and SharedPrefsUtils are updated together. On failure both keep their previous values.
 */
package com.torneren.android.app.application.ccpa

import com.elnefen.android.hub.waitUntilNotNull
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.torneren.android.app.data.network.ccpa.CCPARemoteDataSource
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.kotlinextensions.logForTesting
import okhttp3.OkHttpClient

class CCPARepositoryImpl(
    private val getAppConfig: () -> AppConfig?,
    okHttpClient: OkHttpClient,
) : CCPARepository {
    private val ccpaRemoteDataSource = CCPARemoteDataSource(okHttpClient)
    private val ccpaLocalDataSource = SharedPrefsUtils
    /**
     * Only a stored value of exactly 1 means opted out; any other value reads as false.
     */
    private var isOptOutOfSale: Boolean = ccpaLocalDataSource.ccpaRdp == 1

    override fun shouldCheckConsentStatusInCF(): Boolean {
        // A missing config counts as the check being disabled.
        return getAppConfig()?.dp_cf ?: false
    }

    override fun hasUserOptedOutOfSale(): Boolean {
        return isOptOutOfSale
    }

    override suspend fun updateUserOptOutStatus(brazeDeviceId: String?) {
        // If waitUntilNotNull still yields null, nothing is fetched and the flag stays as it was.
        val appConfig = waitUntilNotNull(20000, getAppConfig)
        if (appConfig == null) {
            logForTesting("Couldn't get an AppConfig.")
            return
        }
        val shouldCheckConsentStatus = appConfig.dp_cf
        val consentStatusFunctionUrl = appConfig.dp_cf_url
        logForTesting(
            """updateUserOptOutStatus.
dp_cf:$shouldCheckConsentStatus
dp_cf_url: $consentStatusFunctionUrl
brazeDeviceId: $brazeDeviceId""",
        )
        execute(shouldCheckConsentStatus, consentStatusFunctionUrl, brazeDeviceId)
    }

    suspend fun execute(
        shouldCheckConsentStatus: Boolean,
        consentStatusFunctionUrl: String?,
        brazeDeviceId: String?,
    ) {
        // Both guards must pass: if dp_cf is false, or the URL is null or blank, the call is
        // skipped and the state is left unchanged.
        if (!shouldCheckConsentStatus) return
        if (consentStatusFunctionUrl.isNullOrBlank()) return

        logForTesting("Hitting the Cloud Function!")
        val networkResponse = ccpaRemoteDataSource.getCcpaData(consentStatusFunctionUrl, brazeDeviceId)
        when (networkResponse) {
            is Success -> {
                // The flag and the stored raw dp are written together, so a new instance starts
                // from the same answer; for example, dp = 2 stores 2, and both read as not opted
                // out.
                isOptOutOfSale = networkResponse.data.dp == 1
                ccpaLocalDataSource.ccpaRdp = networkResponse.data.dp
                logForTesting("SUCCESS!\ndp = ${networkResponse.data.dp}")
            }
            is Failure -> {
                // Errors are only logged, so the previous flag and the stored value remain.
                networkResponse.error.printStackTrace()
                logForTesting("FAILURE! ${networkResponse.error.message}")
            }
        }
    }
}
