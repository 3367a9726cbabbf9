package com.torneren.android.api_utils

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the device's HTTP agent ("http.agent", e.g. "Dalvik/2.1.0 (Linux; U; Android 14; ...)")
 * as User-Agent, so the servers see an Android client rather than OkHttp.
 */
class UserAgentInterceptor(
    private val userAgent: String = System.getProperty("http.agent").orEmpty()
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (userAgent.isEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("User-Agent", userAgent).build())
    }
}
