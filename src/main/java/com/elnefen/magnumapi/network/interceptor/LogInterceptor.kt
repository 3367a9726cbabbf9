/*
 * Logs each HTTP exchange, bodies included, to standard output. It does this by handing every
 * request to a newly built OkHttp logging interceptor set to BODY level.
 */
package com.elnefen.magnumapi.network.interceptor

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

@Deprecated("Use the version from the api-utils module.")
class LogInterceptor : Interceptor {

    private fun getInstance(): Interceptor {
        return HttpLoggingInterceptor {
                message -> println("HTTPLogInterceptor D: $message")
        }.apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        return getInstance().intercept(chain)
    }
}
