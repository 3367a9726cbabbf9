/*
 * Binds the closing row of the chat, which shows a bubble with the message text and a close button
 * that runs the callback given at construction. create inflates the row layout and builds the
 * holder, and its init block clones the constraint sets the base class needs. On each bind, setup
 * first lets the base class align the bubble and set its background. Then, for an EndConversation
 * message only, it stores the message, sets the text colour and text, and attaches the close
 * listener.
 */
package com.torneren.android.app.df_onboarding.ui.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.torneren.android.app.R
import com.torneren.android.app.df_onboarding.presentation.ChatMessage
import com.torneren.android.app.utils.kotlinextensions.inflate
import kotlinx.android.extensions.LayoutContainer

/**
 * onCloseClick takes no argument, so the handler is not told which row was tapped.
 */
class EndConversationViewHolder constructor(override val containerView: View, private val onCloseClick: () -> Unit) : ChatBubbleViewHolder(containerView), LayoutContainer {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, onCloseClick: () -> Unit): EndConversationViewHolder {
            val v = parent.inflate(R.layout.chat_end_conversation_item)
            return EndConversationViewHolder(v, onCloseClick)
        }
    }

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * VIEWS
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    override val rootConstraintLayout: ConstraintLayout get() = containerView.findViewById(R.id.chatEndConversation_root)
    /**
     * Both views are looked up again on each read rather than stored.
     */
    override val bubbleView: View get() = containerView.findViewById(R.id.chatEndConversation_bubble)

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * VARS
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    private lateinit var currentItem: ChatMessage.EndConversation

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * INITIALIZERS
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    init {
        initializeConstraints()
    }

    /**
     * A message of another subtype gets only the base alignment and background, and the text and
     * listener from the previous binding stay in place.
     */
    override fun setup(msg: ChatMessage) {
        super.setup(msg)

        (msg as? ChatMessage.EndConversation)?.let { chatItem ->
            currentItem = chatItem

            setTextColor()
            setText()

            // Setting the listener on every bind replaces the one from the last bound item.
            containerView.findViewById<Button>(R.id.chatEndConversation_closeBT).setOnClickListener { onCloseClick() }
        }
    }

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * DISPLAY
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    private fun setText() {
        containerView.findViewById<TextView>(R.id.chatEndConversation_messageTV).text = currentItem.text
    }

    private fun setTextColor() {
        // Received messages get dark gray text and sent ones white, paired with the received or
        // sent background the base class chose.
        val textColor = if (currentItem.isReceived) R.color.very_dark_gray else R.color.white
        containerView.findViewById<TextView>(R.id.chatEndConversation_messageTV).setTextColor(ResourcesCompat.getColor(containerView.context.resources, textColor, null))
    }

}
