package com.torneren.android.app.feed.views

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.ContentType
import com.elnefen.magnumapi.network.model.unit.TopStoryUnit
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.UnitTopStoryBinding
import com.torneren.android.app.ui.compose.setupBreakingNewsBar
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.displayBranding
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.utils.support.FeedClickListener
import torneren.android.feature_common.R
import kotlin.Lazy
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

@StabilityInferred(parameters=0)
class TopStoryViewHolder(val binding: UnitTopStoryBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent{

    /**
     * The navigator is resolved through Koin on first use, so building the holder does not require
     * it.
     */
    private val navigatorLazy: Lazy<INavigator> = inject()
    /**
     * One event instance is shared by every listener this holder creates for the main feed.
     */
    private val clickEvent = FirebaseEvent.UserClickedHomeTopStoryCell()

    val context: Context
        get() = itemView.context
    
    companion object {
        fun create(parent: ViewGroup): TopStoryViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The binding is inflated with attachToRoot false because RecyclerView attaches the
            // row itself.
            return TopStoryViewHolder(
                UnitTopStoryBinding.inflate(inflater, parent, false)
            )
        }
    }

    /**
     * Clears and destroys the map view, so the next bind with map data must call initialize again,
     * which setupView does.
     */
    fun onViewRecycled(){
        binding.topStoryMapView.clear()
        binding.topStoryMapView.destroy()
    }

    // Only clicks in the main feed are reported with the top story click event
    fun createClickListener(feedType: String, feedDistance: Int, activity: HTVActivity, story: MediaStub): FeedClickListener {
        // For example, feedType "main" reports the top story click event and opens story details;
        // any other value sends no event and opens the story swipe screen.
        return if (feedType == "main") {
            FeedClickListener(clickEvent, feedDistance, activity.meta, { navigatorLazy.value.openStoryDetails(activity, story) })
        } else {
            FeedClickListener(firebaseEvent = null, feedDistance, activity.meta, { navigatorLazy.value.openStorySwipe(activity, story) })
        }
    }

    fun setupView(unit: TopStoryUnit, activity: HTVActivity, feedType: String, feedDistance: Int){
        val story = unit.story

        if (story == null) {
            // Returns before any view is touched, so the row keeps whatever the previous bind set.
            Timber.tag(LOG_TAG).w("TopStoryUnit missing story data, cannot display story");
            return;
        }

        // Reset media icon and map views, then add padding
        binding.topStoryMediaIconIV.visibility = View.GONE
        // The icon may still hold a play or gallery listener from a previous story, so that
        // listener is removed before the icon is hidden.
        binding.topStoryMediaIconIV.setOnClickListener(null)
        binding.topStoryMapView.visibility = View.GONE

        // Left, Top, Right, Bottom
        val padding = context.resources.getDimension(R.dimen.feed_unit_margin).toInt()
        val bottomPadding = context.resources.getDimension(R.dimen.feed_unit_margin_bottom).toInt()
        // The top padding stays at zero while the sides and bottom use the feed margins.
        itemView.setPadding(padding, 0, padding, bottomPadding)

        // Setup breaking news bar
        binding.topStoryBreakingNewsBar.setupBreakingNewsBar(story.isBreakingNews)

        // Setup branding assets
        val branding = story.branding
        displayBranding(branding, binding.topStoryBrandingTV, binding.topStoryBrandingIV, true)

        // Add branding image description content for accessibility
        val brandingText = branding?.text ?: ""
        // Without branding, the description is formatted with empty text.
        binding.topStoryBrandingIV.contentDescription = context.getString(R.string.story_branding_desc, brandingText)

        // Branding click
        binding.topStoryBrandingIV.setOnClickListener { navigatorLazy.value.openBranding(activity, story) }

        // Setup click listener for content
        val clickListener = createClickListener(feedType, feedDistance, activity, story)

        // Filter out dates that are older than 2 hours ago
        val publishTime: Long = story.pubDate?.time ?: 0L
        val currentTime = System.currentTimeMillis()
        val compareTime = currentTime - DateUtils.HOUR_IN_MILLIS * 2
        // A missing publish date becomes 0, which always falls before the cutoff. With the clock
        // at 10:00, a story published at 08:30 keeps its timestamp, while one from 07:59 becomes 0
        // and its time label is hidden.
        val timeStamp = if(compareTime > publishTime) 0L else publishTime

        // Setup title and date
        binding.topStoryTitleTV.setText(story.title, TextView.BufferType.SPANNABLE)

        if (timeStamp > 0L) {
            binding.topStoryTimeTV.visibility = View.VISIBLE
            binding.topStoryTimeTV.text = HtvDateUtils.toRelativeTimeText(timeStamp).toString()
            binding.topStoryTimeTV.contentDescription = binding.topStoryTimeTV.resources.getString(R.string.published_time_ago_desc, HtvDateUtils.toAccessibilityRelativeTimeText(timeStamp))
            binding.topStoryTimeTV.setOnClickListener(clickListener)
        }
        else {
            binding.topStoryTimeTV.visibility = View.GONE
        }


        // Setup our author views
        val author = story.author

        if (author==null) {
            binding.topStoryAuthorPicIV.visibility = View.GONE
            binding.topStoryAuthorNameTV.visibility = View.GONE
        }else{
            binding.topStoryAuthorPicIV.visibility = View.VISIBLE
            binding.topStoryAuthorNameTV.visibility = View.VISIBLE
            // Update displayed name and add by prefix
            val authorNameTV = binding.topStoryAuthorNameTV
            // by_author is a format string that receives the author's name as its argument.
            authorNameTV.text = String.format(authorNameTV.context.getString(R.string.by_author), author.name)

            // Add author's name with prefix for accessibility
            authorNameTV.contentDescription = String.format(authorNameTV.context.getString(R.string.content_by_author), author.name)

            authorNameTV.setOnClickListener { navigatorLazy.value.openAuthor(authorNameTV.context, author) }
            // Update image
            ImageUtils.setImage(binding.topStoryAuthorPicIV, author.img)
            binding.topStoryAuthorPicIV.setOnClickListener { navigatorLazy.value.openAuthor(context, author) }
        }

        // Setup share
        binding.topStoryShareContainer.setup(
            story,
            story.title,
            story.type,
            null
        )

        // Setup click listener for content
        val contentClickListener = createClickListener(feedType, feedDistance, activity, story)
        // The title and the selector overlay open the content. The video branch later replaces the
        // selector's listener.
        binding.topStoryTitleTV.setOnClickListener(contentClickListener)
        binding.topStorySelector.setOnClickListener(contentClickListener)

        // Check and load story image, video, or map
        val hasVideo = story.type == ContentType.video || story.type == ContentType.livevideo || story.hasVideo ?: false

        // If Story has a map, we load that instead and clear the image
        val mapData = story.map;
        if (mapData != null) {
            bindImage(null)
            binding.topStoryMapView.visibility = View.VISIBLE

            // Pan and zoom are switched off before initialize, and configure runs only after
            // initialize.
            binding.topStoryMapView.allowPanAndZoom = false
            binding.topStoryMapView.initialize()

            binding.topStoryMapView.configure(mapData);
        }
        else if(hasVideo){
            // Set our playable video image. Video preview image is set to image object in story
            binding.topStoryIV.visibility = View.VISIBLE
            bindImage(story.img)

            // Only video content types get the play icon
            if (story.type != ContentType.video && story.type != ContentType.livevideo) {
                // A story that is flagged as having video but is of another type keeps its preview
                // image. It gets no play icon, and its selector still opens the content.
                return
            }

            // Setup our video on click behavior to play a fullscreen video
            val videoClickListener: FeedClickListener
            // The listener follows the same event rule as createClickListener but starts
            // full-screen playback using the story's coid.
            if (feedType == "main") {
                videoClickListener = FeedClickListener(clickEvent,
                    feedDistance,
                    activity.meta,
                    { navigatorLazy.value.startFullScreenVideo(activity, story.coid) })
            }
            else {
                videoClickListener = FeedClickListener(
                    firebaseEvent = null,
                    feedDistance,
                    activity.meta,
                    { navigatorLazy.value.startFullScreenVideo(activity, story.coid) })
            }

            binding.topStoryMediaIconIV.visibility = View.VISIBLE
            binding.topStoryMediaIconIV.setImageResource(R.drawable.vector_play)
            binding.topStoryMediaIconIV.contentDescription = activity.getString(R.string.article_video_play_bt_desc)
            binding.topStoryMediaIconIV.setOnClickListener(videoClickListener)
            // The whole selector overlay now starts the video instead of opening the content.
            binding.topStorySelector.setOnClickListener(videoClickListener)
        }else{
            // Load non video image
            if (story.type == ContentType.gallery) {
                binding.topStoryIV.visibility = View.VISIBLE
                bindImage(story.img)

                // Gallery stories show a slideshow icon whose tap opens the same destination as
                // the content listener.
                binding.topStoryMediaIconIV.visibility = View.VISIBLE
                binding.topStoryMediaIconIV.setImageResource(R.drawable.vector_slideshow)

                binding.topStoryMediaIconIV.contentDescription = activity.getString(R.string.article_gallery_open_bt_desc)
                binding.topStoryMediaIconIV.setOnClickListener(createClickListener(feedType, feedDistance, activity, story))
            }
            else {
                binding.topStoryIV.visibility = View.VISIBLE
                bindImage(story.img)
            }
        }
    }

    fun bindImage(image: ImageStub?) {
        // Load our image
        ImageUtils.setImage(binding.topStoryIV, image, true)

        // Set image description for selector overlay
        binding.topStorySelector.contentDescription = image?.altText?.run {
            // Blank or missing alt text falls back to the default image description.
            if (isNotBlank()) this else context.getString(R.string.default_image_desc)
        } ?: context.getString(R.string.default_image_desc)
        binding.topStoryBottomBg.setBackgroundColor(ContextCompat.getColor(context,
            if(image==null) R.color.black_alpha_70 else R.color.black_alpha_60))

        // Set the image copyright if available
        val copyright = image?.copyright

        if (!copyright.isNullOrEmpty()) {
            // Add image copyright name for accessibility
            val copyrightDesc = context.getString(R.string.image_copyright_desc)
            val contentDesc = String.format(copyrightDesc, copyright)
            binding.topStoryImgCopyrightTv.text = copyright
            binding.topStoryImgCopyrightTv.contentDescription = contentDesc
            binding.topStoryImgCopyrightTv.visibility = View.VISIBLE
        }
        else {
            binding.topStoryImgCopyrightTv.visibility = View.GONE
        }
    }
}
