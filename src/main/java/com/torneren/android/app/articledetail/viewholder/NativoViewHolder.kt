/*
 * Common base so callers can show or hide any ad row alike.
 */
package com.torneren.android.app.articledetail.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class NativoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun toggleVisibility(visible: Boolean)
}
