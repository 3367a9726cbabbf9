/*
 * Screen states for article details: loading, the ordered content rows, or an error flagged as
 * timeout or not.
 */
package com.torneren.android.feature_article_details.presentation

import com.torneren.android.feature_article_details.domain.model.ArticleContent

sealed class ViewState {
    object ShowLoading : ViewState()
    class ShowContent(val contents: List<ArticleContent>) : ViewState()
    class ShowError(val isTimeout: Boolean) : ViewState()
}
