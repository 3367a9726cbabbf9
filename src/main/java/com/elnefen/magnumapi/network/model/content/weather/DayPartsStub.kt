/*
 * Holds one time and status pair from a dayparts list; both are nullable, so absent keys read as
 * null.
 */
package com.elnefen.magnumapi.network.model.content.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DayPartsStub(
    @SerializedName("time") val time: String?,
    @SerializedName("status") val status: String?
) : Serializable
