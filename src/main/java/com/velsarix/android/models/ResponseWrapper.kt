package com.velsarix.android.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The envelope of the app-message service's answers. */
@Serializable
data class ResponseWrapper<T>(
    val data: T? = null,
    @SerialName("error_type") val errorType: String? = null,
    @SerialName("error_message") val errorMessage: String? = null,
)
