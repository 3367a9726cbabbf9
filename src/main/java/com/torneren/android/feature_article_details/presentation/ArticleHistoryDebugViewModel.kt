/*
 * Loads the stored history of viewed articles once, when the ViewModel is created, and exposes it
 * as a single view state. Observers first get an empty history and then the loaded one. A failed
 * load also ends in an empty history, so the screen never shows an error state.
 */
package com.torneren.android.feature_article_details.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elnefen.android.hub.Either
import com.elnefen.android.hub.value
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.feature_article_details.domain.ArticleViewedInfo
import com.torneren.android.feature_article_details.domain.ArticlesViewedRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArticleHistoryDebugViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val repository: ArticlesViewedRepository
) : HTVViewModel(dispatchers) {

    /**
     * Starts with an empty list so observers get a value before the repository responds.
     */
    private val _viewState = MutableLiveData<ViewState>(ViewState.ShowWholeHistory(listOf()))
    val viewState: LiveData<ViewState> get() = _viewState

    sealed class ViewState {
        class ShowWholeHistory(val items: List<ArticleViewedInfo>) : ViewState()
    }

    init {
        launch {
            // Shows the stored history, or an empty one when it can't be loaded
            when (val history = repository.getArticlesViewed()) {
                is Either.Right -> withContext(dispatchers.ui) {
                    _viewState.value = ViewState.ShowWholeHistory(history.value)
                }
                is Either.Left -> withContext(dispatchers.ui) {
                    _viewState.value = ViewState.ShowWholeHistory(emptyList())
                }
            }
        }
    }

}
