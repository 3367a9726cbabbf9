package com.velsarix.android.enums

/** The kind of items an app sells; [trackableKey] names the items in cart and purchase events. */
enum class PNCatalogItemType(val trackableKey: String) {
    EVENT("events"), RECIPE("recipes"), PRODUCT("products"), UNKNOWN("items")
}
