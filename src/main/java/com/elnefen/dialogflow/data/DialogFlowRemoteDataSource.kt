/*
 * Wraps the Dialogflow v2 REST API and a separate token endpoint, returning results as Either
 * values with domain types. getNewToken maps the token response through TokenMapper.
 * fireCustomEvent and sendText both build a QueryInput and pass it to sendDetectIntent, which
 * sends it with the caller's token and session, then parses and maps the body. Each step reports
 * progress to logBus, so every call can suspend until the channel accepts the message.
 */
package com.elnefen.dialogflow.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.elnefen.android.hub.Either
import com.elnefen.android.hub.error
import com.elnefen.android.hub.mapCatching
import com.elnefen.android.hub.value
import com.elnefen.dialogflow.data.model.DetectIntentRequestBody
import com.elnefen.dialogflow.data.model.DetectIntentResponseData
import com.elnefen.dialogflow.data.model.EventInput
import com.elnefen.dialogflow.data.model.MessageData
import com.elnefen.dialogflow.data.model.QueryInput
import com.elnefen.dialogflow.data.model.TextInput
import com.elnefen.dialogflow.domain.DialogFlowDataSource
import com.elnefen.dialogflow.domain.model.DetectIntentResponse
import com.elnefen.dialogflow.domain.model.DialogFlowToken
import java.util.Locale
import kotlinx.coroutines.channels.SendChannel
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class DialogFlowRemoteDataSource(
    internal val tokenCloudFunctionUrl: String,
    private val stationName: String,
    private val stationZip: String,
    private val projectId: String,
    connectPrivacyUrl: String,
    connectTermsUrl: String,
    private val okHttpClient: OkHttpClient,
    private val logBus: SendChannel<String>
) : DialogFlowDataSource {

    /**
     * Built on first use of dialogFlowApi. The scalars factory is added before Gson, so it gets
     * first pick for plain types such as String.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://dialogflow.googleapis.com/v2/")
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    internal val dialogFlowApi: DialogFlowApi by lazy { retrofit.create(DialogFlowApi::class.java) }

    /**
     * The Retrofit Gson converter above is created without this adapter. Responses that need
     * MessageDeserializer for MessageData are therefore parsed through this instance in
     * sendDetectIntent.
     */
    internal val gson: Gson = GsonBuilder().apply {
        registerTypeAdapter(
            MessageData::class.java,
            MessageDeserializer()
        )
    }.create()

    /**
     * The privacy and terms URLs are used only by this mapper and are not kept as fields.
     */
    internal val mapper: DetectIntentResponseMapper =
        DetectIntentResponseMapper(connectPrivacyUrl, connectTermsUrl)
    internal val tokenMapper: TokenMapper = TokenMapper()

    override suspend fun getNewToken(): Either<Throwable, DialogFlowToken> {
        logBus.send("Getting new token...")
        // tokenCloudFunctionUrl is passed as the request URL, so this call does not go through the
        // Dialogflow base URL.
        val result = safeApiCall {
            dialogFlowApi.getNewToken(tokenCloudFunctionUrl)
        }.mapCatching {
            tokenMapper.mapToDomain(it)
        }
        // A failure is printed and logged but still returned, so the caller decides how to
        // recover.
        if (result is Either.Left) {
            result.error.printStackTrace()
            logBus.send("Got error trying to get token. ${result.error.message}")
        }
        return result
    }

    override suspend fun fireCustomEvent(
        token: String,
        sessionId: String,
        eventName: String
    ): Either<Throwable, DetectIntentResponse> {
        logBus.send("Firing $eventName event")
        // The station name is uppercased with Locale.US so the result does not depend on the
        // device locale; for example, "kxyz" becomes "KXYZ". The language code is fixed to "en".
        val queryInput = QueryInput(
            EventInput(
                eventName,
                mapOf(
                    "stationName" to stationName.uppercase(Locale.US),
                    "stationZIP" to stationZip
                ),
                "en"
            )
        )
        return sendDetectIntent(
            token,
            sessionId,
            queryInput
        )
    }

    override suspend fun sendText(
        token: String,
        sessionId: String,
        text: String
    ): Either<Throwable, DetectIntentResponse> {
        logBus.send("sending text: $text")
        val queryInput = QueryInput(text = TextInput(text, "en"))
        return sendDetectIntent(
            token,
            sessionId,
            queryInput
        )
    }

    internal suspend fun sendDetectIntent(
        token: String,
        sessionId: String,
        queryInput: QueryInput,
    ): Either<Throwable, DetectIntentResponse> {
        val requestBody = DetectIntentRequestBody(
            queryInput = queryInput
        )
        // The token is sent as a Bearer credential, and projectId and sessionId select the session
        // being queried.
        val apiResult = safeApiCall {
            dialogFlowApi.detectIntent(
                "Bearer $token",
                projectId,
                sessionId,
                requestBody
            )
        }
        if (apiResult is Either.Right) {
            logBus.send("Got response:\n${apiResult.value}")
        } else if (apiResult is Either.Left) {
            logBus.send("Failed sending detectIntent: ${apiResult.error.cause} ${apiResult.error.message}")
        }
        return apiResult.mapCatching {
            // The non-null assertion throws if Gson returns null for the body. Parsing and mapping
            // both run inside mapCatching.
            mapper.mapToDomain(gson.fromJson(it, DetectIntentResponseData::class.java)!!)
        }
    }
}
