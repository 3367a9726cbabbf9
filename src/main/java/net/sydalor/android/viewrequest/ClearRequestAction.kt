/*
 * Sets the view target manager's request to null; the coroutine scope argument is unused.
 */
package net.sydalor.android.viewrequest

import coil.request.ViewTargetRequestManager
import kotlinx.coroutines.CoroutineScope

class ClearRequestAction(private val manager: ViewTargetRequestManager) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.setRequest(null)
    }
}
