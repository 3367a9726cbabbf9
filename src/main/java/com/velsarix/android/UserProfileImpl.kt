/*
 * Implements the user profile API by turning each call into a tracked event on the shared PushSDK.
 * The public members defer their work through PushSDK.executeWhenConfigured or
 * executeWhenConfiguredIfEnabled, then call companion helpers that build a payload map and pass it
 * to sdk.eventManager.trackEvent. E-commerce calls take an extra step: whenConfiguredWithAppConfig
 * loads the application config, requireEcommConfig checks a feature flag, the ecomm config and its
 * item type, and only then does the closure send the event, keyed by config.itemType.trackableKey.
 * Identity and deletion calls also read and write settings storage (EXTERNAL_ID, UDR_STATUS) and
 * change sdk.isEnabled and sdk.disabledReason.
 */
package com.velsarix.android

import com.velsarix.android.enums.PNCatalogItemType
import com.velsarix.android.enums.PNExitReason
import com.velsarix.android.enums.PNSettingsKey
import com.velsarix.android.enums.PNSubscriberStatus
import com.velsarix.android.enums.PNTrackedEventAction
import com.velsarix.android.extensions.json
import com.velsarix.android.extensions.toJsonArray
import com.velsarix.android.extensions.toJsonObject
import com.velsarix.android.models.CatalogItem
import com.velsarix.android.models.PNApplicationConfig
import com.velsarix.android.models.PNECommConfig

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Holds no state of its own; every property reads PushSDK.instanceOrNull on each access and
 * returns null when there is no instance yet.
 */
class UserProfileImpl : UserProfile {

    companion object {

        /* =========================
         * Identity
         * ========================= */

        @JvmStatic
        fun applyExternalId(externalId: String?, sdk: PushSDK) {
            // Reads with a null default, so a missing key compares equal to a null externalId, and
            // clearing an id that was never set does nothing.
            val current = sdk.settings.storage.preferences.getString(PNSettingsKey.EXTERNAL_ID.key, null)

            // Writes and tracks only on a change. With "abc" stored, passing "abc" again sends
            // nothing, while passing null stores null and sends a PROFILE event whose external_id
            // is JsonNull.
            if (externalId != current) {
                sdk.settings.storage.putValue(
                    PNSettingsKey.EXTERNAL_ID.key,
                    externalId
                )

                // A String becomes a JsonPrimitive and null becomes JsonNull, so a cleared id is
                // still sent as an explicit JSON null rather than leaving the key out.
                val jsonValue: JsonElement = when (val value: Any? = externalId) {
                    is List<*> -> value.toJsonArray()
                    is Map<*, *> -> value.toJsonObject()
                    is String -> JsonPrimitive(value)
                    null -> JsonNull
                    else -> json.encodeToJsonElement(externalId)
                }

                // The payload has exactly one key, external_id, sent as a PROFILE action like the
                // generic profile setters below.
                sdk.eventManager.trackEvent(
                    PNTrackedEventAction.PROFILE,
                    hashMapOf("external_id" to jsonValue)
                )
            }
        }

        @JvmStatic
        fun trackPageView(url: String?, tags: List<String>?, sdk: PushSDK) {
            // page_url is always present, even when url is null. tags is added only when it holds
            // at least one entry, so null and an empty list both omit the key.
            val value = hashMapOf<String, Any?>("page_url" to url)
            if (!tags.isNullOrEmpty()) value["tags"] = tags

            sdk.eventManager.trackEvent(
                PNTrackedEventAction.VIEW_PAGE,
                value
            )

            // Keeps the current screen in the session's timed store. A null or blank url removes
            // the entry instead of storing an empty screen name.
            val sessionState = sdk.sessionManager.timedStore
            if (url.isNullOrBlank()) {
                sessionState.config.remove("current_screen")
            } else {
                sessionState.config.putValue("current_screen", url)
            }
        }

        @JvmStatic
        fun requestUserDeletion(sdk: PushSDK) {
            val context = sdk.applicationContext
            // The request event is tracked on every call, before the already-deleted check, so a
            // repeated call still records a request.
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.USER_DELETION_REQUEST,
                null
            )

            // Reads the deletion flag through SettingsManagerFactory with the application context
            // rather than through sdk.settings.
            val settings = SettingsManagerFactory.instance(context)

            // Only the first request changes state: it sets UDR_STATUS to true, disables the SDK
            // and exits with the UDR reason. Later calls leave all three unchanged.
            if (!settings.isUdrEnabled()) {
                settings.storage.putValue(PNSettingsKey.UDR_STATUS.key, true)

                sdk.isEnabled = false
                sdk.handleExitWithReason(PNExitReason.UDR)
            }
        }

