/*
 * Binds one story unit from a feed into a recycled list row: a header that is a map, a video or
 * gallery image with an overlay icon, or a plain image, plus title, recent publish time, branding,
 * author line and share control. Each call to setupView first clears listeners, hidden views and
 * accessibility actions left by the previous item, then rebuilds them for the new one. The ids of
 * added accessibility actions are kept in fields so the next bind can remove them. The adapter
 * must call onViewRecycled so the map view is cleared and destroyed before the row is reused.
 */
package com.torneren.android.app.feed.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.type.ContentType
import com.elnefen.magnumapi.network.model.unit.StoryUnit
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.UnitStoryBinding
import com.torneren.android.app.ui.compose.setupBreakingNewsBar
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.displayBranding
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_author_details.ui.AuthorDetailActivity
import com.torneren.android.utils.support.FeedClickListener
import torneren.android.feature_common.R
import java.util.concurrent.TimeUnit
import net.sydalor.android.a3.StringHelpers
import net.sydalor.android.clicks.StoryAccessibilityCommand
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The row's views come from the generated binding; navigation goes through a Koin-injected
 * INavigator, so Koin must be started before the first bind.
 */
class StoryViewHolder(@JvmField val binding: UnitStoryBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    private val navigator: INavigator by inject()

    /**
     * Ids returned by ViewCompat.addAccessibilityAction, held so the next bind can remove these
     * actions from the root; null until the matching action is first added.
     */
    private var showAuthorActionId: Int? = null
    private var fullscreenActionId: Int? = null

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): StoryViewHolder {
            // The parent is passed only for layout params; attachToParent is false because
            // RecyclerView attaches the row itself.
            val binding = UnitStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StoryViewHolder(binding)
        }
    }

    private fun getItemContext(): Context {
        return itemView.context
    }

    private fun bindHeaderImage(img: ImageStub?) {
        val binding = this.binding
        ImageUtils.setImage(binding.storyHeaderImage, img, true)

        val copyright = img?.copyright

        binding.imageCopyrightTv.apply {
            setVisible(!copyright.isNullOrBlank())
            text = copyright.orEmpty()
            contentDescription = context.getString(R.string.image_copyright_desc).format(copyright.orEmpty())
        }
    }

    /**
     * Undoes the initialize and configure calls made in setupView's map branch.
     */
    fun onViewRecycled() {
        binding.storyMapView.let {
            it.clear()
            it.destroy()
        }
    }

    fun setupView(storyUnit: StoryUnit, activity: HTVActivity, feedType: String, feedDistance: Int) {
        val media = storyUnit.media
        // Returning here skips all of the binding below.
        if (media == null) {
            Timber.tag(LOG_TAG).w("StoryUnit missing media data, cannot display story")
            return
        }

        // Cleanup!
        listOf(
                itemView,
                binding.storyHeaderImageContainer,
                binding.storyHeaderOverlayIcon,
                binding.authorLayout.storyAuthorNameTv,
                binding.authorLayout.storyAuthorImg
        ).forEach { it.setOnClickListener(null) }

        // These optional views start hidden; the branches below show only what the current story
        // needs.
        listOf(
                binding.storyHeaderOverlayIcon,
                binding.storyBrandingTv,
                binding.storyBrandingImg,
                binding.storyMapView,
                binding.imageCopyrightTv
        ).forEach { it.isVisible = false }

        binding.storyHeaderImage.contentDescription = ""

        // Without these removals, each rebind of a recycled row would add another copy of the same
        // action to the root.
        fullscreenActionId?.let { actionId ->
            ViewCompat.removeAccessibilityAction(binding.root, actionId)
        }
        showAuthorActionId?.let { actionId ->
            ViewCompat.removeAccessibilityAction(binding.root, actionId)
        }

        binding.storyBreakingNewsBar.setupBreakingNewsBar(media.isBreakingNews)
        binding.shareButtonContainer.setup(media, media.title, media.type, null)

        // Add actions
        ViewCompat.addAccessibilityAction(
                binding.root,
                getItemContext().getString(R.string.action_share),
                StoryAccessibilityCommand(this, 2)
        )

        binding.storyTitleTv.setText(media.title, TextView.BufferType.SPANNABLE)

        // Only the "main" and "weather" feed types log a click event; any other type passes null.
        val clickEvent = when (feedType) {
            "main" -> FirebaseEvent.UserClickedHomeStoryCell()
            "weather" -> FirebaseEvent.UserClickedWeatherStoryCell()
            else -> null
        }

        // When the story cell is clicked
        val feedClick = FeedClickListener(
                clickEvent,
                feedDistance,
                activity.meta,
                { navigator.startBrowseDetailActivity(activity, media) }
        )

        // One listener on several children makes a tap almost anywhere on the cell open the detail
        // screen.
        binding.storyRoot.setOnClickListener(feedClick)
        binding.storyBrandingImg.setOnClickListener(feedClick)
        binding.storyTime.setOnClickListener(feedClick)
        binding.storyTitleTv.setOnClickListener(feedClick)
        binding.storyHeaderImageContainer.setOnClickListener(feedClick)

        val map = media.map
        // A map wins over the content type, so a video that has a map still shows the map header.
        if (map != null) {
            binding.storyHeaderImage.isVisible = false
            bindHeaderImage(null)

            binding.storyMapView.also {
                it.isVisible = true
                it.allowPanAndZoom = false

                // The map view is initialized before it is configured, and panning and zooming are
                // turned off first so the header stays fixed.
                it.initialize()
                it.configure(map)
            }
        } else if (media.type == ContentType.video || media.type == ContentType.livevideo) {
            binding.storyHeaderImage.isVisible = true
            bindHeaderImage(media.img)

            val fullscreenClickEvent = when (feedType) {
                "main" -> FirebaseEvent.UserClickedHomeStoryCell()
                "weather" -> FirebaseEvent.UserClickedWeatherStoryCell()
                else -> null
            }

            val fullscreenClick = FeedClickListener(
                    fullscreenClickEvent,
                    feedDistance,
                    activity.meta,
                    { navigator.startFullScreenVideo(activity, media.coid) }
            )

            binding.storyHeaderOverlayIcon.apply {
                isVisible = true
                setImageResource(R.drawable.vector_play)
                contentDescription = context.getString(R.string.article_video_play_bt_desc)

                setOnClickListener(fullscreenClick)
            }

            // This replaces the detail listener set on the header container above, so tapping the
            // video header opens fullscreen video while the rest of the cell still opens the
            // detail screen.
            binding.storyHeaderImageContainer.setOnClickListener(fullscreenClick)

            fullscreenActionId = ViewCompat.addAccessibilityAction(
                    binding.root,
                    getItemContext().getString(R.string.action_launch_fullscreen_video),
                    StoryAccessibilityCommand(this, 0)
            )
        } else if (media.type == ContentType.gallery) {
            binding.storyHeaderImage.isVisible = true
            bindHeaderImage(media.img)

            binding.storyHeaderOverlayIcon.apply {
                isVisible = true
                setImageResource(R.drawable.vector_slideshow)
                contentDescription = context.getString(R.string.article_gallery_open_bt_desc)

                // The gallery icon opens the detail screen directly, without logging the click
                // event that feedClick would send.
                setOnClickListener { navigator.startBrowseDetailActivity(activity, media) }
            }
        } else {
            binding.storyHeaderImage.isVisible = true
            bindHeaderImage(media.img)
        }

        // Only show the publish time for stories from the last two hours
        val now = System.currentTimeMillis()
        // Example: for a story published 90 minutes ago, its time is after the cutoff and is kept;
        // one three hours old, or with no pubDate, becomes 0 and the time is hidden.
        val storyRecency = now - TimeUnit.HOURS.toMillis(2)
        val time = media.pubDate?.time?.takeIf { it >= storyRecency } ?: 0L

        if (time > 0) {
            binding.storyTime.apply {
                isVisible = true
                text = HtvDateUtils.toRelativeTimeText(time).toString()
                contentDescription = resources.getString(R.string.published_time_ago_desc, HtvDateUtils.toAccessibilityRelativeTimeText(time))
            }
        } else {
            binding.storyTime.isVisible = false
        }

        val branding = media.branding
        binding.apply {
            // Reuses the branding views hidden during cleanup; displayBranding decides which of
            // them to show.
            displayBranding(branding, storyBrandingTv, storyBrandingImg)
        }

        val author = media.author
        if (author != null) {
            // On the author detail screen a null listener clears clicks on the author views, so
            // tapping them does nothing.
            val authorProfileClick = when (activity) {
                // Do nothing if we're tapping on the header on the Author Detail Screen
                is AuthorDetailActivity -> null
                else -> View.OnClickListener { navigator.startAuthorDetailActivity(activity, author) }
            }

            binding.authorLayout.storyAuthorNameTv.apply {
                text = context.getString(R.string.by_author).format(author.name)
                setOnClickListener(authorProfileClick)
            }

            // The whole author row is made visible here and hidden in the else branch, so a reused
            // row never shows a stale author.
            binding.authorLayout.root.apply {
                contentDescription = context.getString(R.string.content_by_author).format(author.name)
                setOnClickListener(authorProfileClick)
                isVisible = true
            }

            ImageUtils.setImage(binding.authorLayout.storyAuthorImg, author.img)
            binding.authorLayout.storyAuthorImg.setOnClickListener(authorProfileClick)

            // Id saved so the next bind can remove this action.
            showAuthorActionId = ViewCompat.addAccessibilityAction(
                    binding.root,
                    getItemContext().getString(R.string.action_show_author),
                    StoryAccessibilityCommand(this, 1)
            )
        } else {
            binding.authorLayout.root.isVisible = false
        }

        // Update story bottom padding to be default if suppressSpace == false
        val suppressSpace = storyUnit.suppressSpace

        // getDimension returns pixels as a float; toInt truncates, so a value of 16.5 becomes 16.
        val marginHorizontal = getItemContext().resources.getDimension(R.dimen.feed_unit_margin).toInt()
        val marginBottom = getItemContext().resources.getDimension(R.dimen.feed_unit_margin_bottom).toInt()

        // Horizontal padding is always set; the bottom padding is 0 when suppressSpace is true,
        // otherwise the feed bottom margin.
        itemView.setPadding(marginHorizontal, 0, marginHorizontal, if (suppressSpace) 0 else marginBottom)

        /**
         * Content Description setup
         */
        val title = media.title
        // Uses the same "by author" text shown on screen, or empty when there is no author.
        val authorDesc = if (author != null) {
            getItemContext().getString(R.string.by_author).format(author.name)
        } else {
            ""
        }

        // Empty when branding is null or its text is blank, so no branding line is added.
        val brandingDesc =
                if (branding?.text.isNullOrBlank()) "" else getItemContext().getString(R.string.story_branding_desc, branding?.text.orEmpty())

        // The root's spoken description is the title, then the author line and the branding line,
        // each on its own line and added only when non-blank.
        binding.root.contentDescription = StringHelpers.v(title)
            .apply {
                if (authorDesc.isNotBlank()) {
                    appendLine()
                    append(authorDesc)
                }

                if (brandingDesc.isNotBlank()) {
                    appendLine()
                    append(brandingDesc)
                }
            }.toString()
    }
}
