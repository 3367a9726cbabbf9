/*
 * Binds one row of the closings list: it fills in the location, name and status text, and lets a
 * tap expand or collapse a detail view with a matching arrow icon. create inflates the row and
 * stores the holder in the view's tag, so a recycled view can hand the same holder back. setup
 * must run on every bind. It resets the row to collapsed and installs the tap handler, which uses
 * toggleDetails to switch the arrow text, its content description and the detail visibility
 * together.
 */
package com.torneren.android.app.closingsScreen

import android.view.View
import android.view.ViewGroup
import com.elnefen.magnumapi.network.model.content.weather.Institution
import com.torneren.android.app.R
import com.torneren.android.app.utils.kotlinextensions.accessibilityFullFocus
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.visible
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.row_closings_institution.view.*

class ClosingsInstitutionViewHolder(override val containerView: View) : LayoutContainer {
    companion object {
        fun create(parentView: ViewGroup): ClosingsInstitutionViewHolder {
            return ClosingsInstitutionViewHolder(parentView.inflate(R.layout.row_closings_institution)).apply {
                // The adapter reads this tag back from convertView to reuse the holder instead of
                // inflating a new row.
                containerView.tag = this
            }
        }
    }

    fun setup(institution: Institution) = with(containerView) {
        val dayparts = institution.dayparts
        // The status is the plain status when dayparts is null or empty; otherwise it is one
        // "time: status" line per non-null daypart, so two dayparts give two lines joined by a
        // newline.
        val detailedStatus = when (dayparts) {
            null -> institution.status
            else -> when {
                dayparts.isEmpty() -> institution.status
                else -> dayparts
                        .filterNotNull()
                        .joinToString(separator = "\n") {
                             "${it.time}: ${it.status}"
                        }
            }

        }

        institutionLocTV.text = "${institution.city}, ${institution.state}"
        institutionNameTV.text = institution.name
        institutionStatusTV.text = detailedStatus

        // Rows are recycled, so each bind starts collapsed whatever state the previous institution
        // left behind.
        toggleDetails(true)

        setOnClickListener {
            // A visible detail collapses and focus returns to the whole row; a hidden one expands
            // and focus moves to the detail text for screen readers.
            val toFocus: View = when (institutionDetailTV.visible) {
                true -> {
                    toggleDetails(true)
                    containerView
                }
                else -> {
                    toggleDetails(false)
                    containerView.institutionDetailTV
                }
            }

            toFocus.accessibilityFullFocus()
        }
    }

    // Passing true hides the detail and shows a down arrow; passing false shows it with an up
    // arrow.
    private fun toggleDetails(collapse: Boolean) = with(containerView) {
        when {
            collapse -> {
                institutionDetailsArrowTV.text = context.resources.getString(R.string.icon_down_arrow)
                institutionDetailsArrowTV.contentDescription = context.resources.getString(R.string.closings_arrow_down_desc)
                institutionDetailTV.visibility = View.GONE
            }
            else -> {
                institutionDetailsArrowTV.text = context.resources.getString(R.string.icon_up_arrow)
                institutionDetailsArrowTV.contentDescription = context.resources.getString(R.string.closings_arrow_up_desc)
                institutionDetailTV.visibility = View.VISIBLE
            }
        }
    }
}
