/*
 * Extensions that host Compose content inside classic Android views. Each sets how the composition
 * is disposed before any content is set, and the breaking-news helper either shows the bar or
 * hides the view.
 */
package com.torneren.android.app.ui.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

fun ComposeView.setInteropContent(compositionStrategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed, content: @Composable() () -> Unit) {
    // The strategy is set before setContent so the new composition follows the chosen disposal
    // rule.
    setViewCompositionStrategy(compositionStrategy)
    setContent {
        content()
    }
}

fun ComposeView.setupBreakingNewsBar(isBreakingNews: Boolean) {
    // This strategy disposes the composition when the view detaches or a RecyclerView pool
    // releases it.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    if (isBreakingNews) {
        setContent {
            BreakingNewsBar()
        }
        visibility = View.VISIBLE
        return
    }
    // When false, no content is set, so any earlier content is only hidden, not replaced.
    visibility = View.GONE
}
