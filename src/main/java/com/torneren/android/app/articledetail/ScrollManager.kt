/*
 * Moves a floating video view over a RecyclerView so it follows the clicked video item's image
 * container while the list scrolls, and uses that position to pause, resume or release the player.
 * Each onScrolled call first refreshes the visible range and posts header-reached-top and
 * first-visible-content events. It then either releases the player, when no video is clicked, or
 * works out a new hover position. Positioning picks one of three modes: docked at the screen top,
 * laid over the clicked header, or pushed up by the next visible header. Docking state is kept
 * between scroll events. While the hover covers the clicked header, that header is made invisible,
 * and it is made visible again whenever the hover hides.
 */
package com.torneren.android.app.articledetail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.android.wbal.R
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.torneren.android.app.support.events.ArticleScrollEvent
import com.torneren.android.app.support.events.postEvent
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.videoplayer.PlayerAdapter
import timber.log.Timber
import kotlin.ranges.IntRange

/**
 * Tracks the RecyclerView scrolling and positions the video hover accordingly
 */
class ScrollManager(
    private val recyclerView: RecyclerView,
    private val videoHover: View,
    private val videoHeightPx: Int,
    private val itemInfoFacade: ArticleAdapterInfoFacade,
    private val playerAdapter: PlayerAdapter
) : RecyclerView.OnScrollListener() {
    /**
     * The RecyclerView must already have a LinearLayoutManager, because the visible-position
     * lookups below depend on it; any other manager makes this cast throw.
     */
    private val layoutManager = recyclerView.layoutManager as LinearLayoutManager

    /**
     * Registers itself as a scroll listener and starts with the hover placed above the visible
     * area.
     */
    init {
        recyclerView.addOnScrollListener(this)
        hideVideoHover()
    }

    // The adapter position of the video associated with the Hover View
    var clickedVideoAdapterIndex = -1

    /**
     * Invoked from resetHover after clickedVideoAdapterIndex has been cleared.
     */
    var onHoverResetAction: (() -> Unit)? = null
    /**
     * Receives the new first..last visible positions, only when either end has changed.
     */
    var onVisibleRangeChangedAction: ((IntRange) -> Unit)? = null

    /**
     * Position of the last header that was announced; the same header is not announced again until
     * another one is, and callers may set it back to -1 to allow it.
     */
    var lastHeaderDisplayed = -1

    /**
     * Starts as -1..-1, so any real range counts as a change on the first scroll.
     */
    private var visibleItemsRange: IntRange = IntRange(-1, -1)

    /**
     * Coid of the last announced first-visible content; an event fires only when this changes.
     */
    private var firstVisibleContentCoid = 0

    // video window playback coordination with scrolling
    private var isHoverAtLeastHalfVisible = false

    /**
     * Resume or pause is called only on a transition; since the flag starts false, the first
     * half-visible result resumes playback.
     */
    private fun setHoverAtLeastHalfVisible(value: Boolean) {
        if (value != isHoverAtLeastHalfVisible) {
            when {
                value -> onHoverBecomeMoreThanHalfVisible()
                value.not() -> onHoverBecomeLessThanHalfVisible()
            }
        }
        isHoverAtLeastHalfVisible = value
    }

    // follow scroll of the clicked media, hover behavior
    private var clickedHeaderView: View? = null
    /**
     * Top of the image container in RecyclerView coordinates: its top inside the item plus the
     * item's top, e.g. 40 + (-100) = -60 means it has scrolled above the list.
     */
    private var clickedHeaderViewTop = 0
    private var isDockedAtTheTop = false

    override fun onScrolled(scrolledRecyclerView: RecyclerView, dx: Int, dy: Int) {
        if (layoutManager.itemCount > 0) {
            updateVisibleRange()
            checkIfHeaderReachedTheTop()
            checkIfFirstVisibleDetailContentChanged()
        }

        // With no clicked video, the player is released on every scroll event.
        if (clickedVideoAdapterIndex == -1) {
            playerAdapter.releasePlayer()
        } else {
            calculateNewVideoHoverPositionAndUpdate()
            setHoverAtLeastHalfVisible(videoHoverHalfVisible())
        }
    }

    private var nextStory: View? = null
    private var nextStoryUpdated = false

    private fun updateVisibleRange() {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        val newVisibleItemsRange = IntRange(firstVisibleItemPosition, lastVisibleItemPosition)

        if (visibleItemsRange != newVisibleItemsRange) {
            visibleItemsRange = newVisibleItemsRange
            onVisibleRangeChangedAction?.invoke(visibleItemsRange)
        }
    }

    private fun checkIfHeaderReachedTheTop() {
        val firstVisiblePosition = visibleItemsRange.first

        val firstVisibleItem = itemInfoFacade.getItem(firstVisiblePosition)

        if (firstVisibleItem is DetailContent) {
            layoutManager.findViewByPosition(firstVisiblePosition)?.let { view ->
                val viewTopIsFullyVisible = view.bottom - recyclerView.top

                // A header counts as reached when view.bottom minus recyclerView.top is at least
                // 90% of the header's height, e.g. a 200 px header needs 180 or more.
                if (itemInfoFacade.getArticleViewType(
                        position = firstVisiblePosition,
                        content = firstVisibleItem
                    ) == ArticleViewType.Header &&
                    firstVisiblePosition != lastHeaderDisplayed &&
                    viewTopIsFullyVisible >= (view.bottom - view.top) * 0.9 // at least 90% of the header visible
                ) {

                    lastHeaderDisplayed = firstVisiblePosition

                    postEvent(
                        this,
                        ArticleScrollEvent.OnHeaderReachedTheTopEvent(
                            position = firstVisiblePosition,
                            visibleHeader = firstVisibleItem
                        )
                    )
                }
            }
        }
    }

    private fun checkIfFirstVisibleDetailContentChanged() {
        val newFirstVisiblePosition = visibleItemsRange.first
        val newFirstVisibleItem = itemInfoFacade.getItem(newFirstVisiblePosition)

        // use the parent content if the item is not a DetailContent
        val newFirstVisibleDetailContent =
            newFirstVisibleItem as? DetailContent ?: newFirstVisibleItem.parent

        // Items that are neither DetailContent nor have a parent are skipped; otherwise the event
        // fires when the owning content's coid differs from the last one.
        if (newFirstVisibleDetailContent != null && newFirstVisibleDetailContent.coid != firstVisibleContentCoid) {
            Timber.tag(LOG_TAG).d("Share data changed: (${newFirstVisibleDetailContent.coid}) ${newFirstVisibleDetailContent.title?.take(15)}")
            firstVisibleContentCoid = newFirstVisibleDetailContent.coid

            postEvent(
                this,
                ArticleScrollEvent.OnFirstVisibleContentChangedEvent(
                    position = newFirstVisiblePosition,
                    newFirstVisibleDetailContent = newFirstVisibleDetailContent
                )
            )
        }
    }

    private fun videoHoverHalfVisible(): Boolean {
        // Tests the hover's vertical centre, e.g. a 400 px video at y = -150 has its centre at 50,
        // which counts as visible, while at y = -250 the centre is -50 and it does not.
        val centerY = videoHeightPx / 2 + videoHover.y.toInt()
        return centerY in 0..recyclerView.bottom
    }

    private fun onHoverBecomeMoreThanHalfVisible() {
        playerAdapter.resume()
    }

    private fun onHoverBecomeLessThanHalfVisible() {
        playerAdapter.pause()
        // Controls stay shown permanently while playback is paused off screen.
        playerAdapter.showControls(permanent = true)
    }

    /**
     * Clears the next-header cache so it is looked up once per update and shared by
     * updateDockedStatus and the positioning below. When the clicked item is not laid out, the
     * last header top is kept and the header view is shown again and dropped.
     */
    fun calculateNewVideoHoverPositionAndUpdate() {
        updateHeaderViewInfo()

        nextStoryUpdated = false
        showVideoHoverAtUpdatedPosition()
    }

    private fun updateHeaderViewInfo() {
        // The image container can only be found while the clicked item is laid out.
        layoutManager.findViewByPosition(clickedVideoAdapterIndex)?.let { videoView ->
            clickedHeaderView = videoView.findViewById(R.id.topImageContainer)
            clickedHeaderView?.let {
                clickedHeaderViewTop = it.top + videoView.top
            }
        } ?: run {
            clickedHeaderView?.visibility = View.VISIBLE
            clickedHeaderView = null
        }
    }

    private fun showVideoHoverAtUpdatedPosition() {
        updateDockedStatus()

        // Checked in order: docked wins, then a clicked header whose top is still below the list
        // top, and otherwise the next header after the clicked item decides; if no such header is
        // visible, the hover is left where it is.
        when {
            isDockedAtTheTop -> {
                showHoverDockedAtTopOfScreen()
            }

            clickedHeaderView != null && clickedHeaderViewTop > 0 -> {
                showHoverOnTopOfClickedHeader()
            }

            else -> {
                getNextVisibleHeaderAfterClickedMedia()?.let {
                    when {
                        // A next header at or above the list top means the clicked story has
                        // scrolled past, so the hover is dismissed.
                        it.top <= 0 -> {
                            resetHover()
                        }

                        it.top > videoHeightPx -> {
                            showHoverDockedAtTopOfScreen()
                        }

                        else -> {
                            // Example: with a 300 px video and the next header's top at 120, the
                            // hover sits at y = -180, so its bottom touches that header.
                            showHoverDockedAtTopOfNextStory(it.top)
                        }
                    }
                }
            }
        }
    }

    /**
     * Entering and leaving the docked state use different conditions, so the current state decides
     * which test applies.
     */
    private fun updateDockedStatus() {
        if (isDockedAtTheTop) {
            when {
                clickedHeaderView != null && clickedHeaderViewTop > 0 -> {
                    isDockedAtTheTop = false
                }

                else -> {
                    getNextVisibleHeaderAfterClickedMedia()?.let {
                        // Undocks once the next header reaches the hover's bottom edge plus one
                        // pixel.
                        if (it.top <= videoHover.bottom + 1 /*padding*/) {
                            isDockedAtTheTop = false
                        }
                    }
                }
            }
        } else {
            val nextStory = getNextVisibleHeaderAfterClickedMedia()

            val isMediaTopScrolledOffScreen =
                clickedHeaderView != null && clickedHeaderViewTop <= 0

            // Docks only after the clicked image's top reaches the list top and no following
            // header sits within one video height below it.
            if (isMediaTopScrolledOffScreen &&
                (nextStory == null || nextStory.top >= videoHeightPx)
            ) {
                isDockedAtTheTop = true
            }
        }
    }

    private fun getNextVisibleHeaderAfterClickedMedia(): View? =
        if (!nextStoryUpdated) {
            val visiblePositionRange = IntRange(
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition()
            )
            // Scans the layout manager's current visible positions after the clicked index for the
            // first header type; the result is null if there is none or its view is not laid out.
            nextStory = visiblePositionRange
                .filter { it > clickedVideoAdapterIndex }
                .firstOrNull { itemInfoFacade.getItemViewType(it) == ArticleViewType.Header.value }
                ?.let { layoutManager.findViewByPosition(it) }
            // Cached until calculateNewVideoHoverPositionAndUpdate clears the flag, so both
            // callers in one update get the same view.
            nextStoryUpdated = true
            nextStory
        } else {
            nextStory
        }

    private fun isClickedMediaVisible(): Boolean = clickedHeaderView?.let {
        // False when no header view is held; otherwise the top plus the view's bottom must not be
        // negative and the top must not be past the list's bottom.
        clickedHeaderViewTop + it.bottom >= 0 &&
                clickedHeaderViewTop <= recyclerView.bottom
    } ?: false

    fun resetHover() {
        // Clearing the index makes the next onScrolled release the player.
        clickedVideoAdapterIndex = -1
        onHoverResetAction?.invoke()
        hideVideoHover()
    }

    private fun hideVideoHover() {
        // Places the hover exactly its own height above the top, out of view.
        videoHover.y = -videoHeightPx.toFloat()
        isDockedAtTheTop = false
        clickedHeaderView?.visibility = View.VISIBLE
    }

    private fun showHoverDockedAtTopOfScreen() {
        videoHover.y = 0f
        clickedHeaderView?.visibility = View.INVISIBLE
    }

    private fun showHoverOnTopOfClickedHeader() {
        // When the clicked header is no longer visible, the hover hides instead of following it.
        if (isClickedMediaVisible()) {
            videoHover.y = clickedHeaderViewTop.toFloat()
            clickedHeaderView?.visibility = View.INVISIBLE
        } else {
            hideVideoHover()
        }
    }

    private fun showHoverDockedAtTopOfNextStory(nextStoryTop: Int) {
        videoHover.y = (nextStoryTop - videoHeightPx).toFloat()
        clickedHeaderView?.visibility = View.INVISIBLE
    }
}
