/*
 * Keeps a map of ZipQuery objects as one JSON string in the tracker's zipQueries property, using
 * Gson to write it on save and read it back on load. Loading treats an empty string as nothing
 * saved. It returns an empty map if parsing fails, so callers get a map instead of an exception.
 */
package com.torneren.android.app.utils.location

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elnefen.magnumapi.network.gson.AppGson
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

class ZipQueryStorage(
    private val activeZipTracker: IActiveZipTracker,
    private val gson: Gson = AppGson.CUSTOM
) : IZipQueryStorage {
    override val hasNoSavedQueries: Boolean
        get() = activeZipTracker.zipQueries.isEmpty()

    override fun loadZipQueries(): Map<String, ZipQuery> {
        val zipQueriesString = activeZipTracker.zipQueries
        if (zipQueriesString.isEmpty()) {
            Timber.tag(LOG_TAG)
                .d("No saved ZipQueries. Initializing empty.")
            return emptyMap()
        }

        return try {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds ZipQuery
            // values instead of its default maps.
            val typeOfMap = object : TypeToken<Map<String, ZipQuery>>() {}.type
            val mapFromJson: Map<String, ZipQuery> =
                Timber.tag(LOG_TAG).v("recovering queries from json: $zipQueriesString")
                    .run {
                        gson.fromJson(zipQueriesString, typeOfMap)
                    }

            Timber.tag(LOG_TAG)
                .d("recovered queries from json: ${mapFromJson.values}")
            mapFromJson
        } catch (e: Throwable) {
            Timber.tag(LOG_TAG).i("json: $zipQueriesString")
            Timber.tag(LOG_TAG).e(e, "Unable to parse saved ZipQueries. Returning empty map.")
            // Catching Throwable turns corrupt or mismatched JSON into an empty map; the stored
            // string stays as it is until the next save.
            emptyMap()
        }
    }

    override fun saveZipQueries(zipQueries: Map<String, ZipQuery>) {
        val newZipQueriesString = gson.toJson(zipQueries)
        // Replaces the whole stored string, so any key missing from the given map is dropped.
        activeZipTracker.zipQueries = newZipQueriesString
    }
}
