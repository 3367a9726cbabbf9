package com.torneren.android.app.application.permissions

/**
 * Which permissions the app asked for, and which ones the user denied for good.
 */
interface PermissionInfoDataStore {
    var askedPermissionsSet: Set<String>
    var neverAskAgainPermissionsSet: Set<String>
}
