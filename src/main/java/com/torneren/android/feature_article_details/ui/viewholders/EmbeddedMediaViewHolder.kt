/*
 * Binds one embedded gallery or video teaser inside an article: a blue-labelled title rendered
 * from HTML, a preview image cropped to a share of the screen width, and an overlay icon chosen by
 * media type. `create` inflates the layout, and the adapter then calls `setup` with each item it
 * binds. The click listener set at construction reads the item stored by the latest `setup` call
 * and opens its deep link through the injected navigator.
 */
package com.torneren.android.feature_article_details.ui.viewholders

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.display.getDisplayDimensions
import com.torneren.android.app.utils.kotlinextensions.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import com.torneren.android.feature_article_details.R
import com.torneren.android.feature_article_details.databinding.EmbeddedMediaBinding
import com.torneren.android.feature_article_details.domain.model.ArticleEmbeddedMedia
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmbeddedMediaViewHolder(
    private val binding: EmbeddedMediaBinding,
    private val activity: HTVActivity
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    private val navigator: INavigator by inject()
    /**
     * Set only by `setup`, so a click before the first `setup` would throw
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var currentItem: ArticleEmbeddedMedia

    init {
        // A null deep link is passed on as an empty string rather than skipping navigation.
        binding.root.setOnClickListener { navigator.goToBrowser(activity, currentItem.deepLink.orEmpty()) }
    }

    fun setup(item: ArticleEmbeddedMedia) {
        currentItem = item

        // Both enum values are covered, so the `when` needs no else branch, and `%s` receives the
        // title. For example, VIDEO with title "Goal\nreplay" gives "<font
        // color='blue'>Watch:</font> Goal<br />replay".
        val embeddedMediaTypeLabel = when (currentItem.type)
        {
            ArticleEmbeddedMedia.EmbeddedMediaType.GALLERY -> "<font color='blue'>Photos:</font> %s"
            ArticleEmbeddedMedia.EmbeddedMediaType.VIDEO -> "<font color='blue'>Watch:</font> %s"
        }

        // Newlines become `<br />` before parsing, because `Html.fromHtml` treats raw newlines as
        // ordinary whitespace. List tags are adjusted first and then handed to
        // `HtmlListTagHandler`.
        binding.embeddedMediaTextTv.text = Html.fromHtml(
            (embeddedMediaTypeLabel.format(currentItem.title).replace("\n", "<br />"))
                .replaceBrokenHtmlListTags(),
            Html.FROM_HTML_MODE_LEGACY,
            null,
            HtmlListTagHandler()
        )

        // The display width is scaled by a fraction read from resources. For example, a width of
        // 1080 with a portion of 0.4 gives 432.0, which `toInt()` below truncates.
        val widthInDp = activity.getDisplayDimensions().width * ResourcesCompat.getFloat(itemView.resources, R.dimen.embed_image_screen_width_portion)

        val selectedCrop = CropSelectionUtils.getBestCrop(currentItem.image, widthInDp.toInt())
        // When no crop fits, an empty URL is still passed to `ImageUtils`.
        val url: String = selectedCrop?.url ?: ""

        ImageUtils.setImage(binding.embeddedMediaImg, ImageStub(url), true)

        binding.embeddedMediaOverlayImg.setImageResource(
            when (currentItem.type) {
                ArticleEmbeddedMedia.EmbeddedMediaType.GALLERY -> torneren.android.feature_common.R.drawable.vector_slideshow_clickable
                ArticleEmbeddedMedia.EmbeddedMediaType.VIDEO -> torneren.android.feature_common.R.drawable.vector_play_clickable
            }
        )
    }

    companion object {
        /**
         * Lets Java callers invoke `create` on the class itself, without going through
         * `Companion`.
         */
        @JvmStatic
        fun create(
            parent: ViewGroup,
            activity: HTVActivity
        ): EmbeddedMediaViewHolder {
            // `attachToParent` is false because the RecyclerView attaches item views itself.
            val binding = EmbeddedMediaBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return EmbeddedMediaViewHolder(binding, activity)
        }
    }
}
