/*
 * Reads and writes an AppConfig as JSON in the app's private files directory, in the file
 * "appconfig_store.json". Loading parses with AppGson.CUSTOM and storing serializes with a fresh
 * Gson instance. Neither method throws: every failure is returned as Either.Left.
 */
package com.torneren.android.app.application.appconfig.sources

import android.content.Context
import com.google.gson.Gson
import com.elnefen.android.hub.Either
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.config.AppConfig
import timber.log.Timber
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.PrintWriter

class AppConfigDeviceStorageSource(private val context: Context) : AppConfigWritableSource {

    override suspend fun loadAppConfig(): Either<Throwable, AppConfig> {
        Timber.tag(LOG_TAG).d("Loading config")
        // Declared outside the try so the catch message can show what was read. It stays empty if
        // the file cannot be read.
        var jsonString = ""

        return try {
            val file = File(context.filesDir, "appconfig_store.json")

            jsonString = file
                .readText()

            val jsonConfig = AppGson.CUSTOM
                .fromJson(jsonString, AppConfig::class.java)

            // Gson returns null for empty input, so an empty file ends here rather than in the
            // catch.
            if (jsonConfig == null) {
                return Either.Left(IllegalStateException("Failed to parse AppConfig from storage: $jsonString"))
            } else
                Either.Right(jsonConfig)
        } catch (e: Exception) {
            Either.Left(IllegalStateException("unexpected exception reading json file from device: $jsonString", e))
        }
    }

    override suspend fun store(appConfig: AppConfig): Either<Throwable, Unit> {
        Timber.tag(LOG_TAG).i("storing config")
        return try {
            val jsonString = Gson().toJson(appConfig)
            val file = File(context.filesDir, "appconfig_store.json")
            val writer = PrintWriter(BufferedWriter(OutputStreamWriter(file.outputStream(), Charsets.UTF_8)))
            writer.use {
                it.print(jsonString)
            }
            // PrintWriter swallows IOExceptions and only records them in an error flag. This check
            // turns a failed write or close into an exception after use has closed the writer.
            if (writer.checkError()) throw IOException("failed writing config file")
            Either.Right(Unit)
        } catch (e: Exception) {
            // The cause is wrapped, so callers get the original I/O or serialization error.
            Either.Left(Exception("unexpected exception writing config to device: ", e))
        }
    }
}
