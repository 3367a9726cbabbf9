/*
 * Holds a response text plus optional Android maps, one string map per location permission state;
 * the nested class is Serializable so the outer one can be serialized.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data class ResponseOptionWithLocPermissionStateData(
    val text: String?,
    val android: AndroidData?
) : Serializable {
    data class AndroidData(
        val authorized: Map<String, String>?,
        val denied: Map<String, String>?,
        val not_determined: Map<String, String>?
    ) : Serializable
}
