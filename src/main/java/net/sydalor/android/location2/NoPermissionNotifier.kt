/*
 * Reports a missing location permission by passing a NO_PERMISSION error to the
 * SearchLocationGetter's listeners, the same path a fetched zip result takes.
 */
package net.sydalor.android.location2

import com.torneren.android.app.utils.location.LocationError
import com.torneren.android.app.utils.location.ZipResult
import com.torneren.android.feature_search_location.utils.SearchLocationGetter

internal class NoPermissionNotifier(
    private val getter: SearchLocationGetter
) {
    fun notifyNoPermission() =
        getter.propagateResultToListeners(
            ZipResult.Error(LocationError.NO_PERMISSION)
        )
}
