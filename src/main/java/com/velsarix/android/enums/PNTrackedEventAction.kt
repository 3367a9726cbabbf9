/*
 * Serializable catalog of tracked event actions, each mapped to a lowercase snake_case wire name,
 * plus three derived flags. The flags requiresSubscription, isImmediate and isPriority are
 * computed per constant from fixed sets, so one action can fall into several; TOKEN_RECEIVED, for
 * example, needs no subscription yet is both immediate and priority. A new constant needs a
 * deliberate place in each set, because by default it requires a subscription and is neither
 * immediate nor priority.
 */
package com.velsarix.android.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PNTrackedEventAction {
    @SerialName("error")
    ERROR,
    @SerialName("profile")
    PROFILE,
    @SerialName("profile_append")
    PROFILE_APPEND,
    @SerialName("profile_remove")
    PROFILE_REMOVE,
    @SerialName("external_id")
    EXTERNAL_ID,
    @SerialName("udr")
    USER_DELETION_REQUEST,
    @SerialName("view_page")
    VIEW_PAGE,
    @SerialName("view_screen")
    VIEW_SCREEN,
    @SerialName("view_item")
    VIEW_ITEM,
    @SerialName("save_item")
    SAVE_ITEM,
    @SerialName("unsave_item")
    UNSAVE_ITEM,
    @SerialName("complete_item")
    COMPLETE_ITEM,
    @SerialName("uncomplete_item")
    UNCOMPLETE_ITEM,
    @SerialName("rate_item")
    RATE_ITEM,
    @SerialName("unrate_item")
    UNRATE_ITEM,
    @SerialName("add_to_cart")
    ADD_TO_CART,
    @SerialName("update_cart")
    UPDATE_CART,
    @SerialName("purchase")
    PURCHASE,
    @SerialName("iam_impression")
    IAM_IMPRESSION,
    @SerialName("iam_click")
    IAM_CLICK,
    @SerialName("iam_subscribe")
    IAM_SUBSCRIBE,
    @SerialName("iam_close")
    IAM_CLOSE,
    @SerialName("iam_not_shown")
    IAM_NOT_SHOWN,
    /**
     * The wire name "permission_prompted" differs from the constant name, and serialized payloads
     * carry the wire name.
     */
    @SerialName("permission_prompted")
    PERMISSION_SHOWN,
    @SerialName("permission_accepted")
    PERMISSION_ACCEPTED,
    @SerialName("permission_dismissed")
    PERMISSION_DISMISSED,
    @SerialName("permission_denied")
    PERMISSION_DENIED,
    @SerialName("permission_changed")
    PERMISSION_CHANGED,
    /**
     * TOKEN_RECEIVED and TOKEN_REFRESHED serialize as "subscribed" and "subscription_change", not
     * as their constant names.
     */
    @SerialName("subscribed")
    TOKEN_RECEIVED,
    @SerialName("subscription_change")
    TOKEN_REFRESHED,
    @SerialName("unsubscribed")
    UNSUBSCRIBED,
    @SerialName("manual_unsubscribed")
    MANUAL_UNSUBSCRIBED,
    @SerialName("soft_unsubscribe")
    SOFT_UNSUBSCRIBE,
    @SerialName("soft_resubscribe")
    SOFT_RESUBSCRIBE,
    @SerialName("notification_impression")
    NOTIFICATION_IMPRESSION,
    @SerialName("notification_click")
    NOTIFICATION_CLICK,
    @SerialName("session_start")
    SESSION_START,
    @SerialName("session_heartbeat")
    SESSION_HEARTBEAT,
    @SerialName("la_register")
    LIVE_ACTIVITY_REGISTER,
    @SerialName("la_register_pts")
    LIVE_ACTIVITY_REGISTER_PUSH_TO_START,
    @SerialName("la_end")
    LIVE_ACTIVITY_END;

    /**
     * False only for ERROR, the permission events, the IAM_ events and TOKEN_RECEIVED; every other
     * action, including any added later, reaches the else branch and reports true.
     */
    val requiresSubscription: Boolean
        get() = when (this) {
            ERROR, PERMISSION_SHOWN, PERMISSION_ACCEPTED, PERMISSION_DISMISSED,
            PERMISSION_DENIED, IAM_IMPRESSION, IAM_CLICK, IAM_CLOSE, IAM_NOT_SHOWN,
            IAM_SUBSCRIBE, TOKEN_RECEIVED -> false
            else -> true
        }

    /**
     * True for exactly the seventeen listed actions, and a fresh list is built on each read.
     * Permission events and commerce actions such as PURCHASE are absent, so they report false.
     */
    val isImmediate: Boolean
        get() = this in listOf(
            ERROR,
            TOKEN_RECEIVED,
            NOTIFICATION_IMPRESSION,
            NOTIFICATION_CLICK,
            USER_DELETION_REQUEST,
            MANUAL_UNSUBSCRIBED,
            IAM_IMPRESSION,
            IAM_CLICK,
            IAM_SUBSCRIBE,
            IAM_CLOSE,
            SESSION_START,
            SESSION_HEARTBEAT,
            SOFT_RESUBSCRIBE,
            SOFT_UNSUBSCRIBE,
            LIVE_ACTIVITY_REGISTER,
            LIVE_ACTIVITY_REGISTER_PUSH_TO_START,
            LIVE_ACTIVITY_END
        )

    /**
     * True for the seventeen listed actions. For example, PURCHASE is priority but not immediate
     * and requires a subscription, while IAM_NOT_SHOWN is none of the three.
     */
    val isPriority: Boolean
        get() = this in listOf(
            TOKEN_RECEIVED,
            TOKEN_REFRESHED,
            IAM_SUBSCRIBE,
            SOFT_UNSUBSCRIBE,
            SOFT_RESUBSCRIBE,
            VIEW_ITEM,
            SAVE_ITEM,
            UNSAVE_ITEM,
            COMPLETE_ITEM,
            UNCOMPLETE_ITEM,
            RATE_ITEM,
            UNRATE_ITEM,
            ADD_TO_CART,
            UPDATE_CART,
            PURCHASE,
            LIVE_ACTIVITY_REGISTER,
            LIVE_ACTIVITY_REGISTER_PUSH_TO_START
        )
}
