/*
 * Supplies the application config to callers, either from the copy held by the settings manager or
 * from a remote GET. loadConfig checks whether that copy is fresh. If the copy is missing or
 * stale, it calls fetchConfig, whose response goes to hydrateConfig to be decoded and stored. The
 * config then goes to prefetchIcon, which starts an icon download and hands the config to the
 * caller's success callback. Stored values go through settingsManager.storage, which the icon
 * download also writes to when it completes.
 */
package com.velsarix.android.providers

import android.content.Context
import com.velsarix.android.PNSettingsManager
import com.velsarix.android.SdkLogHolder
import com.velsarix.android.enums.PNSettingsKey
import com.velsarix.android.extensions.JsonConfig
import com.velsarix.android.http.HttpClient2
import com.velsarix.android.http.HttpMethod
import com.velsarix.android.http.HttpRequest
import com.velsarix.android.http.HttpRequest2
import com.velsarix.android.models.PNApplicationConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.nullable

/**
 * Provider for Application configuration loading and serialization.
 * Uses the cached config while it is fresh and fetches it remotely otherwise.
 */
class AppConfigProvider internal constructor(
    private val settingsManager: PNSettingsManager,
    private val httpClient: HttpClient2,
    private val context: Context
) {
    /**
     * Work started by loadConfig runs on the IO pool, so the success and failure callbacks are
     * invoked off the caller's thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * host is a mutable static shared by every instance, and fetchConfig reads it on each request,
     * so a change applies only to fetches made afterwards.
     */
    companion object {
        /** Where the config is served from: a setting, so a run here can point it at this machine. */
        @JvmStatic
        var host: String = "https://cdn.config-host.example"
    }

    /**
     * Loads Application config, fetching it when the cached copy is missing or stale.
     */
    fun loadConfig(
        success: (PNApplicationConfig) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        // The launched coroutine belongs to a new scope, not to runBlocking, so runBlocking does
        // not wait for it and loadConfig can return before either callback has run.
        runBlocking {
            CoroutineScope(dispatcher).launch {
                val config = settingsManager.appConfig
                // success returns Unit, which is non-null, so the run branch below is reached only
                // when there is no cached config or takeIf rejected it as stale; a fresh copy goes
                // straight to success without passing through prefetchIcon.
                config?.takeIf { !it.isStale }?.let {
                    success(it)
                } ?: run {
                    if (config != null && config.isStale) {
                        SdkLogHolder.logger.verbose("Cached Application Config is stale")
                    }
                    // Only freshly fetched configs go through prefetchIcon before reaching the
                    // caller.
                    fetchConfig(config?.originVersion, { prefetchIcon(it, success) }, failure)
                }
            }
        }
    }

    /**
     * Fetches Application config from CDN.
     */
    private fun fetchConfig(
        originVersion: String?,
        success: (PNApplicationConfig) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        val appKey = settingsManager.storage.preferences.getString(PNSettingsKey.APP_ID.key, null)
        // Without a stored app id no request is made, and failure receives an Error instead.
        if (appKey == null) {
            failure(Error("AppKey is null"))
            return
        }

        val request = HttpRequest().apply {
            withMethod(HttpMethod.GET, null)
            // The condition on the literal is always false, so the path always ends in
            // /native/android/config after the app key.
            path = host + "/domain-settings/" + appKey + "/native/android" +
                (if ("config".isBlank()) "" else "/config")
        }

        val httpRequest = HttpRequest2(request)
        httpClient.execute(
            httpRequest,
            { json, statusCode, version -> hydrateConfig(success, json, statusCode, version) },
            failure
        )
    }

    /**
     * Hydrates PNApplicationConfig from JSON string.
     * Stores config and notifies success.
     */
    private fun hydrateConfig(
        success: (PNApplicationConfig) -> Unit,
        json: String,
        statusCode: Int,
        originVersion: String?
    ) {
        SdkLogHolder.logger.verbose("Hydrated PNApplicationConfig from remote")
        // Decoding is lenient, but a malformed body still throws here, inside the HTTP success
        // callback, and this method does not pass that exception to failure.
        val config = JsonConfig.lenientJson.decodeFromString(PNApplicationConfig.serializer(), json)
        // The version reported with the response replaces any value decoded from the body before
        // the config is stored.
        config.originVersion = originVersion
        settingsManager.storage.putValue(
            PNSettingsKey.APP_CONFIG.key,
            settingsManager.json.encodeToString(PNApplicationConfig.serializer().nullable, config)
        )
        // The decoded appId is stored separately under DOMAIN_ID, next to the full encoded config.
        settingsManager.storage.putValue(PNSettingsKey.DOMAIN_ID.key, config.appId)
        success(config)
    }

    /**
     * Downloads and processes notification icon, then passes the config on.
     */
    private fun prefetchIcon(config: PNApplicationConfig, success: (PNApplicationConfig) -> Unit) {
        val url = config.smallIconUrl
        if (url != null) {
            BitmapDownloader.downloadBitmapAsync(
                context,
                url,
                { bitmap -> BitmapTransformer.transform(context, bitmap) },
                { iconPath ->
                    SdkLogHolder.logger.verbose("[" + AppConfigProvider::class.java + "] Assigning notification icon path: " + iconPath)
                    settingsManager.storage.putValue(PNSettingsKey.NOTIFICATION_ICON_PATH.key, iconPath)
                },
                { bitmap ->
                    if (bitmap != null) {
                        SdkLogHolder.logger.verbose("[" + AppConfigProvider::class.java + "] Notification icon downloaded: " + bitmap)
                    }
                }
            )
        }
        // success runs right after the download is started, without waiting for it, and also when
        // there is no icon URL; the icon path is stored later by the second callback.
        success(config)
    }
}
