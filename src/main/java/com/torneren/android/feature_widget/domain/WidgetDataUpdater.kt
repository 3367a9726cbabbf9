/*
 * Fetches widget data from the repository, saves it through the same repository inside onSuccess,
 * and returns the fetch's Either to the caller.
 */
package com.torneren.android.feature_widget.domain

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.onSuccess
import com.elnefen.magnumapi.network.model.data.WidgetData

internal class WidgetDataUpdater(private val widgetRepository: WidgetRepository) {
    suspend fun execute(): Either<Throwable, WidgetData> {
        return widgetRepository.getWidgetData().onSuccess { widgetData ->
            widgetRepository.saveWidgetData(widgetData)
        }
    }
}
