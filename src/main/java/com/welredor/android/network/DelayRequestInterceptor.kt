/*
 * Fails outgoing OkHttp requests while a jitter window is still open, and lets them through once
 * it has ended or when none is set.
 */
package com.welredor.android.network

import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.Response

internal class DelayRequestInterceptor @Inject constructor(
    @Named("jitterTimeEnd") private val jitterTimeEnd: BehaviorSubject<Long>,
    private val currentTimeFunc: () -> Long
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        jitterTimeEnd.value?.let {
            // The stored end must use the same clock and unit as currentTimeFunc; an end strictly
            // later than now aborts the call with a bare IOException.
            if (it > currentTimeFunc.invoke()) throw IOException()
            else return chain.proceed(chain.request())
        }
        return chain.proceed(chain.request())
    }
}
