/*
 * Pairs a response text with three string-to-string maps, one for each location permission state;
 * both the outer and nested classes are Serializable.
 */
package com.elnefen.dialogflow.domain.model

import java.io.Serializable

data class ResponseOptionWithLocPermissionState(
    val text: String,
    val dfResponseMapsForPermissionStates: ResponseMapsForPermissionStates
) : Serializable {
    data class ResponseMapsForPermissionStates(
        val authorized: Map<String, String>,
        val denied: Map<String, String>,
        val notDetermined: Map<String, String>
    ) : Serializable
}
