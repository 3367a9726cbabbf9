/*
 * Notification title and body carried in a content webhook reply.
 */
package com.velsarix.android.models

import com.velsarix.android.wrappers.AbsentOptionalProperty
import com.velsarix.android.wrappers.OptionalProperty
import com.velsarix.android.wrappers.OptionalPropertySerializer
import kotlinx.serialization.Serializable

/**
 * A missing body key becomes AbsentOptionalProperty, kept apart from a body sent as null.
 */
@Serializable
data class PNContentWebhookNotification(
    val title: String? = null,
    @Serializable(with = OptionalPropertySerializer::class)
    val body: OptionalProperty<String?> = AbsentOptionalProperty
)
