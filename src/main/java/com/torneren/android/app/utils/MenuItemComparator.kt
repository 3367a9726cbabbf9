/*
 * Decides whether a menu item corresponds to an arbitrary object.
 */
package com.torneren.android.app.utils

import com.elnefen.magnumapi.network.model.config.MenuItem

interface MenuItemComparator {
    fun matches(menuItem: MenuItem, objectToCompare: Any): Boolean
}
