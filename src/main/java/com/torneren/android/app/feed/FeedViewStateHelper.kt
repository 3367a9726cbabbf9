/*
 * Holds the feed screen's display state and posts changes to it from coroutines launched in the
 * supplied scope. Each show or hide method launches a job that reads the latest ViewState, copies
 * it with some fields changed and writes it back. Fields a method does not name, such as the
 * dialog message, are kept. Alerts and errors that need resolving are posted through their own
 * event holders instead of through ViewState.
 */
package com.torneren.android.app.feed

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.torneren.android.app.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("unused")
class FeedViewStateHelper(
    private val coroutineScope: CoroutineScope
) : CoroutineScope by coroutineScope {

    /**
     * Starts with a default ViewState, so the feed counts as shown before any method runs.
     */
    val viewState: MutableLiveData<ViewState> = MutableLiveData<ViewState>(ViewState())
    val alertMessageId: SingleLiveEvent<Int> = SingleLiveEvent<Int>()
    val exceptionToSolve: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>()

    // Falls back to the default state when nothing has been posted yet
    private fun currentViewState(): ViewState = viewState.value ?: ViewState()

    fun showNormalFeedState(): Job = launch {
        viewState.value = currentViewState().copy(
            showFeed = true,
            showLoadingFeed = false,
            showTimeoutError = false,
            showGenericError = false,
            showRefreshing = false,
        )
    }

    /**
     * Unlike the other feed states, this one leaves showRefreshing untouched, so a refreshing flag
     * that is already set stays set while loading.
     */
    fun showLoadingFeed(): Job = launch {
        viewState.value = currentViewState().copy(
            showFeed = false,
            showLoadingFeed = true,
            showTimeoutError = false,
            showGenericError = false,
        )
    }

    fun showTimeoutErrorUI(): Job = launch {
        viewState.value = currentViewState().copy(
            showFeed = false,
            showLoadingFeed = false,
            showTimeoutError = true,
            showGenericError = false,
            showRefreshing = false,
        )
    }

    fun showGenericErrorUI(): Job = launch {
        viewState.value = currentViewState().copy(
            showFeed = false,
            showLoadingFeed = false,
            showTimeoutError = false,
            showGenericError = true,
            showRefreshing = false,
        )
    }

    fun showDialog(@StringRes msgResId: Int): Job = launch {
        // Only the dialog field changes; hideDialog clears it back to null, the same value the
        // default state holds.
        viewState.value = currentViewState().copy(dialogMessageId = msgResId)
    }

    fun hideDialog(): Job = launch {
        viewState.value = currentViewState().copy(dialogMessageId = null)
    }

    fun showAlert(@StringRes msgResId: Int): Job = launch {
        alertMessageId.value = msgResId
    }

    fun trySolvingIncorrectLocationSetting(error: Throwable): Job = launch {
        exceptionToSolve.value = error
    }
}
