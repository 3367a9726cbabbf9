/*
 * Serializable request paths that fall back to the shown defaults when absent from the input.
 */
package com.sydalor.core

import kotlinx.serialization.Serializable

@Serializable
data class UrlConfiguration(
    val sdkRequestPath: String = "/sdk/placement",
    val dfpRequestPath: String = "/dfp",
)
