/*
 * Holds the three debug items shown on the screen; each starts as a default DebugInfoItemData
 * until loadDebugInfo replaces it.
 */
package com.torneren.android.app.feature_settings.presentation

import com.torneren.android.app.feature_settings.domain.models.DebugInfoItemData

data class DebugInfoViewState(
        val brazeNotificationItem: DebugInfoItemData = DebugInfoItemData(),
        val brazeDeviceItem: DebugInfoItemData = DebugInfoItemData(),
        val firebaseInstallationItem: DebugInfoItemData = DebugInfoItemData()
)
