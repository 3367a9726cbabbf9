/*
 * Two badge behaviors, SET and INCREMENT, which PNBadgeConfig reports by enum name.
 */
package com.velsarix.android.enums

enum class PNNotificationBadgeBehavior { SET, INCREMENT }
