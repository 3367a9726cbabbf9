/*
 * Local store for widget data; a null from get is treated by WidgetRepository as nothing saved.
 */
package com.torneren.android.feature_widget.data

import com.elnefen.magnumapi.network.model.data.WidgetData

interface WidgetDataStore {
    fun getWidgetData(): WidgetData?
    fun saveWidgetData(widgetData: WidgetData)
}
