/*
 * Exposes native SDK core operations through JNI: each external function passes strings to a Rust
 * library and returns its string result. The calls cover the user lifecycle (add, remove, list,
 * export, restore), event processing and enrichment, segment queries and draining, state deltas
 * and event replay. The init block runs on first access to the object and loads the native library
 * matching the JVM's reported CPU architecture before any external function can run. An
 * unsupported architecture or a load failure throws ExceptionInInitializerError.
 */
package com.welredor.sdkcore

import cz.adamh.utils.NativeUtils
import kotlin.jvm.JvmStatic

/**
 *  JNI bindings for the Rust SDK core.
 *
 *  Each method takes only strings and returns only a string.
 */
object SdkCoreClient {
    @JvmStatic
    external fun initialise(queriesJson: String): String

    @JvmStatic
    external fun addUser(userId: String): String

    @JvmStatic
    external fun removeUser(userId: String): String

    @JvmStatic
    external fun getUsers(): String

    @JvmStatic
    external fun processEvent(
        userId: String,
        event: String,
    ): String

    @JvmStatic
    external fun setThirdPartyData(
        userId: String,
        data: String,
    ): String

    @JvmStatic
    external fun setLookalikeModels(data: String): String

    @JvmStatic
    external fun getCurrentSegments(userId: String): String

    @JvmStatic
    external fun drainSegmentedEvents(userId: String): String

    @JvmStatic
    external fun refreshSegments(
        userId: String,
        effects: String,
    ): String

    @JvmStatic
    external fun enrichEvents(
        userId: String,
        eventIds: String,
        data: String,
    ): String

    @JvmStatic
    external fun exportUserState(userId: String): String

    @JvmStatic
    external fun restoreUser(
        userId: String,
        state: String,
    ): String

    @JvmStatic
    external fun calculateDelta(
        userId: String,
        lastSent: String,
    ): String

    @JvmStatic
    external fun drainInternalStateDelta(userId: String): String

    @JvmStatic
    external fun getEventsRequiredForReplay(userId: String): String

    @JvmStatic
    external fun replayEvents(
        userId: String,
        events: String,
        effects: String,
    ): String

    @JvmStatic
    external fun finishEventReplay(userId: String): String

    @JvmStatic
    external fun pushExternalState(
        userId: String,
        externalState: String,
    ): String

    init {
        // os.arch names the JVM's architecture; for example, "aarch64" on a 64-bit ARM device maps
        // to the ABI "arm64-v8a" below.
        val osArch = System.getProperty("os.arch")
        
        // Map architecture to Android ABI
        val androidAbi = when (osArch.lowercase()) {
            "x86" -> "x86"
            "x86_64", "amd64" -> "x86_64"
            "arm64", "aarch64" -> "arm64-v8a"
            "arm", "armv7", "armv7l" -> "armeabi-v7a"
            "i386", "i686" -> "x86"
            else -> null
        }
        
        // Determine library filename based on architecture only
        val libraryName = androidAbi?.let { abi ->
            "libjni_rust_query_runtime.so"
        }
        
        // This is null only when the architecture had no ABI mapping, for example "mips".
        if (libraryName == null) {
            System.err.println("Unsupported architecture: $osArch. Supported architectures: arm64-v8a, armeabi-v7a, x86, x86_64")
            // Throwing from init fails the first access with ExceptionInInitializerError, and
            // later accesses to the object fail with NoClassDefFoundError.
            throw ExceptionInInitializerError("Unsupported architecture: $osArch")
        }
        
        // Load library from platform-specific Android ABI directory
        try {
            // For example, an aarch64 device resolves to
            // /lib/arm64-v8a/libjni_rust_query_runtime.so inside the jar.
            val resourcePath = "/lib/$androidAbi/$libraryName"
            NativeUtils.loadLibraryFromJar(resourcePath)
            println("Native library loaded successfully for architecture: $osArch (Android ABI: $androidAbi)")
        } catch (e: Throwable) {
            System.err.println("Error during SdkCoreClient initialization for architecture: $osArch (Android ABI: $androidAbi)")
            e.printStackTrace()
            // Any Throwable, including linkage errors, is rethrown, so the object never finishes
            // initialising without the native library.
            throw ExceptionInInitializerError(e)
        }
    }
}
