/*
 * Maps an institution record from JSON via Gson, including a publication Date and a nested
 * dayparts list of DayPartsStub; every field is nullable.
 */
package com.elnefen.magnumapi.network.model.content.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class Institution(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("pub_date") val pubDate: Date?,
    @SerializedName("city") val city: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("dayparts") val dayparts: List<DayPartsStub>?
) : Serializable {
    /**
     * Deprecated alias that returns pubDate unchanged.
     */
    @Deprecated(message = "Use pubDate instead", replaceWith = ReplaceWith("pubDate"))
    val pub_date: Date?
        get() = pubDate
}
