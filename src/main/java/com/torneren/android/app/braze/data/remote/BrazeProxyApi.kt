package com.torneren.android.app.braze.data.remote

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Asks the Braze proxy whether the user (by Braze device id) has shared an e-mail address.
 */
interface BrazeProxyApi {
    @GET("check_email")
    suspend fun checkEmail(
        @Query("station") station: String,
        @Query("user_id") userId: String
    ): Response<SharedEmailResponse>
}

data class SharedEmailResponse(
    @SerializedName("has_email") val hasEmail: Boolean? = null
)
