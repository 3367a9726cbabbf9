/*
 * Creates the Retrofit client for the Braze proxy over the given OkHttp client, parsing JSON with
 * Gson.
 */
package com.torneren.android.app.braze.data.remote

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BrazeProxyApiFactory(
    private val okHttpClient: OkHttpClient,
    private val baseUrl: String
) {
    /**
     * Each call builds a new Retrofit instance. Retrofit rejects a baseUrl that does not end in
     * "/".
     */
    fun build(): BrazeProxyApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(BrazeProxyApi::class.java)
}
