/*
 * Pairs each debug info row with its label from string resources, in a fixed order: Braze push id,
 * Braze device id, then the Firebase installation id. Because it reads resources, it can only be
 * read inside a composition.
 */
package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.domain.models.DebugInfoItemData
import com.torneren.android.app.feature_settings.presentation.DebugInfoViewState

/** The rows of the debug info screen, each under its label. */
val DebugInfoViewState.entries: List<Pair<String, DebugInfoItemData>>
    @Composable get() = listOf(
        stringResource(R.string.debug_info_braze_push_id_label) to brazeNotificationItem,
        stringResource(R.string.debug_info_braze_device_id_label) to brazeDeviceItem,
        stringResource(R.string.debug_info_firebase_installation_id_label) to firebaseInstallationItem,
    )
