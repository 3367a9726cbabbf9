/*
 * A compound view holding a share button. At construction it reads an optional color attribute,
 * inflates its layout and finds the button by tag. setup stores the item's data, colors the button
 * and makes both the whole control and the button call share(). share builds a ShareableItem from
 * the stored fields and passes it to ShareContent with the event name "feed". Until setup has
 * stored a media stub, share does nothing.
 */
package com.torneren.android.app.customview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.R
import com.torneren.android.app.domain.ShareContent
import com.torneren.android.app.domain.ShareableItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShareControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {
  private val shareContent by inject<ShareContent>()
  private lateinit var featureShareIconTV : Button
  private var mediaStub : MediaStub? = null
  private var headline: String? = null
  private var meta: Meta? = null
  private var contentType : String = ""
  private var shareColor : Int = 0

  init {
    attrs?.let {
      val typedArray: TypedArray = context.theme.obtainStyledAttributes(it, R.styleable.ShareControl, 0, 0)
      try {
        // The current value, 0, serves as the default when the attribute is not set.
        shareColor = typedArray.getColor(R.styleable.ShareControl_color, shareColor)
      } finally {
        typedArray.recycle()
      }
    }

    inflate(getContext(), R.layout.share_control, this)

    // A 0 color means the attribute was absent, or was set to 0; in both cases medium gray is
    // used.
    if (shareColor == 0) {
      shareColor = ContextCompat.getColor(context, torneren.android.feature_common.R.color.medium_gray)
    }

    featureShareIconTV = this.findViewWithTag<Button>(getContext().getString(torneren.android.feature_common.R.string.shareIconTag))
    // The button gets a freshly generated id after the tag lookup.
    featureShareIconTV.id = View.generateViewId()
  }

  /**
   * Recomputed on every access; it stays null while mediaStub is unset.
   */
  private val shareableItem : ShareableItem?
    get() = mediaStub?.let {
      ShareableItem(headline, contentType, it.shareUrl, meta, it.coid)
    }

  fun share() {
    shareableItem?.let {
      shareContent.execute(activity = context, shareableItem = it, eventName = "feed")
    }
  }

  fun setup(mediaStub : MediaStub, headline : String?, type : ContentType?, meta : Meta?) {
      this.mediaStub = mediaStub
      this.headline = headline
      this.meta = meta
      // A null type is stored as an empty string.
      this.contentType = type?.name ?: ""
      // The color is applied here rather than in init, so the button keeps the layout's own color
      // until setup runs.
      featureShareIconTV.setTextColor(shareColor)
      setOnClickListener {
        share()
      }
      featureShareIconTV.setOnClickListener {
        share()
      }
  }
}
