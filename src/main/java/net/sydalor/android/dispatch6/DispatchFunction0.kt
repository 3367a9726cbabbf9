/*
 * Wraps a reference holder and a string key as a no-argument function; the constructor chosen sets
 * kind, and invoke hands both values to one of two static calls.
 */
package net.sydalor.android.dispatch6

import bo.app.yf

import com.braze.support.ReflectionUtils

import kotlin.jvm.internal.Ref

class DispatchFunction0 private constructor(
    @JvmField val kind: Int,
    @JvmField val key: String,
    @JvmField val ref: Ref.ObjectRef<*>
) : () -> Any? {
    constructor(ref: Ref.ObjectRef<*>, key: String) : this(0, key, ref)

    constructor(key: String, ref: Ref.ObjectRef<*>) : this(1, key, ref)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> yf.a(ref, key)
            else -> ReflectionUtils.a(key, ref)
        }
    }
}
