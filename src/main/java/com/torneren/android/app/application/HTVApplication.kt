/*
 * Base application exposing injected services to the rest of the app. It forwards app config reads
 * to appConfigManager and provides an app-wide coroutine scope on the main dispatcher.
 */
package com.torneren.android.app.application

import android.app.Application
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.location.FusedLocationApiHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import org.koin.android.ext.android.inject

@Suppress("OPT_IN_USAGE")
abstract class HTVApplication : Application(), CoroutineScope{

    /**
     * HTVActivity checks this before opening or closing Braze sessions.
     */
    abstract fun hasBrazeSupport(): Boolean

    val dispatchers: CoroutineDispatcherProvider by inject()

    val appConfigManager: AppConfigManager by inject()

    val appInstanceFusedLocationHelper: FusedLocationApiHelper by inject()

    val ccpaRepository: CCPARepository by inject()

    /**
     * Lazy, so the injected dispatchers are only resolved when the scope is first used.
     */
    override val coroutineContext: CoroutineContext by lazy { SupervisorJob() + dispatchers.main }

    /**
     * access to [AppConfig] that simply forwards to [appConfigManager]
     */
    val appConfig: AppConfig?
        get() = appConfigManager.appConfig

    /**
     * Forwards the manager's flow, so collectors see the same values as appConfig.
     */
    val appConfigFlow: StateFlow<AppConfig?>
        get() = appConfigManager.appConfigFlow
}
