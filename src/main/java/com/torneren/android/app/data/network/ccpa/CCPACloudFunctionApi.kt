/*
 * Retrofit service that GETs CCPA data from a caller-supplied url, sending the device id as the
 * coreappand query parameter.
 */
package com.torneren.android.app.data.network.ccpa

import com.torneren.android.api_utils.HTVServerResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface CCPACloudFunctionApi {
    @GET
    suspend fun getCcpaData(
        @Url url: String?,
        @Query("coreappand") brazeDeviceId: String?
    ): Response<HTVServerResponse<CCPACloudFunctionData>>
}
