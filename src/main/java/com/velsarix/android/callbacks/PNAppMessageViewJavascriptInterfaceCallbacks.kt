/*
 * What a message view's JavaScript bridge reports to: undecodable JSON with its error, internal
 * messages, user interactions, and which message is shown.
 */
package com.velsarix.android.callbacks

import com.velsarix.android.models.PNAppMessage
import com.velsarix.android.models.PNAppMessageInteraction
import com.velsarix.android.models.PNAppMessageInternalResponse

interface PNAppMessageViewJavascriptInterfaceCallbacks {
    fun appMessageViewDidFailToDecodeJavascriptMessage(json: String, error: Throwable)

    fun appMessageViewDidReceiveJavascriptInternalMessage(internalJavascriptMessage: PNAppMessageInternalResponse)

    fun appMessageViewDidReceiveJavascriptMessage(interaction: PNAppMessageInteraction)

    fun currentAppMessage(): PNAppMessage
}
