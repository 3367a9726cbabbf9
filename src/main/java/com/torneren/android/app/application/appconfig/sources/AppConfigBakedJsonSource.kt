/*
 * Loads the app config bundled as a raw JSON resource by reading the whole resource and parsing it
 * with the shared custom Gson. Every failure is returned as a Left, never thrown.
 */
package com.torneren.android.app.application.appconfig.sources

import android.content.Context
import androidx.annotation.RawRes
import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.config.AppConfig

/**
 * The config that ships with the app as a raw JSON resource.
 */
class AppConfigBakedJsonSource(
    private val context: Context,
    @RawRes private val rawResId: Int,
) : AppConfigSource {

    override suspend fun loadAppConfig(): Either<Throwable, AppConfig> = try {
        // use closes the reader and the resource stream even when reading fails.
        val json = context.resources.openRawResource(rawResId).bufferedReader().use { it.readText() }
        // Gson returns null for empty input, which becomes a Left instead of a null config.
        AppGson.CUSTOM.fromJson(json, AppConfig::class.java)
            ?.let { Either.Right(it) }
            ?: Either.Left(IllegalStateException("Baked in AppConfig is empty"))
    } catch (e: Exception) {
        // A missing resource, a read error and malformed JSON all end here as a Left.
        Either.Left(e)
    }
}
