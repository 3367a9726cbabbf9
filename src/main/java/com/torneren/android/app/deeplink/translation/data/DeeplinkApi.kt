/*
 * A Retrofit GET call to whatever absolute URL the @Url parameter carries.
 */
package com.torneren.android.app.deeplink.translation.data

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface DeeplinkApi {
    @GET
    suspend fun openClicksUrl(@Url url: String): Response<ResponseBody>
}
