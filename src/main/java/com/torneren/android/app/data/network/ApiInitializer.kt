/*
 * Maps the api mode stored in SharedPrefsUtils to an ApiConfigEvent of protocol, domain and
 * station, taken from string resources except the feature domain, which is read from
 * SharedPrefsUtils.
 */
package com.torneren.android.app.data.network

import android.content.Context

import com.torneren.android.app.R
import com.torneren.android.app.support.events.ApiConfigEvent
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG

import timber.log.Timber

/**
 * Resolves the api protocol, domain and station for the current api mode.
 * Unknown modes fall back to the production domain.
 */
object ApiInitializer {

    fun getCurrentApiParams(ctx: Context): ApiConfigEvent {
        /** determine current api settings for networking based on [SharedPrefsUtils.apiMode] */
        val mode = SharedPrefsUtils.apiMode
        val station = ctx.getString(R.string.api_station)

        // Every branch uses the same protocol resource and only the domain varies by mode, e.g.
        // "qa" selects R.string.api_domain_qa.
        val (protocol, dnsEnv) = when (mode) {
            "stage" -> Pair(ctx.getString(R.string.api_protocol), ctx.getString(R.string.api_domain_stage))
            "qa" -> Pair(ctx.getString(R.string.api_protocol), ctx.getString(R.string.api_domain_qa))
            "prod" -> Pair(ctx.getString(R.string.api_protocol), ctx.getString(R.string.api_domain))
            "feature" -> {
                // Feature mode's domain is user-stored, not a resource.
                Pair(
                        ctx.getString(R.string.api_protocol),
                        SharedPrefsUtils.featureDomain
                )
            }
            else -> {
                Timber.tag(LOG_TAG)
                // The bad mode is logged with an Exception for a stack trace but not thrown, so
                // the caller still gets a usable config.
                Timber.e(Exception("Invalid API mode. One of the following is required: (prod|stage|qa|feature), but got $mode"), "error")
                Pair(ctx.getString(R.string.api_protocol), ctx.getString(R.string.api_domain))
            }
        }

        return ApiConfigEvent(protocol, dnsEnv, station)
    }

}
