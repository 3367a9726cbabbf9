package com.torneren.android.app.braze.domain

import android.content.Context
import com.braze.Braze
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.braze.data.remote.BrazeProxyApiFactory
import com.torneren.android.app.braze.data.remote.BrazeProxyRemoteDataSource
import com.torneren.android.app.data.ApiModeStore
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * Verifica con el proxy de Braze si el usuario actual está compartiendo su email,
 * y actualiza la propiedad de usuario de Firebase en consecuencia.
 */
class CheckAndUpdateSharedEmail(
    private val apiModeStore: ApiModeStore,
    private val okHttpClient: OkHttpClient,
    private val userPropertiesCoordinator: FirebaseUserPropertiesCoordinator,
    private val context: Context,
    private val braze: Braze
) {
    suspend fun execute() {
        // Every exception, including a failed proxy call, is logged and swallowed, so execute
        // never throws and the Firebase property keeps its previous value on failure.
        try {
            // 1. Obtener el modo de la API actual
            val apiMode = apiModeStore.getApiMode()

            // 2. Construir la URL base del proxy según el apiMode
            val baseUrl = when (apiMode) {
                "prod" -> context.getString(R.string.braze_proxy_api_prod)
                "stage" -> context.getString(R.string.braze_proxy_api_stage)
                else -> context.getString(R.string.braze_proxy_api_qa)
            }

            // Any mode other than "prod" or "stage", including an unknown one, reaches here with
            // the QA URL.
            Timber.tag(LOG_TAG).d("CheckAndUpdateSharedEmail with Braze: Using base URL: $baseUrl")

            // 3. Obtener el nombre de la estación y deviceId
            val station = context.getString(R.string.api_station)
            val deviceId = braze.deviceId

            Timber.tag(LOG_TAG).d("CheckAndUpdateSharedEmail with Braze: station=$station, deviceId=$deviceId")

            // 4. Configurar el proxy dinámicamente
            val brazeProxyApiFactory = BrazeProxyApiFactory(okHttpClient, baseUrl)
            // The proxy API is rebuilt on each call from the current apiMode, so a mode change
            // applies on the next execute.
            val brazeProxyApi = brazeProxyApiFactory.build()
            val brazeProxyRemoteDataSource = BrazeProxyRemoteDataSource(brazeProxyApi)

            // 5. Preguntar al proxy si el usuario está compartiendo su email
            val isSharingEmail = brazeProxyRemoteDataSource.getUserIsSharingEmail(
                station,
                deviceId
            )

            Timber.tag(LOG_TAG).d("CheckAndUpdateSharedEmail with Braze: User has shared email: $isSharingEmail")

            // 6. Actualizar la propiedad de usuario de Firebase
            userPropertiesCoordinator.updateSharedEmail(isSharingEmail)

            // Logged only when updateSharedEmail returned without throwing.
            Timber.tag(LOG_TAG).d("CheckAndUpdateSharedEmail with Braze: Firebase user property updated")
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "CheckAndUpdateSharedEmail with Braze: Error executing")
        }
    }
}
