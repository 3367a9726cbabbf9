package com.elnefen.android.hub.twcapi.data.remote

import com.elnefen.android.hub.twcapi.data.TwcDataStore
import com.elnefen.android.hub.twcapi.data.entity.LightningRequestBody
import com.elnefen.android.hub.twcapi.data.entity.StormRequestBody
import com.elnefen.android.hub.twcapi.data.entity.UnregisterLightningRequestBody
import com.elnefen.android.hub.twcapi.data.entity.UnregisterStormRequestBody
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The push-settings service: registrations are POSTed to "push/register", removals to
 * "push/unregister"; any 2xx answer means accepted.
 */
class TwcDataStoreImpl(
    private val baseUrl: String = DEFAULT_BASE_URL
) : TwcDataStore {

    internal interface TwcApi {
        @POST("push/register")
        suspend fun register(@Body body: Any): Response<Unit>

        @POST("push/unregister")
        suspend fun unregister(@Body body: Any): Response<Unit>
    }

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
        call().isSuccessful
    } catch (e: Exception) {
        println("TwcDataStoreImpl W: push settings request failed: $e")
        false
    }

    companion object {
        const val DEFAULT_BASE_URL = "https://push-settings.example.com/v1/"
    }
}
