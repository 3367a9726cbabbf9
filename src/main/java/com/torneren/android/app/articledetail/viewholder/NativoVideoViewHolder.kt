/*
 * Builds the list row for the video ad from nativo_video_ad and lets the adapter show or collapse
 * that row through toggleVisibility.
 */
package com.torneren.android.app.articledetail.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.R
import com.torneren.android.app.utils.kotlinextensions.inflate

class NativoVideoViewHolder(itemView: View) : NativoViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup): NativoVideoViewHolder {
            val view = parent.inflate(R.layout.nativo_video_ad)
            return NativoVideoViewHolder(view)
        }
    }

    override fun toggleVisibility(visible: Boolean) {
        itemView.findViewById<ConstraintLayout>(R.id.nativoVideoTextureView_container)!!.visibility = if (visible) View.VISIBLE else View.GONE
        (itemView.findViewById<ConstraintLayout>(R.id.nativoVideoTextureView_container)!!.layoutParams as RecyclerView.LayoutParams).apply {
            // Setting only GONE would keep the row's slot; a height of 0 closes it, and
            // WRAP_CONTENT lets a shown row size to its content.
            height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            // Reassigning layoutParams makes the view request a new layout, so the changed height
            // is applied.
            itemView.findViewById<ConstraintLayout>(R.id.nativoVideoTextureView_container)!!.layoutParams = this
        }
    }
}
