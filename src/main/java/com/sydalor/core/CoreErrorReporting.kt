/*
 * Collects SDK errors in a shared thread-safe stash and sends them to a logging endpoint. The
 * reporting methods all route through addError, which filters entries before they are stashed. On
 * an uncaught exception the whole stash is saved to the "ntv_error" setting so it outlives the
 * process. postErrorLogs sends that stored array, then the in-memory stash, and clears both.
 */
package com.sydalor.core

import androidx.lifecycle.ProcessLifecycleOwner
import co.touchlab.stately.collections.ConcurrentMutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray

object CoreErrorReporting {

    @JvmField
    val errorStash = ConcurrentMutableList<CoreCompositeError>()

    init {
        // post pending errors, then post again whenever the app process stops
        if (CoreSettings.isEnabled()) {
            // The initializer runs on first access to this object; posting runs on the main
            // dispatcher, and the stop observer is added only after the first post returns.
            MainScope().launch {
                postErrorLogs()
                ProcessLifecycleOwner.get()
                    .lifecycle
                    .addObserver(CoreErrorUtil.NativoErrorLifecycleListener())
            }
        }
    }

    @JvmStatic
    fun reportError(message: String) {
        addError(CoreCompositeError(null, message))
    }

    @JvmStatic
    fun reportHttpFailure(response: CoreResponse, message: String, source: String) {
        // Statuses 200 through 399 count as success and are not reported; for example, a 404 with
        // message "Not Found" becomes "msg : Not Found HttpStatus: 404".
        if (response.statusCode in 200..399) return
        addError(
            CoreCompositeError(
                null,
                "$message : ${response.message} HttpStatus: ${response.statusCode}",
                source
            )
        )
    }

    /**
     * Adds an error to the global error stash for later reporting
     */
    @JvmStatic
    fun addError(e: CoreCompositeError) {
        // Entries are kept only while reporting is enabled and when a context message or an error
        // object is present.
        if (CoreSettings.isEnabled() && (e.contextMsg != null || e.anyError != null)) {
            errorStash.add(e)
        }
    }

    @JvmStatic
    fun reportUncaughtException(anyError: Any?) {
        val error = CoreCompositeError(anyError, "Uncaught Acme Exception")
        error.fatal = true
        addError(error)
        // store error stash so it can be posted later
        val serialized: String? = try {
            val json = Json { encodeDefaults = true }
            json.encodeToString(errorStash.toList())
        } catch (t: Throwable) {
            Log.error("AcmeSDK: Failed to serialize error stash", t)
            null
        }
        // The whole stash, not only this error, is persisted so postErrorLogs can send it later.
        CoreUtil.writeSetting("ntv_error", serialized)
    }

    @JvmStatic
    fun addErrorIfAbsent(e: CoreCompositeError) {
        if (!errorStash.contains(e)) {
            addError(e)
        }
    }

    /**
     * Sends all errors in error stash to server endpoint
     */
    @ExperimentalCoroutinesApi
    suspend fun postErrorLogs() {
        try {
            val url = "https://logs.example/clientErrorLogging?ntv_sdk=${CoreUtil.sdkVersion()}"
            CoreUtil.readSetting("ntv_error")?.run {
                Json.decodeFromString(JsonArray.serializer(), this).forEach { errorItem ->
                    CoreRequestService.sendLog(
                        url,
                        errorItem
                    )
                }
            }
            // also send all errors in stash
            val pending = errorStash.toList()
            pending.forEach {
                CoreRequestService.sendLog(
                    url,
                    it
                )
            }
            // Any exception during sending skips this removal, so stored errors are kept for the
            // next attempt.
            pending.forEach { errorStash.remove(it) }
            // Reached only when every send succeeded, so the stored array is cleared once it and
            // the stash were both sent.
            CoreUtil.writeSetting("ntv_error", null)
        } catch (t: Throwable) {
            Log.error("Failed to post error logs", t)
        }
    }
}
