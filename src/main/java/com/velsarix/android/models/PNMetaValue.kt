/*
 * Wraps a primitive JSON value as one of four typed cases. It tries boolean, then whole number,
 * then double, then string, so the first type that parses wins: 3 becomes long, 3.5 becomes double
 * and "abc" becomes str. toValue returns the wrapped Kotlin value.
 */
package com.velsarix.android.models

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

sealed class PNMetaValue(val v: Any) {
    companion object {
        fun fromValue(value: JsonElement): PNMetaValue {
            return value.jsonPrimitive.run {
                val bool = this.booleanOrNull
                if (bool != null) return bool(bool)

                val long = this.longOrNull
                if (long != null) return long(long)

                val flt = this.doubleOrNull
                if (flt != null) return double(flt)

                val str = this.contentOrNull
                if (str != null) return str(str)

                // Only a JSON null reaches this line, because every other primitive has string
                // content, so the exception carries null. Objects and arrays have already thrown
                // in jsonPrimitive.
                throw ValueTypeUnsupported(this.contentOrNull)
            }
        }
    }

    data class str(val value: String): PNMetaValue(value)

    data class bool(val value: Boolean): PNMetaValue(value)

    data class double(val value: Double): PNMetaValue(value)

    data class long(val value: Long): PNMetaValue(value)

    fun toValue(): Any = v
}
