/*
 * Routes each config load to the baked-in, API or device storage source chosen by ConfigSource,
 * and sends every store to device storage, passing back each source's Either result.
 */
package com.torneren.android.app.application.appconfig

import com.elnefen.magnumapi.network.model.config.AppConfig
import com.torneren.android.app.application.appconfig.sources.AppConfigSource
import com.torneren.android.app.application.appconfig.sources.AppConfigWritableSource

class AppConfigRepoImpl(
    private val bakedJsonSource: AppConfigSource,
    private val apiSource: AppConfigSource,
    private val deviceStorageSource: AppConfigWritableSource,
) : AppConfigRepo {

    /**
     * The when has no else branch, so adding a ConfigSource value fails to compile until it is
     * routed here.
     */
    override suspend fun loadFrom(source: ConfigSource): com.elnefen.android.hub.Either<Throwable, AppConfig> {
        return when (source) {
            ConfigSource.DeviceStorage -> deviceStorageSource.loadAppConfig()
            ConfigSource.BakedInFile -> bakedJsonSource.loadAppConfig()
            ConfigSource.Api -> apiSource.loadAppConfig()
        }
    }

    /**
     * Only device storage is writable, so stores never reach the baked-in or API sources.
     */
    override suspend fun store(appConfig: AppConfig): com.elnefen.android.hub.Either<Throwable, Unit> {
        return deviceStorageSource.store(appConfig)
    }

}
