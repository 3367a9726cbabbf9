/*
 * A NativoViewHolder whose toggleVisibility hides or shows the ad row by changing both the
 * visibility and the height of its root ConstraintLayout; create inflates the layout.
 */
package com.torneren.android.app.articledetail.viewholder

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.torneren.android.app.R
import com.torneren.android.app.utils.kotlinextensions.inflate

class NativoAdViewHolder(itemView: View) : NativoViewHolder(itemView) {

    override fun toggleVisibility(visible: Boolean) {
        itemView.findViewById<ConstraintLayout>(R.id.nativoRootLayout)!!.apply {
            visibility = if (visible) View.VISIBLE else View.GONE

            // The cast requires nativoRootLayout to be the row's root view inside the
            // RecyclerView.
            val params = this.layoutParams as RecyclerView.LayoutParams
            // Height 0 when hidden, so the gone row leaves no gap; reassigning layoutParams
            // requests a new layout.
            params.height = (if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0)
            this.layoutParams = params
        }
    }

    companion object {

        fun create(parent: ViewGroup): NativoAdViewHolder {
            val view = parent.inflate(R.layout.article_detail_nativo_ad)
            return NativoAdViewHolder(view)
        }
    }
}
