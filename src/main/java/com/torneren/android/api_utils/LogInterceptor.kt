/*
 * OkHttp interceptor that forwards each request unchanged and prints its method and URL to
 * standard output.
 */
package com.torneren.android.api_utils

import com.elnefen.android.hub.LOG_TAG
import okhttp3.Interceptor
import okhttp3.Response

class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val method = request.method
        val url = request.url
        // Printing happens after proceed, so it can tell whether OkHttp answered from its cache; a
        // call that throws prints nothing.
        val response = chain.proceed(request)
        if (response.cacheResponse != null) {
            println("$LOG_TAG D: $method [Response from cache]: $url")
        } else {
            println("$LOG_TAG D: $method: $url")
        }

        return response
    }
}
