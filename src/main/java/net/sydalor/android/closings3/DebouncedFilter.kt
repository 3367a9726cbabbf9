package net.sydalor.android.closings3

import com.torneren.android.feature_closings.presentation.ClosingsViewModel
import kotlinx.coroutines.delay

/** Waits 300 ms, then filters the closings list by [query]. */
class DebouncedFilter(
    private val viewModel: ClosingsViewModel,
    private val query: String,
) {
    suspend fun run() {
        // If this coroutine is cancelled during the delay, filterList is never called.
        delay(300)
        viewModel.filterList(query)
    }
}
