/*
 * Turns a possibly missing author into view state on the shared view model. It writes Loading,
 * calls the view model's use case with the author's uuid, then writes either the fetched details
 * or a failure flagged for timeout.
 */
package com.torneren.android.feature_author_details.presentation

import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.android.hub.onFailure
import com.elnefen.android.hub.onSuccess
import com.torneren.android.feature_author_details.domain.AuthorDetails
import timber.log.Timber

internal class FetchAuthorDetailsLambda(
    private val author: AuthorDetails?,
    private val model: AuthorDetailViewModel
) {
    suspend operator fun invoke() {

        // A missing author shows the generic error rather than the timeout error.
        if (author == null) {
            Timber.tag(model.LOG_TAG).d("No author info was passed.")
            model.viewState.value = AuthorDetailViewModel.ViewState.Failure(isTimeOut = false)
            return
        }
        val uuid = author.uuid
        // A null, empty or whitespace uuid skips the use case and shows the passed author as it
        // is, without Loading first.
        if (uuid.isNullOrBlank()) {
            Timber.tag(model.LOG_TAG).d("Cannot fetch author details without a uuid. Showing partial info.")
            model.viewState.value = AuthorDetailViewModel.ViewState.ShowingAuthorDetail(author)
            return
        }

        // Loading is written before the suspend call, so observers see it while execute runs.
        model.viewState.value = AuthorDetailViewModel.ViewState.Loading

        val result = model.authorDetailsUseCase.execute(author.uuid)

        result.onSuccess {
            model.viewState.value = AuthorDetailViewModel.ViewState.ShowingAuthorDetail(it)
        }.onFailure {
            Timber.tag(model.LOG_TAG).d(it, "Error fetching author detail")
            model.viewState.value = AuthorDetailViewModel.ViewState.Failure(it.isTimeout())
        }
    }
}
