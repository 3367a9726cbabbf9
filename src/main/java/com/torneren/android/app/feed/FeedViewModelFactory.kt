/*
 * Each create call builds a new FeedLoaderImpl for this factory's feed type and a new
 * FeedViewModel around it, whatever modelClass is asked for, and resolves every other dependency
 * from Koin at that moment.
 */
package com.torneren.android.app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Builds the FeedViewModel of one feed type, with a FeedLoaderImpl for that type and the rest
 * from Koin.
 */
class FeedViewModelFactory(private val feedType: String?) : ViewModelProvider.Factory, KoinComponent {

    /**
     * The unchecked cast holds only when the provider asks for FeedViewModel or one of its
     * supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val feedLoader = FeedLoaderImpl(
            feedType = feedType,
            context = get(),
            dewyDataLoader = get(),
            dispatchers = get(),
            weatherDrawableResolver = get(),
            widgetUIUpdater = get(),
            widgetDataUpdater = get(),
            activeZipTracker = get(),
            weatherIconResourceStore = get(),
            magnumApi = get()
        )
        // Each bare get() is resolved from the type of the FeedViewModel constructor parameter at
        // its position.
        return FeedViewModel(get(), feedLoader, get(), get(), get(), get()) as T
    }
}
