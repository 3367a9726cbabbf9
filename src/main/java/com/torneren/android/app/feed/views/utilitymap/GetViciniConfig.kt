package com.torneren.android.app.feed.views.utilitymap

import com.elnefen.magnumapi.network.model.config.ViciniConfig
import com.torneren.android.app.application.appconfig.AppConfigManager

/** The utility-map settings of the app config; null while none is loaded or it has none. */
class GetViciniConfig(private val appConfigManager: AppConfigManager) {
    fun execute(): ViciniConfig? = appConfigManager.appConfig?.vicini
}
