package com.torneren.android.app.deeplink.translation.data

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** Builds the Retrofit services of the deeplink resolution. */
interface DeeplinkService {
    fun <T> createService(service: Class<T>): T
}

/** Calls carry absolute URLs, so [baseUrl] is only a placeholder. */
class DeeplinkServiceImpl(
    private val client: OkHttpClient,
    private val baseUrl: String
) : DeeplinkService {
    private val retrofit by lazy { Retrofit.Builder().baseUrl(baseUrl).client(client).build() }

    override fun <T> createService(service: Class<T>): T = retrofit.create(service)

    companion object {
        /** Does not follow redirects: the first redirect's target is the link being resolved. */
        fun createDefaultClient(): OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
    }
}
