/*
 * Groups four serializable maps from string keys to string lists; any map missing from decoded
 * input falls back to empty.
 */
package com.sydalor.core

import kotlinx.serialization.Serializable

@Serializable
data class VideoTrackingProgressKeys(
    val percentile: Map<String, List<String>> = emptyMap(),
    val position: Map<String, List<String>> = emptyMap(),
    val continuous: Map<String, List<String>> = emptyMap(),
    val cumulative: Map<String, List<String>> = emptyMap(),
)
