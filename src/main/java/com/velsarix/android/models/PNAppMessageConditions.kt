package com.velsarix.android.models

import com.velsarix.android.enums.PNSessionScope
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PNAppMessageConditions(
	val type: PNSessionScope = PNSessionScope.SESSION_START,
	@SerialName("time_in_app") val timeInApp: RelativeDate? = null,
	val triggers: Triggers? = null
) {
	internal fun check(key: String, value: String): Boolean {
		// Non-custom scopes pass for any key and value.
		if (type != PNSessionScope.CUSTOM) return true
		// If `and` is null, there are no trigger conditions to match against.
		val and = triggers?.and ?: return false

		// If `and` is an empty list, then there are no conditions. This IAM can be shown any time.
		if (and.isEmpty()) return true

		// Only keys from the first or-group of the first and-condition count.
		if (key !in triggerKeys) return false

		// 1. Loop through each `and` condition, 'ANDing' together the 'ors' list from each `and`
		// counterpart
		// 2. If any `and` evaluates to false, then the IAM should not be shown.
		return and.all { it.matches(key, value) }
	}

	/**
	 * The set of possible trigger keys, as interpreted from the
	 * first condition in [triggers].
	 */
	internal val triggerKeys: Set<String>
		get() {
			// Empty whenever any level is null or empty.
			return triggers?.and?.firstOrNull()?.ors?.firstOrNull()?.keys?.toSet() ?: setOf()
		}

	fun toSimpleObject(): Map<String, Any?> {
		return hashMapOf(
			"type" to type.name.uppercase(),
			"timeInApp" to timeInApp?.toSimpleObject(),
			"triggers" to triggers?.toSimpleObject()
		)
	}
}
