/*
 * Names five coroutine dispatchers behind one interface, so code receives them instead of choosing
 * them itself.
 */
package com.elnefen.android.hub

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineDispatcherProvider {
    val main: CoroutineDispatcher
    val mainImmediate: CoroutineDispatcher
    val ui: CoroutineDispatcher
    val io: CoroutineDispatcher
    val bg: CoroutineDispatcher
}
