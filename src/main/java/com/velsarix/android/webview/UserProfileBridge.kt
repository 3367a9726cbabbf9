/*
 * Receives JSON messages posted from a WebView script and maps each to a UserProfile call.
 * postMessage decodes the text into a WebviewMessage with JsonDefaults and switches on its type.
 * It checks the data object each type needs and, on success, passes the promise id to
 * resolveWithMap. The result map is either empty or holds the requested field under "value".
 * Missing or unusable data and unknown types go to rejectTransaction with the same promise id
 * instead. Catalog items inside the payload are decoded with the default Json configuration rather
 * than JsonDefaults.
 */
package com.velsarix.android.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.velsarix.android.UserProfile
import com.velsarix.android.models.CatalogItem
import com.velsarix.android.util.JsonDefaults
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import java.math.BigDecimal
import java.util.Locale

internal class UserProfileBridge(
    private val userProfile: UserProfile,
    private val webView: WebView
) : WebMessageBridge() {

    override fun getWebView() = webView

    /**
     * Makes the method callable from JavaScript once the object is added to the WebView; such
     * calls arrive on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        val json = JsonDefaults.json
        // Decoding errors here, such as a missing type or promiseId, are not caught in this
        // method, so no rejection is sent for them.
        val message = json.decodeFromString<WebviewMessage>(message)


        // A null payload leaves data null, which the branches that need data turn into an "Invalid
        // data object" rejection. Values stay JsonElement instances, so a JSON array passes the
        // later as? List<*> casts while a string or number does not.
        val data = message.data?.toMap()

        when (message.type) {
            "append" -> {
                val key = data?.get("key")
                val values = data?.get("values") as? List<*>

                if (key != null && values != null) {
                    // asText strips JSON quotes from the key, while values pass through as the
                    // JsonArray itself; {"key":"tags","values":["a"]} appends under tags a list
                    // holding the element "a".
                    this.userProfile.append(key.asText(), values)
                    this.resolveWithMap(message.promiseId, emptyMap())
                } else {
                    rejectTransaction(message.promiseId, "Invalid data object")
                }
            }

            "completeItem" -> {
                // The elvis rejection fires when data is null or has no "item" key.
                data?.get("item")?.let {
                    // The default Json has ignoreUnknownKeys off, so an item carrying fields
                    // CatalogItem does not declare throws instead of being ignored. That exception
                    // is not turned into a rejection here.
                    val catalogItem = Json.decodeFromJsonElement<CatalogItem>(it)
                    this.userProfile.completeItem(catalogItem)

                    this.resolveWithMap(message.promiseId, emptyMap())
                } ?: rejectTransaction(message.promiseId, "Invalid data object")
            }

            "uncompleteItem" -> {
                data?.get("item")?.let {
                    val catalogItem = Json.decodeFromJsonElement<CatalogItem>(it)
                    this.userProfile.uncompleteItem(catalogItem)

                    this.resolveWithMap(message.promiseId, emptyMap())
                } ?: rejectTransaction(message.promiseId, "Invalid data object")
            }

            "rateItem" -> {
                data?.get("item")?.let {
                    val catalogItem = Json.decodeFromJsonElement<CatalogItem>(it)
                    // A rating must lie in 0..100 with at most one decimal place; a missing rating
                    // skips the checks. For example, 4.5 gives scale 1 and passes, while 4.25
                    // gives scale 2 and is rejected. 40.0 strips to 4E+1 with scale -1 and passes,
                    // and NaN fails the first test.
                    catalogItem.rating?.let {
                        if (it.isNaN() || it.isInfinite() || it < 0 || it > 100) {
                            rejectTransaction(message.promiseId, "Invalid rating value")
                            // Because let is inline, this return leaves postMessage itself, so the
                            // item is neither rated nor resolved after the rejection.
                            return
                        } else
                            if (BigDecimal(it.toString()).stripTrailingZeros().scale() > 1) {
                                rejectTransaction(message.promiseId, "Invalid rating value")
                                return
                            }
                    }

                    this.userProfile.rateItem(catalogItem)

                    this.resolveWithMap(message.promiseId, emptyMap())
                } ?: rejectTransaction(message.promiseId, "Invalid data object")
            }

            "saveItem" -> {
                data?.get("item")?.let {
                    val catalogItem = Json.decodeFromJsonElement<CatalogItem>(it)
                    this.userProfile.saveItem(catalogItem)

                    this.resolveWithMap(message.promiseId, emptyMap())
                } ?: rejectTransaction(message.promiseId, "Invalid data object")
            }

            "set" -> {
                if (data != null) {
                    // The copy keeps each value as a JsonElement, not a Kotlin string or number.
                    this.userProfile.set(HashMap<String, Any>(data))
                    this.resolveWithMap(message.promiseId, emptyMap())
                } else {
                    rejectTransaction(message.promiseId, "Invalid data object")
                }
            }

            "viewItem" -> {
                data?.get("item")?.let {
                    val catalogItem = Json.decodeFromJsonElement<CatalogItem>(it)
                    this.userProfile.viewItem(catalogItem)

                    this.resolveWithMap(message.promiseId, emptyMap())
                } ?: rejectTransaction(message.promiseId, "Invalid data object")
            }

            "getToken" -> {
                // The read-only queries below need no payload and resolve with one "value" entry
                // read straight from userProfile.
                val res = mapOf(
                    "value" to this.userProfile.token
                )

                this.resolveWithMap(message.promiseId, res)
            }

            "getAnonymousId" -> {
                val res = mapOf(
                    "value" to this.userProfile.anonymousId
                )

                this.resolveWithMap(message.promiseId, res)
            }

            "getExternalId" -> {
                val res = mapOf(
                    "value" to this.userProfile.externalId
                )

                this.resolveWithMap(message.promiseId, res)
            }

            "requestUserDeletion" -> {
                val res = mapOf<String, String>()

                this.resolveWithMap(message.promiseId, res)
            }

            "trackActivity" -> {
                val name = data?.get("name")
                // Only a missing name is rejected. Tags that are absent or not a JSON array fall
                // through to the one-argument trackActivity.
                val tags = data?.get("tags") as? List<*>
                if (name != null) {
                    if (tags != null) {
                        this.userProfile.trackActivity(
                            name.asText(),
                            tags.map { it.asText() })
                    } else {
                        this.userProfile.trackActivity(name.asText())
                    }
                    this.resolveWithMap(message.promiseId, emptyMap())
                } else {
                    this.rejectTransaction(message.promiseId, "Invalid data object")
                }
            }

            "isDeleted" -> {
                val res = mapOf(
                    "value" to this.userProfile.isDeleted
                )

                this.resolveWithMap(message.promiseId, res)
            }
            "getSubscriberStatus" -> {
                val res = mapOf(
                    "value" to this.userProfile.subscriberStatus?.name?.lowercase(Locale.ROOT)
                )

                this.resolveWithMap(message.promiseId, res)
            }


            "remove" -> {
                val key = data?.get("key")
                val values = data?.get("values") as? List<*>
                if (key != null && values != null) {
                    // Same key and values handling as "append": the key is unquoted and the values
                    // list stays the JsonArray.
                    this.userProfile.remove(key.asText(), values)
                    this.resolveWithMap(message.promiseId, emptyMap())
                } else {
                    this.rejectTransaction(message.promiseId, "Invalid data object")
                }
            }

            "unsaveItem" -> {
                val item = data?.get("item")
                if (item != null) {
                    // Decoded with the default Json, like the other item branches, so undeclared
                    // item fields make this throw.
                    val catalogItem = Json.decodeFromJsonElement<CatalogItem>(item)
                    this.userProfile.unsaveItem(catalogItem)
                    this.resolveWithMap(message.promiseId, emptyMap())
                } else {
                    this.rejectTransaction(message.promiseId, "Invalid data object")
                }
            }

            "unrateItem" -> {
                val item = data?.get("item")
                if (item != null) {
                    val catalogItem = Json.decodeFromJsonElement<CatalogItem>(item)
                    this.userProfile.unrateItem(catalogItem)
                    this.resolveWithMap(message.promiseId, emptyMap())
                } else {
                    this.rejectTransaction(message.promiseId, "Invalid data object")
                }
            }

            "updateCart" -> {
                val items = data?.get("items")
                if (items != null) {
                    val catalogItems =
                        Json.decodeFromJsonElement<ArrayList<CatalogItem>>(items)
                    this.userProfile.updateCart(catalogItems)
                    this.resolveWithMap(message.promiseId, emptyMap())
                } else {
                    this.rejectTransaction(message.promiseId, "Invalid data object")
                }
            }

            "addToCart" -> {
                val items = data?.get("items")
                if (items != null) {
                    val catalogItems =
                        Json.decodeFromJsonElement<ArrayList<CatalogItem>>(items)
                    this.userProfile.addToCart(catalogItems)
                    this.resolveWithMap(message.promiseId, emptyMap())
                } else {
                    this.rejectTransaction(message.promiseId, "Invalid data object")
                }
            }

            "trackPurchase" -> {
                // Items, purchaseId and priceValue are all optional, and an overload is picked in
                // order: items with priceValue, then items with purchaseId, then items alone, then
                // no arguments. For example, {"items":[...],"purchaseId":"p1"} calls the
                // two-argument form, and a priceValue without items reaches the no-argument call.
                // This branch always resolves.
                val items = data?.get("items")?.let {
                    Json.decodeFromJsonElement<ArrayList<CatalogItem>>(it)
                }
                // JSON null is filtered out so it counts as absent instead of failing to decode as
                // a non-null String.
                val purchaseId = data?.get("purchaseId")?.takeIf { it != JsonNull }?.let {
                    Json.decodeFromJsonElement<String>(it)
                }
                val priceValue = data?.get("priceValue")?.takeIf { it != JsonNull }?.let {
                    Json.decodeFromJsonElement<String>(it)
                }

                if (items != null && priceValue != null) {
                    this.userProfile.trackPurchase(items, purchaseId, priceValue)
                } else if (items != null && purchaseId != null) {
                    this.userProfile.trackPurchase(items, purchaseId)
                } else {
                    items?.let {
                        this.userProfile.trackPurchase(it)
                    } ?: this.userProfile.trackPurchase()
                }

                this.resolveWithMap(message.promiseId, emptyMap())
            }

            "clearCart" -> {
                // Needs no payload, so an absent data object still resolves.
                this.userProfile.clearCart()
                this.resolveWithMap(message.promiseId, emptyMap())
            }

            else -> {
                // Any type not listed above, including a misspelt one, gets this fixed rejection
                // text.
                rejectTransaction(
                    message.promiseId,
                    "UserProfile type not supported"
                )
            }
        }
    }

    /**
     * JsonPrimitive.content gives the unquoted value, so "abc" becomes abc and 5 becomes 5, and
     * JSON null becomes the text null. Other values use toString, which for a JsonElement is its
     * JSON text.
     */
    private fun Any?.asText(): String = if (this is JsonPrimitive) content else toString()

}
