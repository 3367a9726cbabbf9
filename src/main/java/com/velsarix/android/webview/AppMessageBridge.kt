/*
 * Receives messages posted from an app message's WebView script and hands them to the
 * AppMessageView. postMessage parses the text as a JSON object and tries to read it as an internal
 * response; a non-null result goes to jsCallbacks, otherwise the object becomes an interaction
 * tied to currentAppMessage. An exception while parsing or forwarding is reported with the raw
 * text through appMessageViewDidFailToDecodeJavascriptMessage.
 */
package com.velsarix.android.webview

import android.webkit.JavascriptInterface
import com.velsarix.android.appmessages.AppMessageView
import com.velsarix.android.models.PNAppMessageInteraction
import com.velsarix.android.models.PNAppMessageInternalResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

internal class AppMessageBridge(
    private val appMessageView: AppMessageView
) {
    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        decodeEnumsCaseInsensitive = true
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        // Declared outside the try so the dispatch step can reuse the parsed object; the local
        // name shadows the field, hence this.json below.
        var json: JsonObject? = null
        var messageData: PNAppMessageInternalResponse? = null

        try {
            json = this.json.decodeFromString<JsonObject>(message)
            messageData = PNAppMessageInternalResponse.fromData(json)
        } catch (e: Throwable) {
            appMessageView.appMessageViewDidFailToDecodeJavascriptMessage(message, e)
            return
        }

        try {
            if (messageData != null) {
                // When jsCallbacks is null, an internal message is dropped without any report.
                appMessageView.jsCallbacks?.appMessageViewDidReceiveJavascriptInternalMessage(
                    messageData
                )
            } else {
                json?.let {
                    appMessageView.appMessageViewDidReceiveJavascriptMessage(
                        PNAppMessageInteraction.fromData(
                            it,
                            this.appMessageView.currentAppMessage()
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            appMessageView.appMessageViewDidFailToDecodeJavascriptMessage(message, e)
        }
    }
}
