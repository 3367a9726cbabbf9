/*
 * Declares the Retrofit endpoints for the chat service: one POST that sends a query for a given
 * project and session, and one POST to an absolute token URL.
 */
package com.elnefen.dialogflow.data

import com.elnefen.dialogflow.data.model.DetectIntentRequestBody
import com.elnefen.dialogflow.data.model.DialogFlowTokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface DialogFlowApi {

    /**
     * The caller supplies the whole Authorization header value, and the body comes back as a raw
     * String, not converted to a model.
     */
    @POST("projects/{projectId}/agent/sessions/{sessionId}:detectIntent")
    @Headers("Content-Type: application/json")
    suspend fun detectIntent(
        @Header("Authorization") authorization: String,
        @Path("projectId") projectId: String,
        @Path("sessionId") sessionId: String,
        @Body body: DetectIntentRequestBody
    ): Response<String>

    @POST
    @Headers("Content-Type: application/json", "User-Agent: Native-Token-HTVAPPS/1.0")
    suspend fun getNewToken(@Url tokenFunctionUrl: String): Response<DialogFlowTokenResponse>
}
