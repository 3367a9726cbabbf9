/*
 * Holds a deserialized "or" trigger, a list of maps from keys to qualifier-threshold maps, and
 * checks a string value against it numerically. The matches method reads only the first list
 * entry, while toSimpleObject rebuilds the whole list with qualifier names as strings.
 */
package com.velsarix.android.models

import com.velsarix.android.enums.PNConditionTriggerQualifier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrTrigger(@SerialName("or") val ors: List<Map<String, Map<PNConditionTriggerQualifier, String>>>? = null) {
    // Compares the numeric value against the conditions for the key in the first "or" entry.
    internal fun matches(key: String, value: String): Boolean {
        val firstMap = ors?.map { map -> map.filterKeys { it == key } }
        // A null or empty list returns false here; a first entry without the key yields an empty
        // collection, which the check below rejects.
        val innerMap = firstMap?.map { it.values }?.firstOrNull() ?: return false

        val convertedValue = value.toDoubleOrNull() ?: return false

        if (innerMap.isEmpty()) return false
        innerMap.forEach { entities ->
            if (entities.isEmpty()) return@forEach

            entities.forEach { entity ->
                val entityValue = entity.value.toDoubleOrNull() ?: return@forEach
                // The first threshold that parses decides the result, so later qualifiers are
                // never checked; for example, value "5" against GT "3" returns true.
                return when (entity.key) {
                    PNConditionTriggerQualifier.GT -> convertedValue > entityValue
                    PNConditionTriggerQualifier.GTE -> convertedValue >= entityValue
                    PNConditionTriggerQualifier.LT -> convertedValue < entityValue
                    PNConditionTriggerQualifier.LTE -> convertedValue <= entityValue
                    PNConditionTriggerQualifier.EQ -> convertedValue == entityValue
                }
            }
        }

        return false
    }

    fun toSimpleObject(): Map<String, Any?> {
        // Enum keys become their names; a null list maps "or" to null.
        val hashMap: List<Map<String, Map<String, String>>>? = this.ors?.map { key ->
            key.entries.map { entry ->
                entry.key to entry.value.entries.map { pair -> pair.key.name to pair.value }.toMap()
            }.toMap()
        }
        return mapOf("or" to hashMap)
    }
}
