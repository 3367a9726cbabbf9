/*
 * Base view model with a coroutine scope on the main dispatcher passed in by the caller; all of
 * its child coroutines end when the model is cleared.
 */
package com.torneren.android.app.application

import androidx.lifecycle.ViewModel
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

open class HTVViewModel(val dispatchers: CoroutineDispatcherProvider) : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext by lazy { SupervisorJob() + dispatchers.main }

    override fun onCleared() {
        // Only the children are cancelled; the SupervisorJob itself stays active.
        coroutineContext.cancelChildren()
        super.onCleared()
    }
}
