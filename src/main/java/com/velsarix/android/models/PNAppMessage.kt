/*
 * Models an in-app message as served, with views of its settings derived from it and a display
 * check. Scope, trigger keys, redisplay and position fall back to defaults when their blocks are
 * absent. isEligibleToDisplay combines the mutable hasDisplayed flag with the session store that
 * PNSessionManager gives for the message's scope: runtime for the time-in-app scopes, stored
 * triggers for CUSTOM.
 */
package com.velsarix.android.models

import android.content.Context
import com.velsarix.android.PreferencesStore
import com.velsarix.android.R
import com.velsarix.android.enums.PNAppMessagePosition
import com.velsarix.android.enums.PNAppMessageStyle
import com.velsarix.android.enums.PNSessionScope
import com.velsarix.android.session.PNSessionManager
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** An in-app message as the app-message service serves it. */
@Serializable
data class PNAppMessage(
    val id: Int,
    val priority: Int = 0,
    val style: PNAppMessageStyle = PNAppMessageStyle.MODAL,
    val positions: PNAppMessagePositionConfig? = null,
    val theme: PNAppMessageTheme? = null,
    val conditions: PNAppMessageConditions? = null,
    val schedules: List<PNAppMessageSchedule> = emptyList(),
    @SerialName("max_display_time") val maxDisplayTime: RelativeDate = RelativeDate(),
    val redisplay: PNAppMessageRedisplayBehavior? = null,
    @SerialName("close_button_visible") val closeButtonVisible: Boolean = true,
    @SerialName("template_url") val templateUrl: String? = null,
    @SerialName("template_html") val templateHTML: String? = null,
) {
    /**
     * Not serialized, so every decoded message starts as not yet displayed.
     */
    @Transient
    var hasDisplayed: Boolean = false

    /**
     * A message without conditions is treated as a session-start message.
     */
    val scope: PNSessionScope get() = conditions?.type ?: PNSessionScope.SESSION_START

    val conditionKeys: Set<String> get() = conditions?.triggerKeys ?: emptySet()

    val redisplayEnabled: Boolean get() = redisplay?.enabled ?: false

    /** Seconds to wait before showing the message again. */
    val redisplayFcap: Double get() = redisplay?.fcap?.intervalSeconds ?: 0.0

    val isModal: Boolean get() = style == PNAppMessageStyle.MODAL
    val isBanner: Boolean get() = style == PNAppMessageStyle.BANNER
    val isFullscreen: Boolean get() = style == PNAppMessageStyle.FULLSCREEN

    /**
     * On a tablet the tablet position is used, otherwise the mobile one. When that is null the
     * style picks the position, e.g. a BANNER without positions sits at TOP.
     */
    fun position(context: Context): PNAppMessagePosition {
        val configured = if (context.resources.getBoolean(R.bool.isTablet)) positions?.tablet else positions?.mobile
        return configured ?: when (style) {
            PNAppMessageStyle.MODAL -> PNAppMessagePosition.CENTER
            PNAppMessageStyle.BANNER -> PNAppMessagePosition.TOP
            PNAppMessageStyle.FULLSCREEN -> PNAppMessagePosition.FULLSCREEN
        }
    }

    fun isTopBanner(context: Context): Boolean = isBanner && position(context) == PNAppMessagePosition.TOP

    fun isBottomBanner(context: Context): Boolean = isBanner && position(context) == PNAppMessagePosition.BOTTOM

    fun hasConditionKey(key: String): Boolean = key in conditionKeys

    /**
     * Shown once unless redisplay is enabled; time-in-app scopes wait for their store's runtime
     * (seconds) to reach the condition; custom messages need a stored trigger that matches.
     */
    internal fun isEligibleToDisplay(sessionManager: PNSessionManager, ignoreScope: Boolean = false): Boolean {
        // A shown message stays ineligible unless redisplay is enabled; redisplayFcap is not
        // checked here.
        if (hasDisplayed && !redisplayEnabled) return false
        if (ignoreScope) return true
        // Without a store the message is ineligible. With a store, scopes other than the two time
        // scopes and CUSTOM, SESSION_START among them, are eligible at once.
        val store = sessionManager.storeForScope(scope) ?: return false
        return when (scope) {
            // Compares the "runtime" long (0 if missing) with timeInApp in seconds. For example, 2
            // MINUTES gives 120.0, so a runtime of 90 fails and 120 passes. Without timeInApp the
            // limit is 0.0.
            PNSessionScope.LIFETIME_IN_APP, PNSessionScope.SESSION_TIME_IN_APP ->
                store.config.getLong("runtime", 0L) >= (conditions?.timeInApp?.intervalSeconds ?: 0.0)
            PNSessionScope.CUSTOM -> {
                val stored = PreferencesStore.getString(store.config, "am_triggers") ?: return false
                // Stored triggers are a JSON object of strings to nullable strings; malformed JSON
                // throws here instead of giving false.
                val triggers = Json.decodeFromString(MapSerializer(String.serializer(), String.serializer().nullable), stored)
                // Null values are skipped, and one key that passes conditions.check is enough;
                // with null conditions nothing matches.
                triggers.any { (key, value) -> value != null && conditions?.check(key, value) == true }
            }
            else -> true
        }
    }
}
