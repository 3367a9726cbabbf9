package com.elnefen.magnumapi.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the content API which platform and app version is asking.
 */
class MagnumHeaderInterceptor(private val platformCode: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(HEADER_PLATFORM_CODE, platformCode).build())

    companion object {
        const val HEADER_PLATFORM_CODE = "X-Platform-Code"
    }
}
