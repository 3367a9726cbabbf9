/*
 * Converts a detect-intent response into its domain form. Each fulfillment message goes through a
 * MessageMapper built from the privacy and terms URLs.
 */
package com.elnefen.dialogflow.data

import com.elnefen.android.hub.makeSafe
import com.elnefen.dialogflow.data.model.DetectIntentResponseData
import com.elnefen.dialogflow.domain.model.DetectIntentResponse
import com.elnefen.dialogflow.domain.model.QueryResult

class DetectIntentResponseMapper(
    connectPrivacyUrl: String,
    connectTermsUrl: String
) {

    private val messageMapper: MessageMapper = MessageMapper(
        connectPrivacyUrl = connectPrivacyUrl,
        connectTermsUrl = connectTermsUrl
    )

    /**
     * Message order is kept. A message that MessageMapper returns null for is dropped by
     * mapNotNull, and the rest of the response still maps.
     */
    fun mapToDomain(data: DetectIntentResponseData): DetectIntentResponse =
        DetectIntentResponse(
            queryResult = QueryResult(
                makeSafe(data.queryResult.fulfillmentMessages).mapNotNull { messageMapper.mapToDomain(it) }
            )
        )
}
