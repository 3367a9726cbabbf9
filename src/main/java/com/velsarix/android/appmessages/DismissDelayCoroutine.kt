/*
 * Suspends for 500 ms, then runs the view's dismissAction, if one is set, for that view.
 */
package com.velsarix.android.appmessages

import kotlinx.coroutines.delay

internal class DismissDelayCoroutine(private val view: AppMessageView) {
    suspend operator fun invoke() {
        delay(500)
        view.dismissAction?.onDismiss(view)
    }
}
