/*
 * Reads and writes the SDK's persisted state through a PreferencesStore: the push token,
 * authorization status, dismissed flag, app config, anonymous ID, tracked event queue and UDR
 * flag. Stored JSON is decoded with a shared Json instance that ignores unknown keys. Derived
 * values such as authorizationStatus and isSubscribed combine several stored keys on each read, so
 * they always reflect the current preferences.
 */
package com.velsarix.android

import android.content.Context
import com.velsarix.android.enums.PNSettingsKey
import com.velsarix.android.enums.PNSubscriberStatus
import com.velsarix.android.extensions.md5
import com.velsarix.android.interfaces.ConfigProvider2
import com.velsarix.android.models.PNApplicationConfig
import com.velsarix.android.models.PNTrackedEvent
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import java.util.UUID

class PNSettingsManager constructor(context: Context, @JvmField internal val storage: PreferencesStore) :
        ConfigProvider2 {

    /**
     * ignoreUnknownKeys lets stored JSON that has fields PNApplicationConfig or PNTrackedEvent
     * lack still decode.
     */
    internal val json = Json {
        configureJson(this)
    }

    override fun getConfig(): PreferencesStore? {
        throw NullPointerException()
    }

    val token: String?
        get() = storage.preferences.getString(PNSettingsKey.TOKEN.getKey(), null)

    val authorizationStatus: PNSubscriberStatus
        get() = PNSubscriberStatus.from(
                storage.getIntOrNull(PNSettingsKey.AUTHORIZATION_STATUS.getKey()),
                storage.preferences.getBoolean(PNSettingsKey.IS_DISMISSED.getKey(), false)
        )

    val appConfig: PNApplicationConfig?
        get() {
            val jsonString = storage.preferences
                    .getString(PNSettingsKey.APP_CONFIG.getKey(), null) ?: return null

            // A missing key or a config that fails to decode both give null; a decoding error is
            // logged only if it has a message.
            return try {
                json.decodeFromString<PNApplicationConfig>(jsonString)
            } catch (e: Exception) {
                e.localizedMessage?.let {
                    SdkLogHolder.logger.error(it)
                }

                null
            }
        }

    /**
     * True only when the user has not dismissed, the stored authorization status is exactly 0 and
     * the token is non-empty; a missing status reads as null and fails the check.
     */
    val isSubscribed: Boolean
        get() = !storage.preferences.getBoolean(PNSettingsKey.IS_DISMISSED.getKey(), false) &&
                storage.getIntOrNull(PNSettingsKey.AUTHORIZATION_STATUS.getKey()) == 0 &&
                (token?.isNotEmpty() ?: false)

    val anonymousId: String
        get() {

            var id = storage.preferences.getString(PNSettingsKey.ANONYMOUS_ID.getKey(), null)

            // The ID is generated on first read from the MD5 of a random UUID and stored, so later
            // reads return the same value.
            if (id == null) {
                id = md5(UUID.randomUUID().toString())
                storage.putValue(PNSettingsKey.ANONYMOUS_ID.getKey(), id)
            }

            return id
        }

    fun setDismissed(dismissed: Boolean) {
        storage.putValue(PNSettingsKey.IS_DISMISSED.getKey(), dismissed)
    }

    val trackedEventQueue: Array<PNTrackedEvent>
        get() {
            val jsonString = storage.preferences
                    .getString(PNSettingsKey.TRACKED_EVENT_QUEUE.getKey(), null)

            // A missing key or a stored JSON null both give an empty array.
            if (jsonString != null) {
                val eventArray = json.decodeFromString(
                        ArraySerializer(PNTrackedEvent.serializer()).nullable, jsonString
                )
                if (eventArray != null) {
                    return eventArray
                }
            }
            return arrayOf()
        }

    fun isUdrEnabled(): Boolean {
        // Defaults to false when the flag was never stored.
        return storage.preferences.getBoolean(PNSettingsKey.UDR_STATUS.getKey(), false)
    }

    companion object {
        private fun configureJson(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
        }

        val factory = DefaultCallbackWrapper()
    }
}
