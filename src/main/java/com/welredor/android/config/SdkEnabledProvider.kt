/*
 * Decides whether the SDK may run on this device and app. It checks the OS, SDK and app-version
 * disable lists from SdkConfiguration against injected values. The lists hold wildcard patterns,
 * which mapToRegex turns into whole-string regexes.
 */
package com.welredor.android.config

import com.welredor.android.config.api.model.SdkConfiguration
import javax.inject.Inject
import javax.inject.Named

internal class SdkEnabledProvider @Inject constructor(
    @Named("manufacturer") private val manufacturer: String,
    @Named("buildType") private val osVersion: String,
    @Named("packageName") private val appId: String,
    @Named("appVersionName") private val appVersion: String?,
    @Named("sdkVersion") private val sdkVersion: String
) {

    @Suppress("ReturnCount")
    internal fun isSdkEnabled(config: SdkConfiguration): Boolean {
        // Without a list for the platform, the built-in defaults apply, so an absent key is not
        // the same as an empty list.
        val osToCheck =
            if (manufacturer == "Amazon") {
                config.disableOs["amazon"] ?: listOf("3", "4", "4.5.1")
            } else {
                config.disableOs["android"] ?: listOf("4.*", "3.*", "2.*", "1.*")
            }

        // Dots are escaped before * and ? are replaced, so the dots these add stay wildcards.
        // "4.*" becomes 4\..*, which matches "4.4.2" but not "4" or "14.0".
        if (osToCheck.map(String::mapToRegex).any { it.matches(osVersion) }) {
            return false
        }

        if (config.disableSdk.map(String::mapToRegex).any { it.matches(sdkVersion) }) {
            return false
        }

        // Keys are app id patterns, values are app version patterns
        if (config.disableApp
            .filterKeys { it.mapToRegex().matches(appId) }
            .any { (_, disabledAppVersions) ->
                disabledAppVersions.any { it.mapToRegex().matches(appVersion ?: "") }
            }
        ) {
            return false
        }

        // Reached only when none of the three lists matched.
        return true
    }
}

// Turns a wildcard pattern (* and ?) into a regex
private fun String.mapToRegex(): Regex =
    replace(".", "\\.")
        .replace("*", ".*")
        .replace("?", ".")
        .toRegex()
