package com.torneren.android.cream_api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object CreamServiceFactory {
    /** Every call carries its full URL, so the base URL is only a placeholder. */
    fun build(okHttpClient: OkHttpClient): CreamService = Retrofit.Builder()
        .baseUrl("https://www.google.com")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(CreamService::class.java)
}
