/*
 * Shares a map item's title and share link by running the share action on the provider's ui
 * dispatcher. The call suspends until that action returns.
 */
package com.torneren.android.app.feed.views.utilitymap.carousel

import android.content.Context
import com.torneren.android.app.domain.ShareContent
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext

class ShareCarouselItem(
    private val dispatchers: CoroutineDispatcherProvider,
    private val shareContent: ShareContent
) {

    suspend fun execute(context: Context, item: UtilityMapItem) {
        withContext(dispatchers.ui) {
            shareContent.execute(context, item.title, item.shareUrl)
        }
    }
}
