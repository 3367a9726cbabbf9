/*
 * Keeps a floating video overlay (videoHover) lined up with a clicked video row in an article list
 * while the list scrolls, and drives playback and header events from scroll callbacks. The
 * constructor registers the instance as a scroll listener and hides the overlay above the screen.
 * Each onScrolled call first posts header events. While clickedVideoAdapterIndex is not -1, it
 * then decides whether the overlay is pinned at the top, follows the video row, or is pushed up by
 * the next header, and pauses or resumes the player when the overlay's centre enters or leaves the
 * screen. The header lookup is cached for one pass and cleared at the start of each recalculation.
 */
package com.torneren.android.feature_article_details.ui

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.support.events.postEvent
import com.torneren.android.app.videoplayer.PlayerAdapter
import com.torneren.android.feature_article_details.domain.model.ArticleHeader
import com.torneren.android.feature_article_details.ui.viewholders.header.VideoHeaderViewHolder

class ScrollManager(
    val recyclerView: RecyclerView,
    val videoHover: View,
    val videoHeightPx: Int,
    val articleAdapter: ArticleAdapter,
    val playerAdapter: PlayerAdapter,
    val onHoverResetAction: (() -> Unit)? = null
) : RecyclerView.OnScrollListener() {
    /**
     * True while the overlay is held at y = 0. The overlay is only moved freely after this is
     * cleared in calculateNewVideoHoverPositionAndUpdate.
     */
    var videoPinned = false
    private var headerView: View? = null
    /**
     * Set after the first lookup even when no header is found, so a missing header is not searched
     * for again in the same pass.
     */
    private var headerViewResolved = false
    var lastFirstVisibleHeader: ArticleHeader? = null
    /**
     * The cast throws at construction unless the RecyclerView already has a LinearLayoutManager.
     */
    val layoutManager = (recyclerView.layoutManager) as LinearLayoutManager
    /**
     * -1 means no video is clicked; in that state every scroll releases the player.
     */
    var clickedVideoAdapterIndex: Int = -1
    /**
     * Adapter index of the last header that triggered OnHeaderReachedTheTopEvent, so the same
     * header does not post it twice in a row.
     */
    var lastHeaderDisplayed = -1
    /**
     * Last on-screen state of the overlay's centre, so pause and resume run only when that state
     * changes.
     */
    private var videoVisible = false

    init {
        recyclerView.addOnScrollListener(this)
        resetVideoHoverPosition()
    }

    private val topImageContainer: FrameLayout?
        get() = (findVideoHeaderViewHolder()?.binding?.topImageContainer)

    private val headerViewFromFirstVisibleContent: View?
        get() {
            if (headerViewResolved) {
                return headerView
            }

            // Scans only visible positions after the clicked video row and takes the first
            // ArticleHeader. For example, with positions 3..8 visible and the clicked index at 4,
            // it checks 5..8; with the index at -1, it checks all of them.
            headerView = layoutManager
                .run { findFirstVisibleItemPosition()..findLastVisibleItemPosition() }
                .filter { it > clickedVideoAdapterIndex }
                .find {
                    articleAdapter.getItem(it) is ArticleHeader
                }
                ?.let { layoutManager.findViewByPosition(it) }
            headerViewResolved = true

            return headerView
        }

    /**
     * Returns null when the clicked row is not laid out or holds another kind of view holder.
     */
    private fun findVideoHeaderViewHolder(): VideoHeaderViewHolder? {
        val vh =
            recyclerView.findViewHolderForAdapterPosition(
                clickedVideoAdapterIndex
            )

        return if (vh is VideoHeaderViewHolder) {
            vh
        } else {
            null
        }
    }

    fun calculateNewVideoHoverPositionAndUpdate() {
        // Clears the cached header so lookups below use the current layout.
        headerViewResolved = false

        if (videoPinned) {
            // Unpins when the video row's container is back below the top edge, or when the next
            // header comes within 1 px of the overlay's bottom.
            if (findVideoHeaderViewHolder() != null && videoHeaderOffset > 0) {
                // un-pin the video so that we can continue moving it
                videoPinned = false
            } else {
                val contentHeaderView = headerViewFromFirstVisibleContent
                if (contentHeaderView != null && contentHeaderView.top <= videoHover.bottom + 1) {
                    // un-pin the video so that we can continue moving it
                    videoPinned = false
                }
            }
        } else {
            // check if we should pin the video to the top of the screen
            val contentHeaderView = headerViewFromFirstVisibleContent
            // Pins once the container has reached or passed the top edge, as long as no following
            // header is visible or that header still sits at least videoHeightPx down.
            if (findVideoHeaderViewHolder() != null && videoHeaderOffset <= 0 &&
                (contentHeaderView == null || contentHeaderView.top >= videoHeightPx)
            ) {
                videoPinned = true
            }
        }

        if (videoPinned) {
            videoHover.y = 0f
            topImageContainer?.visibility = View.INVISIBLE
        } else {
            if (findVideoHeaderViewHolder() != null && videoHeaderOffset > 0) {
                // check if the position is off screen
                val shouldKeepOnScreen = topImageContainer?.run {
                    (bottom + videoHeaderOffset) >= 0
                            && videoHeaderOffset <= recyclerView.bottom
                } ?: false

                if (!shouldKeepOnScreen) {
                    resetVideoHoverPosition()
                    return
                }
                videoHover.y = videoHeaderOffset.toFloat()
                topImageContainer?.visibility = View.INVISIBLE
            } else {
                // With the video row gone, the next header pushes the overlay up. With
                // videoHeightPx 600 and the header top at 400, y becomes -200. At top <= 0,
                // resetHover hides the overlay and clears the clicked index.
                headerViewFromFirstVisibleContent?.run {
                    when {
                        top <= 0 -> {
                            resetHover()
                        }

                        top > videoHeightPx -> {
                            videoHover.y = 0f
                            topImageContainer?.visibility = View.INVISIBLE
                        }

                        else -> {
                            videoHover.y = (top - videoHeightPx).toFloat()
                            topImageContainer?.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    /*
   In order for the video to keep moving we need to keep track of the header and if it is visible
   by calculating the offset which is the area of the video that is not used to update the hover.
    */
    private val videoHeaderOffset: Int
        get() {
            // Adds the row's top to the container's offset inside it. A row top of -300 with a
            // container top of 50 gives -250. When the row is missing it returns 0, and callers
            // check for the row first.
            val vh = findVideoHeaderViewHolder() ?: return 0

            val topContainerTopPos = vh.binding.topImageContainer.top

            return vh.binding.root.top + topContainerTopPos
        }

    fun resetVideoHoverPosition() {
        // Puts the overlay's bottom 50 px above the screen; with a height of 600, y is -650.
        videoHover.y = -videoHeightPx.toFloat() - 50
        videoPinned = false
        topImageContainer?.visibility = View.VISIBLE
    }

    fun getHeaderFromFirstVisibleContent(): ArticleHeader? =
        articleAdapter.getFirstHeaderBeforeIndex(layoutManager.findFirstVisibleItemPosition())

    override fun onScrolled(scrolledRecyclerView: RecyclerView, dx: Int, dy: Int) {
        layoutManager.run {
            if (itemCount > 0) {
                val contentIndex = layoutManager.findFirstVisibleItemPosition()
                val item = articleAdapter.getItem(contentIndex)
                if (item is ArticleHeader) {
                    val contentTopView = findViewByPosition(contentIndex)

                    val recyclerViewTop = recyclerView
                        .top

                    if (contentTopView != null) {
                        val viewHeight = contentTopView.bottom - contentTopView.top
                        val viewYPosition = contentTopView.bottom

                        // Fires once per header while its bottom, measured from the list's top, is
                        // at least 90% of its height. With a height of 200, a bottom of 185 passes
                        // and 175 does not.
                        if (contentIndex != lastHeaderDisplayed &&
                            viewYPosition - recyclerViewTop >= viewHeight * .9f
                        ) {
                            lastHeaderDisplayed = contentIndex

                            postEvent(this@ScrollManager, OnHeaderReachedTheTopEvent(contentIndex, item))
                        }
                    }
                }

                // notify when the header of the first visible content changes
                getHeaderFromFirstVisibleContent()?.let { contentHeader ->
                    if (contentHeader != lastFirstVisibleHeader) {
                        lastFirstVisibleHeader = contentHeader

                        // send the header to the UI
                        postEvent(this@ScrollManager, OnFirstVisibleContentChangedEvent(contentHeader))
                    }
                }
            }
        }

        // stop here if there is no video clicked
        if (clickedVideoAdapterIndex == -1) {
            playerAdapter.releasePlayer()
            return
        }

        calculateNewVideoHoverPositionAndUpdate()

        // The overlay's vertical centre. With a height of 600, y = -200 gives 100 (shown) and y =
        // -650 gives -350 (hidden).
        val centerOfVideo = videoHeightPx / 2 + videoHover.y.toInt()
        val shouldShowVideo = (centerOfVideo >= 0) && (centerOfVideo <= recyclerView.bottom)

        // checks if we should change the state of the video
        if (shouldShowVideo != videoVisible) {
            // Pausing also shows the player controls.
            if (shouldShowVideo) {
                playerAdapter.resume()
            } else {
                playerAdapter.pause()
                playerAdapter.showControls(true)
            }
        }

        videoVisible = shouldShowVideo
    }

    /**
     * Hides the overlay, runs the callback, then clears the clicked index, so the next onScrolled
     * releases the player.
     */
    fun resetHover() {
        resetVideoHoverPosition()
        onHoverResetAction?.invoke()

        clickedVideoAdapterIndex = -1
    }
}
