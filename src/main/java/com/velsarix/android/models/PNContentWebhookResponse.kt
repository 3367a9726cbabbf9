/*
 * Internal content webhook reply whose notification and data parts each decode to null when their
 * key is absent.
 */
package com.velsarix.android.models

import kotlinx.serialization.Serializable

@Serializable
internal data class PNContentWebhookResponse(
    val notification: PNContentWebhookNotification? = null,
    val data: PNContentWebhookData? = null
)
