package com.torneren.android.app.application

import com.elnefen.android.hub.Either
import com.torneren.android.app.application.appconfig.AppConfigManager

/**
 * Whether this app version is still served: the app config retires it with its legacy-sunset flag.
 * Fails while no app config has been loaded.
 */
class CheckAppVersionSupported(
    private val appConfigManager: AppConfigManager,
    private val getAppInformation: GetAppInformation
) {
    fun execute(): Either<Throwable, Boolean> {
        val appConfig = appConfigManager.appConfig
            ?: return Either.Left(IllegalStateException("No app config to check version ${getAppInformation.execute().appVersionName}"))
        return Either.Right(appConfig.ottLegacySunset != true)
    }
}
