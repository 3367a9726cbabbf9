/*
 * A layout with a close button and three fixed rows that shows up to three playlist titles and
 * reports the tapped item through onItemClick. Each constructor inflates the binding into this
 * view and then wires the listeners, so the binding exists before any other method runs. setItems
 * stores each item in its row's tag, and the row click handler reads it back from there.
 */
package com.torneren.android.app.videoplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.torneren.android.app.databinding.ViewPlaylistOverlayBinding
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.videoplayer.PlaylistItem
import timber.log.Timber

class PlaylistOverlayView : ConstraintLayout {
    private val binding: ViewPlaylistOverlayBinding

    var onItemClick: ((PlaylistItem) -> Unit)? = null

    constructor(context: Context) : super(context) {
        binding = ViewPlaylistOverlayBinding.inflate(LayoutInflater.from(context), this)
        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewPlaylistOverlayBinding.inflate(LayoutInflater.from(context), this)
        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(
        context,
        attrs,
        attributeSetId
    ) {
        binding = ViewPlaylistOverlayBinding.inflate(LayoutInflater.from(context), this)
        setupListeners()
    }

    /**
     * The fixed order maps rows to playlist indexes 0 to 2; items after the third are never shown.
     */
    private fun getChildViews(): List<View> = with(binding) {
        listOf(playlistOverlayItemOne.root, playlistOverlayItemTwo.root, playlistOverlayItemThree.root)
    }


    private fun setupListeners() {
        // Tapping the background or the close button hides the overlay itself.
        setOnClickListener {
            //hide when background is clicked
            it.isVisible = false
        }
        binding.playlistOverlayCloseBt.setOnClickListener {
            isVisible = false
        }
        // Listeners are set once; rows look up their item through the tag at click time, so
        // setItems can replace items without rewiring.
        getChildViews().forEach { it.setOnClickListener(::onItemClick) }
    }

    fun setItems(items: List<PlaylistItem>) {
        Timber.tag(LOG_TAG).i("setItems: ${items.map { it.title }}")
        getChildViews().forEachIndexed { index, view ->
            val item = items.getOrNull(index)
            // Rows past the end of the list get a null tag and empty text, so they hide and their
            // taps do nothing. Row roots are cast to TextView.
            view.tag = item
            with(view as TextView) {
                this.text = item?.title.orEmpty()
                isVisible = this.text.isNotBlank()
            }
        }
    }

    private fun onItemClick(view: View) {
        // A row with no item in its tag ignores the tap.
        val item = view.tag as PlaylistItem? ?: return
        Timber.tag(LOG_TAG).d("onItemClicked: $item")
        onItemClick?.invoke(item)
    }
}
