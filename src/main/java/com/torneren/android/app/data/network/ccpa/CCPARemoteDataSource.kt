/*
 * Fetches CCPA data through a lazily built Retrofit client on the injected OkHttpClient, then
 * unwraps the server envelope into an ApiResult.
 */
package com.torneren.android.app.data.network.ccpa

import com.elnefen.android.hub.map
import com.elnefen.dialogflow.data.safeApiCall
import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.gson.AppGson
import com.torneren.android.app.data.network.convertToApiResult

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CCPARemoteDataSource(private val okHttpClient: OkHttpClient) {

  // The base url is a placeholder; requests pass their full url via @Url
  private val retrofit: Retrofit by lazy {
    Retrofit.Builder()
        .baseUrl("https://www.google.com")
        .addConverterFactory(GsonConverterFactory.create(AppGson.CUSTOM))
        .client(okHttpClient)
        .build()
  }

  /**
   * Built on first use from the lazy retrofit, so neither exists until getCcpaData runs.
   */
  private val ccpaApi: CCPACloudFunctionApi by lazy {
    retrofit.create(CCPACloudFunctionApi::class.java)
  }

  suspend fun getCcpaData(consentStatusFunctionUrl: String?, brazeDeviceId: String?): ApiResult<CCPACloudFunctionData> {
    // safeApiCall wraps the request; map pulls the data field out of HTVServerResponse, and
    // convertToApiResult yields the returned ApiResult.
    return safeApiCall {
      ccpaApi.getCcpaData(
          consentStatusFunctionUrl,
          brazeDeviceId
      )
    }
        .map {
          retrofitResult -> retrofitResult.data
        }
        .convertToApiResult()
  }
}
