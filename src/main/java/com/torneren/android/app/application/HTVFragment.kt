/*
 * Base fragment giving subclasses a coroutine scope on the injected main dispatcher, whose
 * children are cancelled when the fragment is destroyed.
 */
package com.torneren.android.app.application

import androidx.fragment.app.Fragment
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import org.koin.android.ext.android.inject

@Suppress("TooManyFunctions")
open class HTVFragment : Fragment(), CoroutineScope {

    val dispatchers: CoroutineDispatcherProvider by inject()

    override val coroutineContext: CoroutineContext by lazy { SupervisorJob() + dispatchers.main }

    override fun onDestroy() {
        // Children are cancelled in onDestroy, not onDestroyView, so coroutines outlive the
        // fragment's view.
        coroutineContext.cancelChildren()
        super.onDestroy()
    }
}
