/*
 * fetchAuthorContent remembers the requested author and launches FetchAuthorDetailsLambda for it
 * with this view model; the three contact actions emit one-shot events for the identifier of the
 * author on screen, or else of the last requested one. isTimeout treats a timeout wrapped in an
 * AuthorException the same as a bare one.
 */
package com.torneren.android.feature_author_details.presentation

import androidx.lifecycle.MutableLiveData
import com.elnefen.magnumapi.network.exception.ApiTimeoutException
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.SingleLiveEvent
import com.torneren.android.feature_author_details.data.AuthorException
import com.torneren.android.feature_author_details.domain.AuthorDetails
import com.torneren.android.feature_author_details.domain.GetAuthorDetails
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch

class AuthorDetailViewModel(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    getAuthorDetails: GetAuthorDetails
) : HTVViewModel(coroutineDispatcherProvider) {

    val authorDetailsUseCase = getAuthorDetails
    val viewState = MutableLiveData<ViewState>()
    val events = SingleLiveEvent<Event>()
    /**
     * Last author passed to fetchAuthorContent, kept so a retry repeats the same request.
     */
    private var author: AuthorDetails? = null

    sealed class ViewState {
        object Loading : ViewState()
        class ShowingAuthorDetail(val data: AuthorDetails) : ViewState()
        class Failure(val isTimeOut: Boolean) : ViewState()
    }

    sealed class Event {
        class OpenFacebook(val facebookId: String) : Event()
        class OpenTwitter(val twitterId: String) : Event()
        class SendEmail(val email: String) : Event()
    }

    fun fetchAuthorContent(author: AuthorDetails?) {
        this.author = author
        launch { FetchAuthorDetailsLambda(author, this@AuthorDetailViewModel)() }
    }

    fun onRetryPressed() = fetchAuthorContent(author)

    /**
     * Prefers the loaded details held in viewState; before a load or after a failure, the
     * requested author is used.
     */
    private fun shownAuthor() = (viewState.value as? ViewState.ShowingAuthorDetail)?.data ?: author

    fun openTwitter() {
        // A null or empty identifier emits nothing, so the tap is silently ignored; the Facebook
        // and email actions follow the same rule.
        shownAuthor()?.twitterIdentifier?.takeIf { it.isNotEmpty() }?.let { events.value = Event.OpenTwitter(it) }
    }

    fun openFacebook() {
        shownAuthor()?.facebookIdentifier?.takeIf { it.isNotEmpty() }?.let { events.value = Event.OpenFacebook(it) }
    }

    fun emailContact() {
        shownAuthor()?.email?.takeIf { it.isNotEmpty() }?.let { events.value = Event.SendEmail(it) }
    }
}

internal fun Throwable.isTimeout(): Boolean {
    // Example: AuthorException.NetworkError wrapping a SocketTimeoutException counts as a timeout;
    // any other throwable is tested directly.
    val error = (this as? AuthorException)?.cause ?: this
    return error is ApiTimeoutException || error is SocketTimeoutException
}
