/*
 * Backs an article detail screen as an endless feed. It loads a first article, then appends
 * further articles one by one as each newest header comes into view. The coids already requested
 * are kept in one list, so no article is fetched twice, and the items shown so far are kept in
 * another list that grows on each load. Results go out as a LiveData view state plus one-shot
 * events. The ViewModel also tracks which article is visible for the app bar title, sharing and
 * view tracking.
 */
package com.torneren.android.feature_article_details.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elnefen.android.hub.Either
import com.elnefen.android.hub.error
import com.elnefen.android.hub.value
import com.elnefen.magnumapi.network.exception.ApiTimeoutException
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.domain.ShareableItem
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.SingleLiveEvent
import com.torneren.android.app.videoplayer.PipStateManager
import com.torneren.android.feature_article_details.domain.ArticleDetailSettings
import com.torneren.android.feature_article_details.domain.ArticlesViewedTracker
import com.torneren.android.feature_article_details.domain.GetDetailContent
import com.torneren.android.feature_article_details.domain.model.ArticleContent
import com.torneren.android.feature_article_details.domain.model.ArticleHeader
import com.torneren.android.feature_article_details.domain.model.ContentDetails
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArticleDetailViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val detailContentUseCase: GetDetailContent,
    private val settings: ArticleDetailSettings,
    private val viewedTracker: ArticlesViewedTracker,
    private val pipState: PipStateManager
) : HTVViewModel(dispatchers) {

    var firstContentCoid: Int = 0
    var startedFromMapUnit: Boolean = false
    /**
     * Grows with each loaded article, which adds its header followed by its grafs, so the first
     * element is always a header once anything has loaded.
     */
    val contentsBeingDisplayed: MutableList<ArticleContent> = arrayListOf()
    /**
     * Coids in the order they were first requested; the last one marks the newest article, which
     * gates fetching of the next.
     */
    private val requestedCoids = arrayListOf<Int>()

    private val _appbarTitle = MutableLiveData<String>()
    val appbarTitle: LiveData<String> get() = _appbarTitle
    private var currentHeader: ArticleHeader? = null

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> get() = _viewState
    val events: SingleLiveEvent<Event> = SingleLiveEvent()

    fun initialize(contentId: Int, startedFromMapUnit: Boolean) {
        this.startedFromMapUnit = startedFromMapUnit
        // A repeat call with the same id, or with 0, does not reload, so re-initializing for the
        // current article keeps what is already shown.
        if (contentId != firstContentCoid && contentId != 0) {
            firstContentCoid = contentId
            launch {
                loadFirstContent()
            }
        }
    }

    fun onErrorClicked(): Job = launch { loadFirstContent() }

    fun headerIsBeingDisplayed(header: ArticleHeader) {
        // Only the header of the most recently requested article triggers a fetch, so scrolling
        // back to older headers loads nothing new.
        if (requestedCoids.indexOf(header.coid) == requestedCoids.lastIndex) {
            launch {
                fetchNextContent(header)
            }
        }
    }

    private suspend fun fetchNextContent(header: ArticleHeader) {

        // Picks the first positive coid not yet requested, so each candidate is tried at most
        // once.
        header.nextCoidsToFetch
            .filter { coid -> coid > 0 && !requestedCoids.contains(coid) }
            .firstOrNull()
            ?.let { nextCoid ->

                fetchContentDetails(nextCoid).apply {
                    when (this) {
                        is Either.Right -> showContentDetails(value)
                        is Either.Left -> fetchNextContent(header)
                    }
                }
            }
    }

    // Remembers the coid as requested before fetching its details
    private suspend fun fetchContentDetails(coid: Int) = run {
        // Avoids duplicate entries when the first content is reloaded after an error.
        if (!requestedCoids.contains(coid)) {
            requestedCoids.add(coid)
        }
        detailContentUseCase.execute(coid)
    }

    private suspend fun loadFirstContent() = withContext(dispatchers.ui) {
        _viewState.value = ViewState.ShowLoading

        val content = fetchContentDetails(firstContentCoid)
        when (content) {
            is Either.Left -> {
                // The timeout flag lets the error state tell a timeout apart from other failures.
                val hasTimedOut = content.error is ApiTimeoutException
                _viewState.value = ViewState.ShowError(hasTimedOut)
                // Returns early so the banner and modal checks run only after a successful first
                // load.
                return@withContext
            }
            is Either.Right -> showContentDetails(content.value)
        }

        val shouldDisplayKetch = settings.shouldDisplayKetchConsentBanner
        val shouldDisplayAutoPlayVideo =
            settings.shouldDisplayAutoplayVideosModal && !pipState.isPipActive()

        when {
            shouldDisplayKetch && shouldDisplayAutoPlayVideo -> {
                events.value = Event.ShowKetchBannerAndAutoplayModal
                // Only the consent banner flag is cleared here; the autoplay flag is left as is,
                // so the modal can show again on a later first load.
                settings.shouldDisplayKetchConsentBanner = false
            }
            shouldDisplayKetch -> {
                events.value = Event.ShowKetchBanner
                settings.shouldDisplayKetchConsentBanner = false
            }
            shouldDisplayAutoPlayVideo -> {
                events.value = Event.ShowAutoplayModal
            }
        }
    }

    private suspend fun showContentDetails(content: ContentDetails) {
        val header = content.header
        contentsBeingDisplayed.add(header)
        contentsBeingDisplayed.addAll(content.grafs)
        withContext(dispatchers.ui) {
            // The state carries the whole accumulated list, while the event carries only the newly
            // loaded content.
            _viewState.value = ViewState.ShowContent(contentsBeingDisplayed)
            events.value = Event.DisplayMoreContent(content)
        }
    }

    fun onClickedAppbarShareButton() {
        // Falls back to the first displayed item, which is a header, when no visible header has
        // been reported yet.
        val header = currentHeader ?: contentsBeingDisplayed.firstOrNull() as ArticleHeader?
        header?.let {
            ShareableItem(
                title = it.articleTitle,
                type = it.type?.name,
                url = it.shareUrl,
                meta = it.meta,
                coid = it.coid
            ).takeIf { shareable ->
                !shareable.url.isNullOrEmpty()
            }?.let { shareable ->
                launch(dispatchers.ui) {
                    events.value = Event.Share(shareable)
                }
            }
        }
    }

    fun onStop() {
        viewedTracker.stopTrackingArticleView()
    }

    fun updateFirstVisibleContent(header: ArticleHeader) {
        currentHeader = header
        viewedTracker.startTrackingArticleView(header)

        // An empty section leaves the previous title in place. postValue lets this be called from
        // any thread.
        header.section.takeIf { it.isNotEmpty() }?.let { _appbarTitle.postValue(it) }
    }
}
