/*
 * Two shared no-argument factories that build a new object on every call: index 0 gives a fresh
 * ByteChannel and any other index gives an empty LinkedHashMap.
 */
package net.sydalor.android.httpclient

import io.ktor.utils.io.ByteChannel
import kotlin.jvm.internal.Lambda

class ValueFactory(arity: Int, val index: Int) : Lambda<Any>(arity), Function0<Any> {

    companion object {
        @JvmField
        val INSTANCE_0 = ValueFactory(0, 0)

        @JvmField
        val INSTANCE_1 = ValueFactory(0, 1)

    }

    override fun invoke(): Any {
        return when (index) {
            0 -> ByteChannel()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

}
