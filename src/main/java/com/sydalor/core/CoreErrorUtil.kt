/*
 * Adds details from a wrapped Error or Exception to a CoreCompositeError's message. Also holds the
 * lifecycle observer that CoreErrorReporting registers to post stashed errors each time the app
 * process stops.
 */
package com.sydalor.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object CoreErrorUtil {

    @JvmField
    val packageName = "net.sydalor.sdk"

    /**
     * handles a throwable or an error
     */
    @JvmStatic
    fun appendErrorDetails(e: CoreCompositeError) {
        try {
            val anyError = e.anyError
            if (anyError is Error) {
                // Error and Exception are separate Throwable subclasses, so at most one branch
                // applies; only exceptions get the stack trace and exception flag.
                e.contextMsg = "${e.contextMsg} Error: ${anyError.localizedMessage}".trim()
                return
            }
            if (anyError is Exception) {
                e.contextMsg = "${e.contextMsg} Exception Reason: ${anyError.localizedMessage}".trim()
                e.exception = true
                e.stackTrace = anyError.stackTraceToString()
            }
        } catch (t : Throwable) {}
    }

    class NativoErrorLifecycleListener : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            MainScope().launch {
                CoreErrorReporting.postErrorLogs()
            }            
        }
    }
}
