/*
 * Declares one suspending load of the app config, returning either the failure or the config.
 */
package com.torneren.android.app.application.appconfig.sources

import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.model.config.AppConfig

fun interface AppConfigSource {
    suspend fun loadAppConfig(): Either<Throwable, AppConfig>
}
