package com.velsarix.android

import com.velsarix.android.enums.PNSubscriberStatus
import com.velsarix.android.models.CatalogItem

import java.util.HashMap

/**
 * Every state property is nullable, so callers must handle a missing value.
 */
interface UserProfile {

  /**
   * Get the Anonymous ID associated with this device for this application.
   */
  val anonymousId: String?

  /**
   * Get or set an external identifier for the user.
   */
  var externalId: String?

  /**
   * Retrieve the user's `PNSubscriberStatus`
   */
  val subscriberStatus: PNSubscriberStatus?

  /**
   * Retrieve the push token associated with this device for this application.
   */
  val token: String?

  /**
   * If true, the user has been requested to be deleted.
   */
  val isDeleted: Boolean?

  /**
   * Request deletion of the user associated with the current Anonymous ID.
   */
  fun requestUserDeletion()

  /**
   * Revert a previously requested deletion of the user.
   *
   * @see UserProfile.requestUserDeletion
   */
  @Deprecated("`revertUserDeletion` will be removed in a future SDK update. Use `PushSDK.PushNotifications.pause/resume` instead.")
  fun revertUserDeletion()

  /**
   * Deprecated but still part of the interface, so every implementation must keep providing it.
   */
  @Deprecated(
    "Use `PushSDK.PushNotifications.isEligibleToPrompt` instead.",
    ReplaceWith("PushSDK.PushNotifications.isEligibleToPrompt"),
  )
  val isEligibleToPrompt: Boolean?

  @Deprecated(
    "Use `PushSDK.PushNotifications.isSubscribed` instead.",
    ReplaceWith("PushSDK.PushNotifications.isSubscribed"),
  )
  val isSubscribed: Boolean?

  /**
   * Set data on the user object.
   */
  operator fun set(key: String, value: Any)

  /**
   * Bulk form of set(key, value). It takes a HashMap specifically, so other Map types must be
   * copied into one first.
   */
  fun set(data: HashMap<String, Any>)

  /**
   * Add data to a multi-value key-field pair.
   */
  fun append(key: String, values: List<Any?>)

  /**
   * Remove data from a multi-value key-field pair.
   */
  fun remove(key: String, values: List<Any?>)

  /**
   * Record a custom activity from the current user.
   *
   * @param name required String activity name.
   */
  fun trackActivity(name: String)

  /**
   * Record a custom activity from the current user.
   *
   * @param name required String activity name.
   * @param tags list of Strings to tag the activity with.
   */
  fun trackActivity(name: String, tags: List<String>)

  /**
   * Update the user's cart with the given items.
   */
  fun updateCart(items: List<CatalogItem>)

  /**
   * Append items to the user's cart.
   */
  fun addToCart(items: List<CatalogItem>)

  /**
   * Clear all items from the user's cart.
   */
  fun clearCart()

  /**
   * Track items that were purchased by the user.
   */
  fun trackPurchase(items: List<CatalogItem>, purchaseId: String? = null, priceValue: String)

  /**
   * Track items that were purchased by the user.
   */
  fun trackPurchase(items: List<CatalogItem>, purchaseId: String)

  /**
   * Track items that were purchased by the user.
   */
  fun trackPurchase(items: List<CatalogItem>)
  /**
   * Overload with no items, purchase ID or price. In the priceValue overload, purchaseId can only
   * be skipped by passing priceValue by name, because its default comes before the required
   * parameter.
   */
  fun trackPurchase()

  /**
   * Signal that an item has been viewed by the user
   *
   * @param item The `CatalogItem` associated with the item
   */
  fun viewItem(item: CatalogItem)

  /**
   * Signal that the item was 'saved' by the user
   *
   * @param item The `CatalogItem` associated with the item
   */
  fun saveItem(item: CatalogItem)

  /**
   * Signal that the item was 'unsaved' by the user
   *
   * @param item The `CatalogItem` associated with the action to be removed
   */
  fun unsaveItem(item: CatalogItem)

  /**
   * Signal that the item was 'rated' by the user.
   *
   * @param item The `CatalogItem` associated with the item
   */
  fun rateItem(item: CatalogItem)

  /**
   * Signal that the item was 'unrated' by the user
   *
   * @param item The `CatalogItem` associated with the item
   */
  fun unrateItem(item: CatalogItem)

  /**
   * Signal that the item was 'completed' by the user
   *
   * @param item The `CatalogItem` associated with the item
   */
  fun completeItem(item: CatalogItem)

  /**
   * Signal that the item was 'uncompleted' by the user
   *
   * @param item The `CatalogItem` associated with the action to be removed
   */
  fun uncompleteItem(item: CatalogItem)
}
