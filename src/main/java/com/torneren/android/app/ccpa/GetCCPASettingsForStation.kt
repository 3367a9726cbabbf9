package com.torneren.android.app.ccpa

import com.elnefen.android.hub.Either
import com.torneren.android.app.application.appconfig.AppConfigManager

/** The "do not sell" button of the app config; fails while no config is loaded. */
class GetCCPASettingsForStation(private val appConfigManager: AppConfigManager) {
    fun execute(): Either<Throwable, CCPAStationSettings> {
        val appConfig = appConfigManager.appConfig
            ?: return Either.Left(IllegalStateException("No app config loaded"))
        return Either.Right(
            CCPAStationSettings(
                ccpaEnabled = appConfig.ccpaNav,
                buttonText = appConfig.ccpaNavtext.orEmpty(),
                buttonUrl = appConfig.ccpaAppurldroid ?: appConfig.ccpaAppurl.orEmpty(),
            )
        )
    }
}
