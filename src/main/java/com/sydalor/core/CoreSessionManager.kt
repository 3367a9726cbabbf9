/*
 * Keeps the ad host's "visitor" cookie and a stored "ntvconsent" flag in step with the device's
 * advertising id. managePrivacyConsentCookie derives consent from the advertising id and writes
 * that id as the visitor cookie. clearCookiesIfNeeded wipes the cookie storage when a one-shot
 * flag is raised, or when consent is "true" but the visitor cookie no longer matches the current
 * id. Both read the cookie through getValueForCookie, and cookie failures go to CoreErrorReporting
 * instead of being thrown.
 */
package com.sydalor.core

import co.touchlab.stately.concurrency.AtomicBoolean

import io.ktor.client.plugins.cookies.addCookie
import io.ktor.http.Cookie
import io.ktor.http.CookieEncoding
import io.ktor.http.Url
import io.ktor.util.date.GMTDate
import io.ktor.util.date.plus

import java.util.concurrent.atomic.AtomicReference

object CoreSessionManager {

    var delegate: CoreSessionDelegate? by AtomicReference<CoreSessionDelegate?>(null)
    private val cookieStorage = CoreCookieStorage()
    /**
     * One-shot request: the next clearCookiesIfNeeded call consumes it and wipes all cookies
     * without comparing ids.
     */
    var needsClearCookies: Boolean by AtomicBoolean(false)

    private val advertiserIdentifierManager = AdvertiserIdentifierManager()

    /**
     * Failures are reported and logged but not rethrown, so callers carry on.
     */
    private suspend fun clearCookies() {
        try {
            cookieStorage.clear()
        } catch (throwable: Throwable) {
            CoreErrorReporting.addError(
                CoreCompositeError(throwable, "Failed to clear cookies")
            )
            Log.log("Failed to clear cookies")
        }
    }

    internal suspend fun setAdvertiserId(advertiserId: String) {
        Log.log("Setting Advertiser Id: $advertiserId")
        // Expires 1000*60*60*24*365 ms, which is 365 days after the current time.
        cookieStorage.addCookie(
            "https://serve.adhost.example",
            Cookie(
                name = "visitor",
                value = advertiserId,
                secure = true,
                path = "/",
                maxAge = 0,
                expires = GMTDate() + (1000L * 60 * 60 * 24 * 365),
                domain = ".adhost.example",
                encoding = CookieEncoding.RAW
            )
        )
    }

    /**
     * Returns the first cookie named key for the ad host URL, or null when there is none or the
     * lookup throws.
     */
    private suspend fun getValueForCookie(key: String): String? {
        return try {
            val cookies = cookieStorage.get(Url("https://serve.adhost.example"))
            return cookies.firstOrNull { it.name == key }?.value
        } catch (throwable: Throwable) {
            CoreCompositeError(throwable, "Failed to get cookie $key").let {
                // Skips the report when an equal error is already stashed, so repeated failures
                // are recorded once.
                if (!CoreErrorReporting.errorStash.contains(it)) {
                    CoreErrorReporting.addError(it)
                }
            }
            null
        }
    }

    suspend fun clearCookiesIfNeeded() {
        if (needsClearCookies) {
            // The flag is reset before clearing, so it is consumed even if clearing fails.
            needsClearCookies = false
            clearCookies()
            return
        }

        val visitorId = getValueForCookie("visitor")
        // Advertising id, unless ad tracking is limited
        val context = CoreUtil.appContext
        val advertiserId = if (context != null) {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (info != null && !info.isLimitAdTrackingEnabled) info.id else null
        } else {
            null
        }
        val value = CoreUtil.getValue("ntvconsent")

        // Example: consent "true", visitor "abc", tracking limited so advertiserId is null; the
        // values differ, so everything is cleared.
        if (value == "true" && visitorId != advertiserId) {
            clearCookies()
        }
    }

    suspend fun managePrivacyConsentCookie() {
        try {
            val visitorId = getValueForCookie("visitor")

            // This visitor value forces consent to false and returns before the advertising id is
            // looked up.
            if (visitorId == "000000") {
                CoreUtil.setValue("ntvconsent", false.toString())
                return
            }

            // Advertising id, unless ad tracking is limited
            val context = CoreUtil.appContext
            val advertiserId = (if (context != null) {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                if (info != null && !info.isLimitAdTrackingEnabled) info.id else null
            } else {
                null
            }) ?: "00000000-0000-0000-0000-000000000000"
            if (advertiserId == "00000000-0000-0000-0000-000000000000") {
                CoreUtil.setValue("ntvconsent", false.toString())
                return
            } else {
                CoreUtil.setValue("ntvconsent", true.toString())
            }

            // Consent is already stored as "true" here; the cookie is rewritten only when the id
            // has changed.
            if (advertiserId != visitorId) {
                setAdvertiserId(advertiserId)
            }
        } catch (throwable: Throwable) {
            CoreCompositeError(throwable, "Failed to managePrivacyConsentCookie").let {
                if (!CoreErrorReporting.errorStash.contains(it)) {
                    CoreErrorReporting.addError(it)
                }
            }
        }
    }
}
