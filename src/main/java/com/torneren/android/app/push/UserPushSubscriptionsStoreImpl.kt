/*
 * Stores push subscriptions as a Gson JSON string in SharedPreferences, next to a boolean modified
 * flag kept under its own key. Reads return a list only when the string is non-blank and the flag
 * is true, so a saved list is ignored until the flag is set. Writes use apply(), which updates the
 * in-memory preferences at once and writes to disk in the background.
 */
package com.torneren.android.app.push

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.elnefen.android.hub.LOG_TAG

class UserPushSubscriptionsStoreImpl(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : UserPushSubscriptions.LocalStore {

    override var userModifiedSubscriptions: Boolean
        get() {
            return sharedPreferences.getBoolean("user_push_subscriptions_modified", false)
        }
        set(value){
            sharedPreferences.edit().putBoolean("user_push_subscriptions_modified", value).apply()
        }

    override fun retrievePushSubscriptions(): List<PushSubscriptionItem> {

        val savedSubscriptionsJsonString = sharedPreferences.getString("user_push_subscriptions", "") ?: ""
        val userModifiedSubscriptionsList = sharedPreferences.getBoolean("user_push_subscriptions_modified", false)
        // For example, a saved list with the flag false reads back as empty.
        if (savedSubscriptionsJsonString.isNotBlank() && userModifiedSubscriptionsList) {
            return try {
                // The TypeToken keeps the generic element type, so Gson builds
                // PushSubscriptionItem objects rather than maps.
                val typeOfList = object : TypeToken<List<PushSubscriptionItem>>() {}.type
                gson.fromJson(savedSubscriptionsJsonString, typeOfList)
            }
            catch (e: JsonParseException) {
                println("$LOG_TAG E: Unable to parse saved subscriptions list")
                e.printStackTrace()
                // Malformed JSON reads as an empty list, the same as nothing saved.
                emptyList()
            }
        } else {
            return emptyList()
        }

    }

    override fun savePushSubscriptions(newSubscriptionsList: List<PushSubscriptionItem>) {
        try {
            val alertListString = gson.toJson(newSubscriptionsList)
            sharedPreferences.edit().putString("user_push_subscriptions", alertListString)
                .apply()
        } catch (e: Exception) {
            // Failures are only printed, and the caller is not told the save failed.
            println("$LOG_TAG W: Error saving push subscriptions")
            e.printStackTrace()
        }
    }
}
