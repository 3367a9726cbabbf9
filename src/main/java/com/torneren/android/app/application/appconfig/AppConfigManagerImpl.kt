package com.torneren.android.app.application.appconfig

import androidx.lifecycle.ProcessLifecycleOwner
import com.elnefen.android.hub.Either
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.android.hub.error
import com.elnefen.android.hub.value
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.torneren.android.app.support.events.ApiConfigEventManager
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.LifecycleAwareTicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * AppConfig manager that initializes from multiple sources and provides both
 * synchronous access and reactive updates via StateFlow.
 *
 * ## Initialization:
 * - [initialize] blocks until AppConfig is loaded.
 * - Once initialized, provides immediate synchronous access via [config].
 *
 * ## Observable Updates (Reactive):
 * - Every time a new AppConfig is successfully loaded and CHANGED, it is emitted to
 *   [appConfigFlow] via StateFlow.
 * - Callers can collect with `appConfigFlow.collect { config -> ... }`.
 * - Unchanged configs from the API are not emitted.
 *
 * ## Periodic App Config Refresh:
 * - On each tick of a [LifecycleAwareTicker] the config is reloaded from the API in the background.
 * - If changed, the new config is:
 *   1. Stored to DeviceStorage for persistence
 *   2. Emitted to all subscribers via StateFlow
 *
 * Loading order (first successful wins):
 * 1. DeviceStorage (for persistence across restarts)
 * 2. BakedInFile (for baseline / offline-capable default)
 * 3. Api (network, for the latest settings)
 *
 * @param appConfigRepo Manages loading/storing config from various sources
 * @param dispatchers Coroutine dispatcher provider
 */
