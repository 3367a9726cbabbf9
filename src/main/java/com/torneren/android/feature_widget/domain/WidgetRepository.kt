/*
 * Joins the fetch source and the local store for widget data. Fresh data comes from the remote
 * source, saving writes to the store, and the cached read turns a missing entry into a failure.
 */
package com.torneren.android.feature_widget.domain

import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.torneren.android.feature_widget.data.WidgetDataStore
import com.torneren.android.feature_widget.data.WidgetRemoteDataSource

class WidgetRepository(
    private val remoteDataSource: WidgetRemoteDataSource,
    private val widgetDataStore: WidgetDataStore
) {
    suspend fun getWidgetData(): Either<Throwable, WidgetData> = remoteDataSource.getWidgetData()

    fun saveWidgetData(widgetData: WidgetData) = widgetDataStore.saveWidgetData(widgetData)

    /**
     * A null from the store becomes Left(NoSuchElementException), so callers can handle a missing
     * cache the same way as a failed fetch.
     */
    fun getCachedWidgetData(): Either<Throwable, WidgetData> =
        widgetDataStore.getWidgetData()?.let { Either.Right(it) }
            ?: Either.Left(NoSuchElementException("No widget data saved yet"))
}
