/*
 * Maps each dispatcher role to the standard kotlinx Dispatchers: main and ui both give the
 * main-thread dispatcher, and bg gives the Default pool.
 */
package com.torneren.android.app.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AndroidDispatchers : CoroutineDispatcherProvider {
    override val main: CoroutineDispatcher get() = Dispatchers.Main
    override val mainImmediate: CoroutineDispatcher get() = Dispatchers.Main.immediate
    override val ui: CoroutineDispatcher get() = Dispatchers.Main
    override val io: CoroutineDispatcher get() = Dispatchers.IO
    override val bg: CoroutineDispatcher get() = Dispatchers.Default
}
