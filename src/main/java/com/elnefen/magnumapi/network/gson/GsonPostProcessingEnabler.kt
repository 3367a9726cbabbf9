/*
 * Wraps every type Gson asks it about in an adapter that reads through the next adapter in Gson's
 * chain. It then cleans DetailContent results by replacing their grafs with the makeSafe form.
 * Other types, and all writing, pass through unchanged.
 */
package com.elnefen.magnumapi.network.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.model.config.AlertsStandardItem
import com.elnefen.magnumapi.network.model.content.DetailContent

/**
 * [TypeAdapterFactory] that wraps the delegate adapter to post-process deserialized objects.
 */
class GsonPostProcessingEnabler : TypeAdapterFactory {

    /**
     * Replaces the grafs of [detailContent] with a null-safe version.
     *
     * @see com.elnefen.android.hub.makeSafe
     */
    fun removeNullGrafs(detailContent: DetailContent) {
        detailContent.grafs = detailContent.grafs.makeSafe()
    }

    /**
     * Removes null and invalid alerts from [alertsStandardItems].
     */
    fun removeUnsupportedAlertTypes(alertsStandardItems: ArrayList<AlertsStandardItem>?): Boolean? =
        alertsStandardItems?.removeAll { item -> item == null || !item.isValidAlert }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // getDelegateAdapter skips this factory when it finds the next adapter, so the wrapper
        // never asks for itself again and cannot recurse.
        val delegate = gson.getDelegateAdapter(this, type)
        val enabler = this
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T {
                val result = delegate.read(reader)
                if (result is DetailContent) {
                    enabler.removeNullGrafs(result)
                }
                return result
            }
        }
    }
}