class AppConfigManagerImpl(
    private val appConfigRepo: AppConfigRepo,
    private val dispatchers: CoroutineDispatcherProvider,
) : AppConfigManager, CoroutineScope {

    /**
     * The current loaded configuration.
     * Will be non-null after [initialize] has been called and succeeded.
     */
    private var appConfig: AppConfig? = null

    override fun getAppConfig(): AppConfig? = appConfig

    /**
     * Coroutine context for this manager's coroutines.
     * Uses the provided dispatcher provider and a supervisor job to allow
     * independent coroutine lifecycles.
     */
    override val coroutineContext: CoroutineContext by lazy {
        // The SupervisorJob keeps a failed refresh coroutine from cancelling the scope and later
        // refreshes.
        dispatchers.main + SupervisorJob()
    }

    // The most recent refresh from the API; a newer refresh cancels it
    private var refreshJob: Job? = null

    // Ticker that drives the periodic refresh from the API; observes the process lifecycle
    private val ticker by lazy {
        LifecycleAwareTicker(
            dispatchers = dispatchers,
            onTick = { tick -> updateFromServer(tick) },
        )
    }

    /**
     * Reactive config stream for downstream consumers.
     */
    private val _appConfigFlow = MutableStateFlow<AppConfig?>(null)
    /**
     * Stays null until initialize publishes the first config.
     */
    private val appConfigFlow: StateFlow<AppConfig?> = _appConfigFlow.asStateFlow()

    override fun getAppConfigFlow(): StateFlow<AppConfig?> = appConfigFlow

    /**
     * Get the current config, useful for one-shot reads.
     */
    val config: AppConfig?
        get() = appConfig

    /**
     * Emits the provided config to both [_appConfigFlow] and [appConfig].
     * This ensures observable subscribers get all loaded configs.
     */
    internal fun publishConfig(appConfig: AppConfig) {
        // The field is set before the flow value, so a collector that reads config on emission
        // sees the same object.
        this.appConfig = appConfig
        Timber.tag(LOG_TAG).d("Emitting new AppConfig to StateFlow subscribers")
        // StateFlow drops a value equal to the current one, and slow collectors may only see the
        // latest config.
        _appConfigFlow.value = appConfig
    }

    override fun initialize() {
        // Blocks the calling thread until one source yields a config. If all three fail, the
        // exception escapes here and the ticker is never registered or started.
        runBlocking {
            initAppConfig()
        }

        // Register ticker as a lifecycle observer
        ProcessLifecycleOwner.get().lifecycle.addObserver(ticker)
        launch {
            ticker.start()
        }
        // A new API mode restarts the ticker, so the config is reloaded from the new server.
        launch {
            ApiConfigEventManager.events.collect { ticker.start() }
        }
    }

    private suspend fun initAppConfig() {

        // Sources are tried in a fixed order and the first Right returns. A stored config
        // therefore wins over the baked-in file, and the API is reached only when both local
        // sources fail.
        when (val result = appConfigRepo.loadFrom(ConfigSource.DeviceStorage)) {
            is Either.Right -> {
                Timber.tag(LOG_TAG).d("Initialized AppConfig from device storage.")
                publishConfig(result.value)
                return
            }
            is Either.Left -> {
                Timber.tag(LOG_TAG).w(result.error, "Failed to initialize AppConfig from device storage")
            }
        }

        when (val result = appConfigRepo.loadFrom(ConfigSource.BakedInFile)) {
            is Either.Right -> {
                Timber.tag(LOG_TAG).d("Initialized AppConfig from baked in JSON.")
                publishConfig(result.value)
                return
            }
            is Either.Left -> {
                Timber.tag(LOG_TAG).w(result.error, "Failed to initialize AppConfig from baked in JSON")
            }
        }

        when (val result = appConfigRepo.loadFrom(ConfigSource.Api)) {
            is Either.Right -> {
                Timber.tag(LOG_TAG).d("Initialized AppConfig from API.")
                publishConfig(result.value)
                return
            }
            is Either.Left -> {
                Timber.tag(LOG_TAG).w(result.error, "Failed to initialize AppConfig from API")
                // Reached only after all three sources failed; initialize has no other way to
                // report this.
                throw IllegalStateException("error loading config: could not load from device, resource, or API!")
            }
        }

    }

    /**
     * Returns whether the internal ticker is currently running.
     */
    internal fun isTickerActive(): Boolean {
        // Reading ticker creates it if it was not yet accessed.
        return ticker.isActive
    }

    /**
     * Called on each ticker tick.
     * Attempts to load new config from the API.
     *
     * If the config has changed:
     * - Stores it to DeviceStorage for persistence
     * - Updates [appConfig] in memory
     * - Emits to [appConfigFlow] so all listeners get the update
     */
    internal fun updateFromServer(tick: Int) {
        Timber.tag(LOG_TAG).d("updateFromServer (tick $tick)")
        // Each tick launches its own coroutine and cancels the previous one, so an older load
        // cannot overwrite a newer one.
        refreshJob?.cancel()
        refreshJob = launch {
            try {
                val result = appConfigRepo.loadFrom(ConfigSource.Api)
                if (!isActive) return@launch

                when (result) {
                    is Either.Right -> {
                        // Qualified because inside launch the implicit receiver is the coroutine's
                        // scope, and the tag is taken from the manager instead.
                        Timber.tag(this@AppConfigManagerImpl.LOG_TAG).d("Loaded AppConfig from API successfully")
                        // Compared with equals against the current config. The result of store is
                        // not checked, so a changed config is still published when persisting
                        // fails.
                        val newConfig = result.value

                        // Only emit and store if config has changed
                        if (newConfig != config) {
                            Timber.tag(this@AppConfigManagerImpl.LOG_TAG).d("AppConfig changed, storing and emitting to Flow subscribers")
                            // Persist to device storage
                            appConfigRepo.store(newConfig)
                            // Emit to all observable subscribers
                            publishConfig(newConfig)
                        } else {
                            Timber.tag(this@AppConfigManagerImpl.LOG_TAG).d("AppConfig unchanged, skipping emission (no updates for subscribers)")
                        }
                    }
                    is Either.Left -> {
                        Timber.tag(LOG_TAG).w(result.error, "Could not load new AppConfig from API")
                    }
                    else -> {
                        Timber.tag(LOG_TAG).w(null as Throwable?, "Unknown result type from API load")
                    }
                }
            } catch (e: Exception) {
                Timber.tag(LOG_TAG).w(e, "Error updating config from server")
            }
        }
    }
}
