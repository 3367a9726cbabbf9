package com.torneren.android.app.videoplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torneren.android.app.databinding.NextVideoOverlayBinding
import com.torneren.android.app.videoplayer.PlaylistItem

/** "Up next" card shown over the player while the countdown to the next video runs. */
class NextVideoOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = NextVideoOverlayBinding.inflate(LayoutInflater.from(context), this)

    fun setItem(item: PlaylistItem) {
        binding.nextItemTitle.text = item.title
        binding.nextItemThumbnail.setImageURI(item.thumbnail?.url)
    }

    /** progress runs from 0 to 100. */
    fun setProgress(progress: Int) {
        binding.nextItemProgressBar.progress = progress
    }
}
