/*
 * Base view holder for chat rows that puts a bubble on the start or end side and gives it the
 * received or sent background. Subclasses supply the root layout and the bubble view, and call
 * initializeConstraints from their init block. After that, setup runs on each bind and applies the
 * matching constraint set and drawable. Subclasses call super before filling in their own content.
 */
package com.torneren.android.app.df_onboarding.ui.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.R
import com.torneren.android.app.df_onboarding.presentation.ChatMessage

abstract class ChatBubbleViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * VIEWS
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    protected abstract val rootConstraintLayout: ConstraintLayout
    protected abstract val bubbleView: View

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * VARS
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    protected val receivedMsgConstraintSet: ConstraintSet = ConstraintSet()
    protected val sentMsgConstraintSet: ConstraintSet = ConstraintSet()

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * INITIALIZERS
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    open fun setup(msg: ChatMessage) {
        setBubbleAlignment(msg)
        setBubbleBackground(msg)
    }

    /**
     * Must run before the first setup, because setup applies these sets to the root. Both sets are
     * cloned from the layout as inflated and differ only in bias: 0.0 moves the bubble to the
     * start side and 1.0 to the end side, as long as the bubble is constrained on both horizontal
     * sides.
     */
    protected fun initializeConstraints() {
        receivedMsgConstraintSet.clone(rootConstraintLayout)
        receivedMsgConstraintSet.setHorizontalBias(bubbleView.id, 0.0f)
        sentMsgConstraintSet.clone(rootConstraintLayout)
        sentMsgConstraintSet.setHorizontalBias(bubbleView.id, 1.0f)
    }

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * DISPLAY
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    private fun setBubbleAlignment(msg: ChatMessage) {
        // Applying a whole set on every bind resets whichever side a recycled holder last used.
        val constraintSet = if (msg.isReceived) receivedMsgConstraintSet else sentMsgConstraintSet
        constraintSet.applyTo(rootConstraintLayout)
    }

    private fun setBubbleBackground(msg: ChatMessage) {
        val backgroundResource = if (msg.isReceived) R.drawable.shape_chat_bubble_received_bg else R.drawable.shape_chat_bubble_sent_bg
        bubbleView.setBackgroundResource(backgroundResource)
    }

}
