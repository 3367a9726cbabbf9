/*
 * A feed unit holding optional tabs; because selectedTab is declared in the class body, equals and
 * copy ignore it.
 */
package com.elnefen.magnumapi.network.model.unit

data class TabboxUnit(
    val tabs: Array<TabUnit>? = null
) : FeedUnit() {
    var selectedTab: Int = 0
}
