package com.torneren.android.app.utils.location

interface LocationPermissionRequester {
    /**
     * [onResult] gets whether the permission is granted.
     */
    fun askForLocationPermission(onResult: (Boolean) -> Unit)
}
