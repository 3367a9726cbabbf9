/*
 * Declares an app config source that can also save a config, with failures returned as a Left.
 */
package com.torneren.android.app.application.appconfig.sources

import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.model.config.AppConfig

interface AppConfigWritableSource : AppConfigSource {
    suspend fun store(appConfig: AppConfig): Either<Throwable, Unit>
}
