/*
 * Binds one weather alert to a row_alert row and lets the user expand or collapse its details.
 * create inflates the row and stores the holder in the view's tag so code holding only the view
 * can get the holder back. setup fills the alert type, body, and the issued and expiry lines,
 * hiding a line when its time string is empty. A click on the row flips the details row and swaps
 * the arrow glyph through toggleDetails. Child views are looked up by id on every call rather than
 * cached.
 */
package com.torneren.android.app.alertsScreen

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.elnefen.magnumapi.network.model.content.weather.Alert
import com.torneren.android.app.R
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.visible
import kotlinx.android.extensions.LayoutContainer

class AlertItemViewHolder(override val containerView: View) : LayoutContainer {

    companion object {
        fun create(parentView: ViewGroup): AlertItemViewHolder {
            val view = parentView.inflate(R.layout.row_alert)
            val holder = AlertItemViewHolder(view)
            // The tag is how a recycled view leads back to its holder.
            view.tag = holder
            return holder
        }
    }

    init {
        // reset=true means collapse, so a visible details row is hidden and a hidden one is shown.
        containerView.setOnClickListener {

            val alertDetailsRow = containerView.findViewById<LinearLayout>(R.id.alertDetailsRow)
            if(alertDetailsRow.visible) {
                toggleDetails(true)
            } else {
                toggleDetails(false)
            }
        }
    }

    /**
     * setup does not call toggleDetails; the expanded or collapsed state is left as it is.
     */
    fun setup(item: Alert) {
        val alertArrowTitleTv = containerView.findViewById<TextView>(R.id.alertArrowTitleTv)
        alertArrowTitleTv.text = item.type

        val alertExpand = containerView.findViewById<TextView>(R.id.alertBodyTv)
        alertExpand.text = item.text

        // GONE removes the line from layout; the else branch sets VISIBLE again because a reused
        // row may have been hidden by an earlier alert.
        if(item.start_time_utc.isEmpty()) {
            val alertIssuedTextTv = containerView.findViewById<TextView>(R.id.alertIssuedTextTv)
            alertIssuedTextTv.visibility = View.GONE
        } else {
            val alertIssuedTextTv = containerView.findViewById<TextView>(R.id.alertIssuedTextTv)
            // For "Issued at: …" the first ':' is at index 9, so "Issued at" is bolded.
            alertIssuedTextTv.text = ("Issued at: " + item.start_time_utc).makeBoldBeforeChar(':')
            val alertIssuedTextTv1 = containerView.findViewById<TextView>(R.id.alertIssuedTextTv)
            alertIssuedTextTv1.visibility = View.VISIBLE
        }

        if(item.end_time_utc.isEmpty()) {
            val alertExpiresTextTv = containerView.findViewById<TextView>(R.id.alertExpiresTextTv)
            alertExpiresTextTv.visibility = View.GONE
        } else {
            val alertExpiresTextTv = containerView.findViewById<TextView>(R.id.alertExpiresTextTv)
            // For "Expires at: …" the first ':' is at index 10, so "Expires at" is bolded.
            alertExpiresTextTv.text = ("Expires at: " + item.end_time_utc).makeBoldBeforeChar(':')
            val alertExpiresTextTv1 = containerView.findViewById<TextView>(R.id.alertExpiresTextTv)
            alertExpiresTextTv1.visibility = View.VISIBLE
        }



    }


    /**
     * Collapsing shows the down-arrow glyph; expanding shows the up-arrow glyph, both from string
     * resources.
     */
    internal fun toggleDetails(reset: Boolean) {
        if (reset) {
            val alertArrowButton = containerView.findViewById<TextView>(R.id.alertArrowButton)
            alertArrowButton.text = containerView.context.resources.getString(R.string.icon_down_arrow)
            val alertDetailsRow = containerView.findViewById<LinearLayout>(R.id.alertDetailsRow)
            alertDetailsRow.visibility = View.GONE

        } else {
            val alertDetailsRow = containerView.findViewById<LinearLayout>(R.id.alertDetailsRow)
            alertDetailsRow.visibility = View.VISIBLE
            val alertArrowButton = containerView.findViewById<TextView>(R.id.alertArrowButton)
            alertArrowButton.text = containerView.context.resources.getString(R.string.icon_up_arrow)
        }

    }

    /**
     * Bolds characters from 0 up to but not including the first match; with no match the end is 0,
     * giving an empty span and no bold text.
     */
    private fun String.makeBoldBeforeChar(char: Char): SpannableString {
        val index = this.indexOf(char)
        val len = if (index >= 0) {
            index
        }else {
            0
        }
        return SpannableString(this).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                len,
                0
            )
        }
    }

}
