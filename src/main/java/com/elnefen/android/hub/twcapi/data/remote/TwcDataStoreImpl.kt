/*
 * Sends push-registration bodies to a Retrofit service and reduces every outcome to a Boolean. The
 * four data-store calls share two endpoints and one send helper, which prints an exception and
 * turns it into false. The base URL is settled once per instance, in the default constructor
 * argument, from stores that Koin provides. The Retrofit client is built lazily on the first call,
 * with a 10 s connect timeout and a 15 s read timeout.
 */
package com.elnefen.android.hub.twcapi.data.remote

import com.elnefen.android.hub.twcapi.data.TwcDataStore
import com.elnefen.android.hub.twcapi.data.entity.LightningRequestBody
import com.elnefen.android.hub.twcapi.data.entity.StormRequestBody
import com.elnefen.android.hub.twcapi.data.entity.UnregisterLightningRequestBody
import com.elnefen.android.hub.twcapi.data.entity.UnregisterStormRequestBody
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.data.GetApiState
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import org.koin.mp.KoinPlatform

/**
 * The push-settings service: registrations are POSTed to "push/register", removals to
 * "push/unregister"; any 2xx answer means accepted. The service is the one of the app's API mode
 * when the store is made: "feature" reaches it under the feature domain ("<domain>/twc/").
 */
class TwcDataStoreImpl(
    private val baseUrl: String = apiModeBaseUrl()
) : TwcDataStore {

    /**
     * Bodies are typed Any, so lightning and storm bodies go through the same two methods.
     */
    internal interface TwcApi {
        @POST("push/register")
        suspend fun register(@Body body: Any): Response<Unit>

        @POST("push/unregister")
        suspend fun unregister(@Body body: Any): Response<Unit>
    }

    /**
     * Built on first use, so constructing the store creates no HTTP client.
     */
    private val api: TwcApi by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TwcApi::class.java)
    }

    override suspend fun registerLightning(body: LightningRequestBody) = send { api.register(body) }
    override suspend fun registerStorm(body: StormRequestBody) = send { api.register(body) }
    override suspend fun unregisterLightning(body: UnregisterLightningRequestBody) = send { api.unregister(body) }
    override suspend fun unregisterStorm(body: UnregisterStormRequestBody) = send { api.unregister(body) }

    private suspend fun send(call: suspend () -> Response<Unit>): Boolean = try {
        // isSuccessful is true for status codes 200 to 299, so a 404, for example, returns false
        // without throwing.
        call().isSuccessful
    } catch (e: Exception) {
        // Network and conversion errors also end as false, so callers cannot tell them apart from
        // a rejected request.
        println("TwcDataStoreImpl W: push settings request failed: $e")
        false
    }

    companion object {
        const val DEFAULT_BASE_URL = "https://push-settings.example.com/v1/"

        /**
         * Runs for each instance made with the default argument. It needs Koin to be started with
         * ApiModeStore and GetApiState registered; otherwise the Koin lookup throws.
         */
        private fun apiModeBaseUrl(): String {
            val koin = KoinPlatform.getKoin()
            // Every mode other than "feature", including prod and qa, uses DEFAULT_BASE_URL.
            if (koin.get<ApiModeStore>().getApiMode() != "feature") return DEFAULT_BASE_URL
            val state = koin.get<GetApiState>().execute()
            return "${state.protocol}${state.domain}/twc/"
        }
    }
}