        @JvmStatic
        fun revertUserDeletion(sdk: PushSDK) {
            val settings = sdk.settings
            // A no-op unless deletion is currently recorded, so calling it on an active user
            // changes nothing.
            if (!settings.isUdrEnabled()) return

            settings.storage.putValue(PNSettingsKey.UDR_STATUS.key, false)
            // Clearing the flag does not force the SDK on; it becomes enabled only if settings
            // report a subscription.
            sdk.isEnabled = settings.isSubscribed

            // DENIED and DISMISSED map to their matching exit reasons, and every other status
            // clears disabledReason.
            when (settings.authorizationStatus) {
                PNSubscriberStatus.DENIED ->
                    sdk.disabledReason = PNExitReason.PERMISSIONS_DENIED

                PNSubscriberStatus.DISMISSED ->
                    sdk.disabledReason = PNExitReason.PERMISSIONS_DISMISSED

                else ->
                    sdk.disabledReason = null
            }

            // The config is reloaded only when re-enabled. Success goes to handleAppConfigLoaded
            // and failure to handleLoadFailure, which both forward to the sdk.
            if (sdk.isEnabled) {
                sdk.applicationConfigProvider.loadConfig(
                    { config -> handleAppConfigLoaded(sdk, config) },
                    { error -> handleLoadFailure(sdk, error) }
                )
            }
        }

        /* =========================
         * Generic profile events
         * ========================= */

