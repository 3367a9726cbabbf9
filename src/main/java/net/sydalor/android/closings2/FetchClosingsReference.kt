package net.sydalor.android.closings2

import com.torneren.android.feature_closings.presentation.ClosingsViewModel

/**
 * Adapts [ClosingsViewModel.fetchClosings] to a `() -> Unit`, ignoring whatever it returns.
 */
private class FetchClosingsReference(private val receiver: ClosingsViewModel) : () -> Unit {
    /**
     * Any result of fetchClosings is discarded, and invoke returns Unit.
     */
    override fun invoke() {
        receiver.fetchClosings()
    }
}
