package com.torneren.android.app.utils.preferences

import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.torneren.android.feature_widget.data.WidgetDataStore

/** The last widget data fetched, kept as JSON so the widget can draw without the network. */
class WidgetPreferences(private val storage: BasePreferencesStorage) : WidgetDataStore {

    override fun getWidgetData(): WidgetData? = storage.getString(KEY_WIDGET_DATA, "")
        .takeIf { it.isNotEmpty() }
        ?.let { runCatching { AppGson.CUSTOM.fromJson(it, WidgetData::class.java) }.getOrNull() }

    override fun saveWidgetData(widgetData: WidgetData) =
        storage.saveString(KEY_WIDGET_DATA, AppGson.CUSTOM.toJson(widgetData))

    companion object {
        private const val KEY_WIDGET_DATA = "PREFS_WIDGET_DATA"
    }
}
