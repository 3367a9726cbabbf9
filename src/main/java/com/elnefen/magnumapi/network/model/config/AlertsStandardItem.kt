/*
 * Holds one alert entry mapped from JSON through Gson names, plus a validity check and a matching
 * rule. An alert is valid only for one of four known types, and a standard alert also needs a
 * non-empty attribute. isSameAlert builds on that check, so invalid alerts never match unless both
 * arguments are the same reference.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName

import kotlin.ReplaceWith

data class AlertsStandardItem(

    @SerializedName("name")
    var name: String? = null,
    @SerializedName("attribute")
    var attribute: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("faqs_coid")
    var faqsCoid: Int = 0,
    @SerializedName("auto_join")
    var autoJoin: Boolean = false

) {
    /**
     * Example: a weather alert with null attribute is valid, while a standard alert with empty
     * attribute, or any null or unknown type, is not.
     */
    val isValidAlert: Boolean
        get() {
            if (type != TYPE_STANDARD && type != TYPE_WEATHER && type != TYPE_LIGHTNING && type != TYPE_PRECIPITATION) return false
            if (type == TYPE_STANDARD && attribute.isNullOrEmpty()) return false
            return true
        }

    /**
     * Snake-case aliases read and write the camelCase properties, sharing one value.
     */
    @Deprecated("Use faqsCoid instead", replaceWith = ReplaceWith("faqsCoid"))
    var faqs_coid
        get() = faqsCoid
        set(value) { faqsCoid = value }

    @Deprecated("Use autoJoin instead", replaceWith = ReplaceWith("autoJoin"))
    var auto_join
        get() = autoJoin
        set(value) { autoJoin = value }

    companion object {
        const val TYPE_STANDARD = "standard"
        const val TYPE_WEATHER = "weather"
        const val TYPE_LIGHTNING = "lightning"
        const val TYPE_PRECIPITATION = "precipitation"

        @JvmStatic
        fun isSameAlert(alert1: AlertsStandardItem?, alert2: AlertsStandardItem?): Boolean {
            if (alert1 === alert2) return true // If the same object
            if (alert1 == null) return false // If alert1 null
            if (alert2 == null) return false // If alert2 null
            if (!alert1.isValidAlert) return false // alert1 is not a valid alert
            if (!alert2.isValidAlert) return false // alert2 is not a valid alert
            if (alert1.type != alert2.type) return false // If different types
            // Other valid types have no attribute rule, so equal types suffice.
            if (alert1.type == TYPE_STANDARD) {
                return alert1.attribute == alert2.attribute
            } else if (alert1.type == TYPE_WEATHER) {
                return true
            } else if (alert1.type == TYPE_LIGHTNING) {
                return true
            } else if (alert1.type == TYPE_PRECIPITATION) {
                return true
            }
            return false // can not be here
        }
    }
}