        @JvmStatic
        fun trackProfileSet(key: String, value: Any, sdk: PushSDK) {
            // Wraps one attribute in a single-entry map under the PROFILE action, the same action
            // the map variant uses.
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.PROFILE,
                hashMapOf(key to value)
            )
        }

        @JvmStatic
        fun trackProfileMap(map: HashMap<String, Any>, sdk: PushSDK) {
            // Forwards the caller's map as the payload without copying or filtering keys.
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.PROFILE,
                map
            )
        }

        @JvmStatic
        fun trackProfileAppend(key: String, items: List<Any?>, sdk: PushSDK) {
            // Sends the key and its list under PROFILE_APPEND; the list is passed as given,
            // including any null entries.
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.PROFILE_APPEND,
                hashMapOf(key to items)
            )
        }

        @JvmStatic
        fun trackProfileRemove(key: String, items: List<Any?>, sdk: PushSDK) {
            // Same shape as the append helper, but under PROFILE_REMOVE.
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.PROFILE_REMOVE,
                hashMapOf(key to items)
            )
        }

        /* =========================
         * Cart
         * ========================= */

        @JvmStatic
        fun trackAddToCartEvent(sdk: PushSDK, items: List<Map<String, Any?>>, config: PNECommConfig) {
            // The items arrive already reduced to id and quantity maps by addToCart. The top-level
            // key comes from the configured item type, so the same call is sent under different
            // keys for different item types.
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.ADD_TO_CART,
                hashMapOf(config.itemType.trackableKey to items)
            )
        }

        @JvmStatic
        fun trackUpdateCartEvent(sdk: PushSDK, items: List<Map<String, Any?>>, config: PNECommConfig) {
            // Sends the full cart contents, already mapped to id and quantity by updateCart, under
            // UPDATE_CART.
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.UPDATE_CART,
                hashMapOf(config.itemType.trackableKey to items)
            )
        }

        @JvmStatic
        fun trackClearCartEvent(sdk: PushSDK, config: PNECommConfig) {
            // Clearing has no action of its own: it sends UPDATE_CART with an empty list under the
            // item type key.
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.UPDATE_CART,
                hashMapOf(config.itemType.trackableKey to emptyList<CatalogItem>())
            )
        }

        /* =========================
         * Item actions
         * ========================= */

        @JvmStatic
        fun trackPurchaseEvent(sdk: PushSDK, config: PNECommConfig) {
            // Sends PURCHASE with no payload; it runs only after requireEcommConfig has accepted
            // the config.
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.PURCHASE,
                null
            )
        }

        @JvmStatic
        fun trackPurchaseWithItems(
            purchaseId: String?,
            priceValue: String?,
            items: List<CatalogItem>,
            sdk: PushSDK,
            config: PNECommConfig
        ) {
            // purchase_id and price_value are added only when non-null. Passing (null, "9.99", [])
            // sends only price_value.
            val payload = hashMapOf<String, Any>()
            purchaseId?.let { payload["purchase_id"] = it }
            priceValue?.let { payload["price_value"] = it }

            if (items.isNotEmpty()) {
                // An empty list leaves the item key out. A non-empty list sends each item as id
                // plus quantity, with a missing quantity sent as 1: an item "A" with no quantity
                // becomes {id=A, quantity=1}.
                payload[config.itemType.trackableKey] =
                    items.map { item ->
                        hashMapOf("id" to item.id, "quantity" to (item.quantity ?: 1))
                    }
            }

            sdk.eventManager.trackEvent(
                PNTrackedEventAction.PURCHASE,
                payload
            )
        }

        @JvmStatic
        fun trackSaveItemEvent(sdk: PushSDK, item: CatalogItem, config: PNECommConfig) {
            // A single-element list holding only the item id; the unsave, view, unrate, complete
            // and uncomplete helpers below build the same shape under their own actions.
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.SAVE_ITEM,
                hashMapOf(config.itemType.trackableKey to listOf(hashMapOf("id" to item.id)))
            )
        }

        @JvmStatic
        fun trackUnsaveItemEvent(sdk: PushSDK, item: CatalogItem, config: PNECommConfig) {
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.UNSAVE_ITEM,
                hashMapOf(config.itemType.trackableKey to listOf(hashMapOf("id" to item.id)))
            )
        }

        @JvmStatic
        fun trackViewItemEvent(sdk: PushSDK, item: CatalogItem, config: PNECommConfig) {
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.VIEW_ITEM,
                hashMapOf(config.itemType.trackableKey to listOf(hashMapOf("id" to item.id)))
            )
        }

        @JvmStatic
        fun trackRateItemEvent(sdk: PushSDK, item: CatalogItem, config: PNECommConfig) {
            // The rating is added only when present, as a Float, so an item without a rating sends
            // just its id. rateItem has already checked the range before this runs.
            val payload = hashMapOf<String, Any>("id" to item.id)
            item.rating?.let { payload["rating"] = it.toFloat() }

            sdk.eventManager.trackEvent(
                PNTrackedEventAction.RATE_ITEM,
                hashMapOf(config.itemType.trackableKey to listOf(payload))
            )
        }

        @JvmStatic
        fun trackUnrateItemEvent(sdk: PushSDK, item: CatalogItem, config: PNECommConfig) {
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.UNRATE_ITEM,
                hashMapOf(config.itemType.trackableKey to listOf(hashMapOf("id" to item.id)))
            )
        }

        @JvmStatic
        fun trackCompleteItemEvent(sdk: PushSDK, item: CatalogItem, config: PNECommConfig) {
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.COMPLETE_ITEM,
                hashMapOf(config.itemType.trackableKey to listOf(hashMapOf("id" to item.id)))
            )
        }

        @JvmStatic
        fun trackUncompleteItemEvent(sdk: PushSDK, item: CatalogItem, config: PNECommConfig) {
            sdk.eventManager.trackEvent(
                PNTrackedEventAction.UNCOMPLETE_ITEM,
                hashMapOf(config.itemType.trackableKey to listOf(hashMapOf("id" to item.id)))
            )
        }

        /* =========================
         * Config loading
         * ========================= */

        @JvmStatic
        fun whenConfiguredWithAppConfig(
            apiName: String,
            closure: (PNECommConfig) -> Unit
        ) {
            // Defers the config fetch until the SDK is configured. apiName is used only as the log
            // tag if the load fails.
            PushSDK.executeWhenConfigured { sdk ->
                fetchAppConfig(closure, apiName, sdk)
            }
        }

        @JvmStatic
        fun fetchAppConfig(
            closure: (PNECommConfig) -> Unit,
            logTag: String,
            sdk: PushSDK
        ) {
            // On success the config goes through requireEcommConfig, which may drop the call. On
            // failure only a warning is logged, so the closure never runs and the event is not
            // sent.
            sdk.applicationConfigProvider.loadConfig(
                { config -> requireEcommConfig(closure, config) },
                { error -> logConfigLoadFailure(logTag, error) }
            )
        }

        @JvmStatic
        fun logConfigLoadFailure(apiName: String, error: Throwable) {
            // Logs the error text first, then a line tagged with the public API name so the failed
            // call can be identified.
            val logger = SdkLogHolder.logger
            logger.warn(error.toString())
            logger.warn("[$apiName] Unable to load Application Config")
        }

        @JvmStatic
        fun requireEcommConfig(
            closure: (PNECommConfig) -> Unit,
            config: PNApplicationConfig
        ) {
            // Feature flag
            if ("FEAT_DOMAIN_INTEGRATIONS_ECOMM" !in config.flags) {
                // Without this flag in config.flags, every e-commerce call is dropped with only
                // this warning.
                SdkLogHolder.logger.warn(
                    "E-Commerce support is not currently enabled for this application"
                )
                return
            }

            // The flag alone is not enough; the application must also define an ecomm config.
            val ecomm = config.ecommConfig
            if (ecomm == null) {
                SdkLogHolder.logger.warn(
                    "E-Commerce configuration is not defined for this application"
                )
                return
            }

            // An item type that maps to UNKNOWN has no usable trackable key, so the raw value is
            // logged and the call is dropped.
            if (ecomm.itemType == PNCatalogItemType.UNKNOWN) {
                SdkLogHolder.logger.warn(
                    "E-Commerce configuration has unrecognized item type: ${ecomm.itemTypeRawValue}"
                )
                return
            }

            // Reached only after all three checks pass. The closure receives the ecomm config, not
            // the full application config.
            closure.invoke(ecomm)
        }

        /* =========================
         * Config handlers
         * ========================= */

        @JvmStatic
        fun handleAppConfigLoaded(sdk: PushSDK, config: PNApplicationConfig) {
            // Forwards the config reloaded after a deletion is reverted to the sdk's initial-load
            // handler.
            sdk.handleSDKAppConfigInitialLoadCompleted(config)
        }

        @JvmStatic
        fun handleLoadFailure(sdk: PushSDK, error: Throwable) {
            // Forwards the reload failure to the sdk's load-failure handler.
            sdk.handleSDKLoadFailureWithError(error)
        }

        @JvmStatic
        fun trackActivityWithTags(
            activity: String,
            tags: List<String>?
        ) {
            // Uses the IfEnabled variant, so page views are scheduled only through that gate, like
            // the other tracking calls.
            PushSDK.executeWhenConfiguredIfEnabled { sdk ->
                trackPageView(activity, tags, sdk)
            }
        }

        @JvmStatic
        fun trackPurchaseItems(
            items: List<CatalogItem>,
            purchaseId: String?,
            priceValue: String?
        ) {
            // Two gates run in sequence: this one, then the config gate inside
            // queueTrackPurchaseItems.
            PushSDK.executeWhenConfiguredIfEnabled { sdk ->
                queueTrackPurchaseItems(purchaseId, priceValue, items, sdk)
            }
        }

        @JvmStatic
        fun queueTrackPurchaseItems(
            purchaseId: String?,
            priceValue: String?,
            items: List<CatalogItem>,
            sdk: PushSDK
        ) {
            // The string is only a log tag naming the public overload; it is not sent with the
            // event.
            whenConfiguredWithAppConfig("trackPurchase(items:purchaseId:priceValue:)") { config ->
                trackPurchaseWithItems(
                    purchaseId,
                    priceValue,
                    items,
                    sdk,
                    config
                )
            }
        }

        @JvmStatic
        fun queueTrackPurchase(sdk: PushSDK) {
            // Each queue helper pairs a log tag with its track helper; the event is built only
            // once requireEcommConfig accepts the config.
            whenConfiguredWithAppConfig("trackPurchase()") { config -> trackPurchaseEvent(sdk, config) }
        }

        @JvmStatic
        fun queueUpdateCart(items: List<Map<String, Any?>>, sdk: PushSDK) {
            whenConfiguredWithAppConfig("updateCart(items:)") { config -> trackUpdateCartEvent(sdk, items, config) }
        }

        @JvmStatic
        fun queueAddToCart(items: List<Map<String, Any?>>, sdk: PushSDK) {
            whenConfiguredWithAppConfig("addToCart(items:)") { config -> trackAddToCartEvent(sdk, items, config) }
        }

        @JvmStatic
        fun queueClearCart(sdk: PushSDK) {
            whenConfiguredWithAppConfig("clearCart()") { config -> trackClearCartEvent(sdk, config) }
        }

        @JvmStatic
        fun queueSaveItem(item: CatalogItem, sdk: PushSDK) {
            whenConfiguredWithAppConfig("saveItem(item:)") { config -> trackSaveItemEvent(sdk, item, config) }
        }

        @JvmStatic
        fun queueUnsaveItem(item: CatalogItem, sdk: PushSDK) {
            whenConfiguredWithAppConfig("unsaveItem(item:)") { config -> trackUnsaveItemEvent(sdk, item, config) }
        }

        @JvmStatic
        fun queueViewItem(item: CatalogItem, sdk: PushSDK) {
            whenConfiguredWithAppConfig("viewItem(item:)") { config -> trackViewItemEvent(sdk, item, config) }
        }

        @JvmStatic
        fun queueRateItem(item: CatalogItem, sdk: PushSDK) {
            whenConfiguredWithAppConfig("rateItem(item:)") { config -> trackRateItemEvent(sdk, item, config) }
        }

        @JvmStatic
        fun queueUnrateItem(item: CatalogItem, sdk: PushSDK) {
            whenConfiguredWithAppConfig("unrateItem(item:)") { config -> trackUnrateItemEvent(sdk, item, config) }
        }

        @JvmStatic
        fun queueCompleteItem(item: CatalogItem, sdk: PushSDK) {
            whenConfiguredWithAppConfig("completeItem(item:)") { config -> trackCompleteItemEvent(sdk, item, config) }
        }

        @JvmStatic
        fun queueUncompleteItem(item: CatalogItem, sdk: PushSDK) {
            whenConfiguredWithAppConfig("uncompleteItem(item:)") { config -> trackUncompleteItemEvent(sdk, item, config) }
        }
    }

    /* =========================
       Public API
       ========================= */

    override val anonymousId: String? get() =
        PushSDK.instanceOrNull?.settings?.anonymousId

    /**
     * Like the other getters, this reads settings on each access and yields null when no SDK
     * instance exists.
     */
    override val token: String? get() =
        PushSDK.instanceOrNull?.settings?.token

    override val subscriberStatus: PNSubscriberStatus? get() =
        PushSDK.instanceOrNull?.settings?.authorizationStatus

    /**
     * Delegates to PushSDK.PushNotifications instead of reading settings directly.
     */
    override val isSubscribed: Boolean? get() =
        PushSDK.PushNotifications.isSubscribed()

    /**
     * Reports the same UDR flag that requestUserDeletion sets and revertUserDeletion clears.
     */
    override val isDeleted: Boolean? get() =
        PushSDK.instanceOrNull?.settings?.isUdrEnabled()

    /**
     * The getter reads the stored key directly, while the setter defers to applyExternalId, which
     * writes storage and sends the event only when the value changes.
     */
    override var externalId: String?
        get() = PushSDK.instanceOrNull?.let { sdk ->
            sdk.settings?.storage?.preferences
                ?.getString(PNSettingsKey.EXTERNAL_ID.key, null)
        }
        set(externalId) {
            // Uses executeWhenConfigured, not the IfEnabled variant used by the tracking calls.
            PushSDK.executeWhenConfigured { sdk -> applyExternalId(externalId, sdk) }
        }

    override val isEligibleToPrompt: Boolean? get() =
        PushSDK.PushNotifications.isEligibleToPrompt()

    override fun requestUserDeletion() {
        // Deletion and its reversal also use executeWhenConfigured rather than the IfEnabled
        // variant.
        PushSDK.executeWhenConfigured { sdk -> requestUserDeletion(sdk) }
    }

    override fun revertUserDeletion() {
        PushSDK.executeWhenConfigured { sdk -> revertUserDeletion(sdk) }
    }

    /* =========================
       Profile
       ========================= */

    override fun set(attributes: HashMap<String, Any>) {
        // The profile calls below all use the IfEnabled gate and pass their arguments through
        // unchanged.
        PushSDK.executeWhenConfiguredIfEnabled { sdk ->
            trackProfileMap(attributes, sdk)
        }
    }

    override fun set(key: String, value: Any) {
        PushSDK.executeWhenConfiguredIfEnabled { sdk ->
            trackProfileSet(key, value, sdk)
        }
    }

    override fun append(statsJsonKey: String, items: List<Any?>) {
        PushSDK.executeWhenConfiguredIfEnabled { sdk ->
            trackProfileAppend(statsJsonKey, items, sdk)
        }
    }

    override fun remove(statsJsonKey: String, items: List<Any?>) {
        PushSDK.executeWhenConfiguredIfEnabled { sdk ->
            trackProfileRemove(statsJsonKey, items, sdk)
        }
    }

    /* =========================
       Cart
       ========================= */

    override fun updateCart(items: List<CatalogItem>) {
        // Items are converted to id and quantity maps right away, before scheduling, and a missing
        // quantity becomes 1. Two items with quantities 2 and null become [{id, quantity=2}, {id,
        // quantity=1}].
        val arr = items.map {
            hashMapOf("id" to it.id, "quantity" to (it.quantity ?: 1))
        }
        PushSDK.executeWhenConfiguredIfEnabled { sdk ->
            queueUpdateCart(arr, sdk)
        }
    }

    override fun addToCart(items: List<CatalogItem>) {
        // Same conversion as updateCart; the difference is only the ADD_TO_CART action sent later.
        val arr = items.map {
            hashMapOf("id" to it.id, "quantity" to (it.quantity ?: 1))
        }
        PushSDK.executeWhenConfiguredIfEnabled { sdk ->
            queueAddToCart(arr, sdk)
        }
    }

    override fun clearCart() {
        // Leads to an UPDATE_CART event with an empty item list.
        PushSDK.executeWhenConfiguredIfEnabled { sdk -> queueClearCart(sdk) }
    }

    /* =========================
       Purchases
       ========================= */

    override fun trackPurchase() {
        // The no-argument purchase sends no item, id or price data.
        PushSDK.executeWhenConfiguredIfEnabled { sdk -> queueTrackPurchase(sdk) }
    }

    /* =========================
       Item actions
       ========================= */

    override fun saveItem(item: CatalogItem) {
        // The item actions take the whole CatalogItem; the track helpers later keep only the id,
        // or the id and rating.
        PushSDK.executeWhenConfiguredIfEnabled { sdk -> queueSaveItem(item, sdk) }
    }

    override fun unsaveItem(item: CatalogItem) {
        PushSDK.executeWhenConfiguredIfEnabled { sdk -> queueUnsaveItem(item, sdk) }
    }

    override fun viewItem(item: CatalogItem) {
        PushSDK.executeWhenConfiguredIfEnabled { sdk -> queueViewItem(item, sdk) }
    }

    override fun rateItem(item: CatalogItem) {
        // A null rating skips these checks. The rating must be finite, within 0 to 100, and have
        // at most one decimal place once trailing zeros are removed. 4.5 and 4.50 pass, 4.55 fails
        // with scale 2, and 100.5 fails the range check.
        item.rating?.let { rating ->
            if (
                rating.isNaN() ||
                rating.isInfinite() ||
                rating !in 0f..100f ||
                rating.toBigDecimal().stripTrailingZeros().scale() > 1
            ) {
                SdkLogHolder.logger.warn(
                    "Invalid e-comm rating for item id=${item.id}. " +
                        "Expected a value between 0 and 100 with at most one decimal place."
                )
                // Returns before scheduling, so an invalid rating sends no event at all.
                return
            }
        }

        PushSDK.executeWhenConfiguredIfEnabled { sdk -> queueRateItem(item, sdk) }
    }

    override fun unrateItem(item: CatalogItem) {
        PushSDK.executeWhenConfiguredIfEnabled { sdk -> queueUnrateItem(item, sdk) }
    }

    override fun completeItem(item: CatalogItem) {
        PushSDK.executeWhenConfiguredIfEnabled { sdk -> queueCompleteItem(item, sdk) }
    }

    override fun uncompleteItem(item: CatalogItem) {
        PushSDK.executeWhenConfiguredIfEnabled { sdk -> queueUncompleteItem(item, sdk) }
    }

    override fun trackActivity(activity: String, tags: List<String>) {
        // Tags are passed through; an empty list results in no tags key in the page view.
        trackActivityWithTags(activity, tags)
    }

    /* =========================
       Overloads
       ========================= */

    override fun trackPurchase(items: List<CatalogItem>) {
        // Overloads fill missing arguments with null, and null values are later left out of the
        // purchase payload.
        trackPurchaseItems(items, null, null)
    }

    override fun trackPurchase(items: List<CatalogItem>, purchaseId: String) {
        trackPurchaseItems(items, purchaseId, null)
    }

    override fun trackPurchase(
        items: List<CatalogItem>,
        purchaseId: String?,
        priceValue: String
    ) {
        trackPurchaseItems(items, purchaseId, priceValue)
    }

    override fun trackActivity(activity: String) {
        // Without tags, the page view is sent with only page_url.
        trackActivityWithTags(activity, null)
    }
}
