/*
 * Holds two nullable options of different types; either may be absent after deserialization.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data  class LocationResponseOptionsSetData(
    val yes_location: ResponseOptionWithLocPermissionStateData?,
    val no_location: ResponseOptionData?,
) : Serializable
