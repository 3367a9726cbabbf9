package com.velsarix.android.enums

enum class PNCatalogItemType { EVENT, RECIPE, PRODUCT, UNKNOWN }
