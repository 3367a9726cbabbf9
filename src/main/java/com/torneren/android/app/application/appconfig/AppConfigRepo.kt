/*
 * Declares loading the app config from a chosen ConfigSource and storing one, with failures on the
 * Either's left side.
 */
package com.torneren.android.app.application.appconfig

import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.model.config.AppConfig

interface AppConfigRepo {
    suspend fun loadFrom(source: ConfigSource): Either<Throwable, AppConfig>

    suspend fun store(appConfig: AppConfig): Either<Throwable, Unit>
}
