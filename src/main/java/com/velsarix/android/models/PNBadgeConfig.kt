package com.velsarix.android.models

import com.velsarix.android.enums.PNNotificationBadgeBehavior

data class PNBadgeConfig(val count: Int, val behavior: PNNotificationBadgeBehavior)
