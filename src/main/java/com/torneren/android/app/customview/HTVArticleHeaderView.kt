package com.torneren.android.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.torneren.android.app.utils.kotlinextensions.setVisible
import torneren.android.feature_common.R

class HTVArticleHeaderView : FrameLayout {
    /**
     * Lazy lookup runs on first access, which comes after the init block has inflated the layout,
     * so the view already exists.
     */
    val topImage: SimpleDraweeView by lazy {
        this.findViewById<SimpleDraweeView>(R.id.topImage)!!
    }

    val headerOverlayContainer: LinearLayout by lazy {
        this.findViewById<LinearLayout>(R.id.headerOverlayContainer)!!
    }

    val headerOverlayTitleTv: TextView by lazy {
        this.findViewById<TextView>(R.id.headerOverlayTitleTv)!!
    }

    val headerOverlayIconImg: ImageButton by lazy {
        this.findViewById<ImageButton>(R.id.headerOverlayIconImg)!!
    }

    val enlargeImageIcon: ImageButton by lazy {
        this.findViewById<ImageButton>(R.id.enlargeImageIcon)!!
    }

    val imageCopyrightTv: TextView by lazy {
        this.findViewById<TextView>(R.id.imageCopyrightTv)!!
    }

    val headerOverlaySubtitleTv: TextView by lazy {
        this.findViewById<TextView>(R.id.headerOverlaySubtitleTv)!!
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.article_detail_header_top_ui, this, true)
    }

    fun setHasEnlargeImageIcon(canEnlarge : Boolean) {
        this.enlargeImageIcon.setVisible(canEnlarge)
        val params: FrameLayout.LayoutParams = this.imageCopyrightTv.layoutParams as FrameLayout.LayoutParams
        var gravity = if (!canEnlarge) {
            Gravity.RIGHT
        } else {
            Gravity.LEFT
        }
        // With canEnlarge false the result is RIGHT or TOP, so the text sits top-right; with true
        // it sits top-left.
        params.gravity = gravity or Gravity.TOP
        // The params are assigned back so the view lays itself out again with the new gravity.
        this.imageCopyrightTv.layoutParams = params
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, 
                attributeSetId: Int): super(context, attrs, attributeSetId)
}
