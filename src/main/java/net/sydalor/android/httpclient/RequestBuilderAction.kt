/*
 * Seventeen shared one-argument actions whose invoke does nothing except cast its argument, so
 * calling one with the wrong type fails with a ClassCastException. Indexes 0 to 15 expect an
 * HttpRequestBuilder and any other index expects a URLBuilder.
 */
package net.sydalor.android.httpclient

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import kotlin.jvm.internal.Lambda

class RequestBuilderAction(arity: Int, val index: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {

    /**
     * Every instance has arity 1, and its index equals its suffix. INSTANCE_16 is the only one
     * that reaches the else branch, so it is the only one expecting a URLBuilder.
     */
    companion object {
        @JvmField
        val INSTANCE_0 = RequestBuilderAction(1, 0)

        @JvmField
        val INSTANCE_1 = RequestBuilderAction(1, 1)

        @JvmField
        val INSTANCE_2 = RequestBuilderAction(1, 2)

        @JvmField
        val INSTANCE_3 = RequestBuilderAction(1, 3)

        @JvmField
        val INSTANCE_4 = RequestBuilderAction(1, 4)

        @JvmField
        val INSTANCE_5 = RequestBuilderAction(1, 5)

        @JvmField
        val INSTANCE_6 = RequestBuilderAction(1, 6)

        @JvmField
        val INSTANCE_7 = RequestBuilderAction(1, 7)

        @JvmField
        val INSTANCE_8 = RequestBuilderAction(1, 8)

        @JvmField
        val INSTANCE_9 = RequestBuilderAction(1, 9)

        @JvmField
        val INSTANCE_10 = RequestBuilderAction(1, 10)

        @JvmField
        val INSTANCE_11 = RequestBuilderAction(1, 11)

        @JvmField
        val INSTANCE_12 = RequestBuilderAction(1, 12)

        @JvmField
        val INSTANCE_13 = RequestBuilderAction(1, 13)

        @JvmField
        val INSTANCE_14 = RequestBuilderAction(1, 14)

        @JvmField
        val INSTANCE_15 = RequestBuilderAction(1, 15)

        @JvmField
        val INSTANCE_16 = RequestBuilderAction(1, 16)

    }

    // No-op actions; only the argument type is checked.
    override fun invoke(p1: Any?) {
        when (index) {
            // A null argument throws here as well, because both casts target non-null types.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> p1 as HttpRequestBuilder
            else -> p1 as URLBuilder
        }
    }

}
