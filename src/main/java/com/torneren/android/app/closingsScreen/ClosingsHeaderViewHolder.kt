/*
 * Wraps one letter header row of the closings list and stores itself as the inflated view's tag,
 * so code holding the row view can get the holder back from it.
 */
package com.torneren.android.app.closingsScreen

import android.view.View
import android.view.ViewGroup
import com.torneren.android.app.R
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityInfo
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.row_closings_header.view.*

class ClosingsHeaderViewHolder(override val containerView: View) : LayoutContainer {
    init {
        // Makes the letter text available to accessibility services as soon as the holder is
        // built.
        containerView.closingsHeaderLetterTV.setAccessibilityInfo(importantForAccessibility = true)
    }

    companion object {
        fun create(parentView: ViewGroup): ClosingsHeaderViewHolder =
                parentView.inflate(R.layout.row_closings_header).let {
                    val viewHolder = ClosingsHeaderViewHolder(it)
                    it.tag = viewHolder
                    viewHolder
                }
    }

    fun setup(letter: Char) {
        // The header shows just the one letter.
        containerView.closingsHeaderLetterTV.text = letter.toString()
    }
}
