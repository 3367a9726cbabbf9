/*
 * Spaces chat bubbles in a RecyclerView. Every item gets the same left and right inset. Its top
 * inset depends on whether the previous message has the same isReceived value as this one.
 */
package com.torneren.android.app.df_onboarding.ui

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torneren.android.app.R
import com.torneren.android.app.df_onboarding.presentation.ChatMessage

class BubbleMessagesPaddingDecoration(
    context: Context,
    private val getChatMessage: (childAdapterPosition: Int) -> ChatMessage?
) : RecyclerView.ItemDecoration() {

    private val paddingBetweenSameSenders =
        context.resources.getDimensionPixelSize(R.dimen.chat_bubble_top_margin_same_sender)

    private val paddingBetweenDifferentSenders =
        context.resources.getDimensionPixelSize(R.dimen.chat_bubble_top_margin_diff_sender)

    private val paddingSides =
        context.resources.getDimensionPixelSize(R.dimen.chat_bubble_side_margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The default implementation sets all four offsets to zero, so a view whose own message
        // lookup returns null keeps a top of zero.
        super.getItemOffsets(outRect, view, parent, state)

        outRect.left = paddingSides
        outRect.right = paddingSides

        val viewPos = parent.getChildAdapterPosition(view)
        // For position 0 the lookup below asks for position -1, so whether the first item is
        // detected depends on this lambda returning null there.
        getChatMessage(viewPos)?.let { message ->

            getChatMessage(viewPos - 1)?.let {
                // Two received messages in a row get the same-sender gap. A sent message after a
                // received one gets the different-sender gap.
                outRect.top = if (message.isReceived == it.isReceived) {
                    paddingBetweenSameSenders
                } else {
                    paddingBetweenDifferentSenders
                }
            } ?: run {
                // This is the first item. Don't add any padding.
                outRect.top = 0
            }

        }
    }

}
