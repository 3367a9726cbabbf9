/*
 * Looks up a single MenuItem in a menu list using pluggable match rules: each public lookup builds
 * a MenuItemComparator and passes it, with the value to match, to one shared search. The search
 * returns the first hit or null, and logs success or failure through Timber. Deeplink, adtag and
 * endpoint matches trim the strings and ignore case. Type matches compare with ==. The search
 * covers top-level items and their direct subsections only; deeper nesting is never examined.
 */
package com.torneren.android.app.utils

import android.text.TextUtils
import com.elnefen.magnumapi.network.model.config.MenuItem
import com.elnefen.magnumapi.network.model.config.MenuType
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

object MenuItemFinder {

    // Searches the top-level items first, then each item's subsection.
    private fun findMatchingMenuItem(
        menu: List<MenuItem>?,
        comparator: MenuItemComparator,
        objectToCompare: Any?
    ): MenuItem? {

        // A null menu or null value is logged as a failure and returns null before any comparator
        // runs. This is why every matches implementation can take a non-null Any.
        if (objectToCompare == null || menu == null) {
            val message = "getMatchingMenuItem failure." +
                    " objectToCompare: $objectToCompare, comparator: $comparator," +
                    " menu: $menu"

            Timber.tag(LOG_TAG)
            Timber.e(null as Throwable?, message)
            return null
        }

        // Order is depth-first, one level down: for items A(sub A1) and B, the checks run A, A1,
        // then B. So a match in A's subsection wins over B itself.
        for (menuItem in menu) {
            val found = comparator.matches(menuItem, objectToCompare)

            if (found) {
                Timber.tag(LOG_TAG)
                Timber.d("getMatchingMenuItem success")
                return menuItem
            }

            val subsections = menuItem.subsection

            // Items whose subsection is null or empty go straight to the next top-level item.
            if (subsections.isNullOrEmpty()) {
                continue
            }

            for (subItem in subsections) {
                val subFound = comparator.matches(subItem, objectToCompare)

                if (subFound) {
                    Timber.tag(LOG_TAG)
                    Timber.d("getMatchingMenuItem success")
                    return subItem
                }
            }
        }

        val message = "getMatchingMenuItem failure." +
                " objectToCompare: $objectToCompare, comparator: $comparator," +
                " menu: $menu"

        Timber.tag(LOG_TAG)
        Timber.e(null as Throwable?, message)
        return null
    }

    @JvmStatic
    fun getMenuItemWithMatchingDeeplink(menu: List<MenuItem>?, deeplink: String): MenuItem? {
        // An empty deeplink returns null at once, without the failure log. A whitespace-only
        // string is not empty, so it still reaches the search.
        if (deeplink.isEmpty()) {
            return null
        }

        val comparator = object : MenuItemComparator {
            override fun matches(menuItem: MenuItem, objectToCompare: Any): Boolean {
                if (objectToCompare !is String) {
                    return false
                }

                // Items with a null or empty deeplink can never match.
                val menuItemDeeplink = menuItem.deeplink ?: return false

                if (TextUtils.isEmpty(menuItemDeeplink)) {
                    return false
                }

                // Both sides are trimmed of every character up to and including space (control
                // characters too) before the path is taken. This lets " x " and "x" compare on the
                // same footing.
                val objectToCompareCleanPath = getPathFromDeeplink(objectToCompare.trim { it <= ' ' })
                val menuItemDeeplinkCleanPath = getPathFromDeeplink(menuItemDeeplink.trim { it <= ' ' })

                // If either path comes back null, the item does not match. A non-null path is
                // compared without regard to case.
                return (menuItemDeeplinkCleanPath != null) &&
                        (objectToCompareCleanPath != null) &&
                        menuItemDeeplinkCleanPath.equals(
                            objectToCompareCleanPath, ignoreCase = true
                        )
            }
        }

        return findMatchingMenuItem(menu, comparator, deeplink)
    }

    fun getFirstMenuItemOfType(menu: List<MenuItem>?, type: MenuType): MenuItem? {
        // There is no empty guard here because type is non-null. The result is the first item of
        // that type in the search order above.
        val comparator = object : MenuItemComparator {
            override fun matches(menuItem: MenuItem, objectToCompare: Any): Boolean {
                return objectToCompare is MenuType && menuItem.type == objectToCompare
            }
        }

        return findMatchingMenuItem(menu, comparator, type)
    }

    fun getMenuItemWithMatchingAdtag(menu: List<MenuItem>?, adtag: String): MenuItem? {
        // An empty adtag returns null without logging.
        if (adtag.isEmpty()) {
            return null
        }

        val comparator = object : MenuItemComparator {
            override fun matches(menuItem: MenuItem, objectToCompare: Any): Boolean {
                if (objectToCompare !is String) {
                    return false
                }

                val menuItemAdTag = menuItem.adTag

                // The item's tag and the requested tag are both trimmed and compared ignoring
                // case, so " Home " matches "home". Items with no tag never match.
                return !menuItemAdTag.isNullOrEmpty() &&
                        menuItemAdTag.trim { it <= ' ' }.equals(adtag.trim { it <= ' ' }, ignoreCase = true)
            }
        }

        return findMatchingMenuItem(menu, comparator, adtag)
    }

    fun getMenuItemWithMatchingEndpoint(menu: List<MenuItem>?, endpoint: String?): MenuItem? {
        // Both null and empty endpoints return null before the search, with no log.
        if (endpoint.isNullOrEmpty()) {
            return null
        }

        val comparator = object : MenuItemComparator {
            override fun matches(menuItem: MenuItem, objectToCompare: Any): Boolean {
                if (objectToCompare !is String) {
                    return false
                }

                val menuItemEndpoint = menuItem.endpoint

                return !menuItemEndpoint.isNullOrEmpty() &&
                        menuItemEndpoint.trim { it <= ' ' }.equals(objectToCompare.trim { it <= ' ' }, ignoreCase = true)
            }
        }

        return findMatchingMenuItem(menu, comparator, endpoint)
    }
}
