/*
 * Toggles the toolbar title from app bar scroll offsets.
 */
package com.torneren.android.feature_author_details.ui

import com.google.android.material.appbar.AppBarLayout
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_author_details.databinding.ActivityDetailAuthorBinding

/** Shows the author's name in the toolbar once the collapsing header has scrolled away. */
class AppBarLayoutOffsetChangedListener(
    private val binding: ActivityDetailAuthorBinding
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset runs from 0 down to minus totalScrollRange, so with a range of 300 an
        // offset of -300 sums to 0 and counts as collapsed.
        val collapsed = appBarLayout.totalScrollRange + verticalOffset == 0
        // Copied on every callback, so the toolbar title follows later changes to the name.
        binding.toolbarTitleTV.text = binding.authorNameTv.text
        binding.toolbarTitleTV.setVisible(collapsed)
    }
}
