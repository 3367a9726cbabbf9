/*
 * Fetches widget data, returning a failure as Left or the data as Right.
 */
package com.torneren.android.feature_widget.data

import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.model.data.WidgetData

interface WidgetRemoteDataSource {
    suspend fun getWidgetData(): Either<Throwable, WidgetData>
}
