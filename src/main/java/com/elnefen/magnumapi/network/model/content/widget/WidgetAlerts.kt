/*
 * Wraps a nullable list of WidgetAlert with reload, rotate and rotateSec settings read from JSON;
 * rotateSec binds to the rotate_sec key.
 */
package com.elnefen.magnumapi.network.model.content.widget

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WidgetAlerts(@SerializedName("alerts") val alerts: ArrayList<WidgetAlert>? = null,
                        @SerializedName("reload") val reload: Int = 0,
                        @SerializedName("rotate") val rotate: Boolean = false,
                        @SerializedName("rotate_sec") val rotateSec: Int = 0) : Serializable {

    /**
     * Deprecated alias that returns rotateSec unchanged.
     */
    @Deprecated(message = "Use rotateSec instead", replaceWith = ReplaceWith("rotateSec"))
    val rotate_sec: Int
        get() = rotateSec
}
