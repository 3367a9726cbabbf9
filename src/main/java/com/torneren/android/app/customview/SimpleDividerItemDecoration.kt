/*
 * Reserves room after each item except the last, then paints the divider into that room. In a
 * vertical list the room is the divider's intrinsic height below the item; in a horizontal list it
 * is the intrinsic width to its right. getItemOffsets and onDraw use the same last-item test, so
 * the space and the drawing stay matched.
 */
package com.torneren.android.app.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [dividerResId] between the items of a list laid out in [orientation]
 * (RecyclerView.HORIZONTAL or VERTICAL); none after the last item.
 */
class SimpleDividerItemDecoration(
    context: Context,
    private val orientation: Int,
    @DrawableRes dividerResId: Int,
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, dividerResId)

    private val isVertical get() = orientation == RecyclerView.VERTICAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A resource that resolves to no drawable leaves the list with no offsets and no dividers.
        val divider = divider ?: return
        if (isLast(view, parent)) return
        if (isVertical) outRect.bottom = divider.intrinsicHeight else outRect.right = divider.intrinsicWidth
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (isVertical) {
                // The divider starts just below the child's bottom margin and spans the list's
                // width inside its padding.
                val top = child.bottom + params.bottomMargin
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            } else {
                val left = child.right + params.rightMargin
                divider.setBounds(left, parent.paddingTop, left + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(canvas)
        }
    }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        // With no adapter the count is 0, so only a view whose adapter position is
        // RecyclerView.NO_POSITION (-1) counts as last.
        val count = parent.adapter?.itemCount ?: 0
        return parent.getChildAdapterPosition(view) == count - 1
    }
}
