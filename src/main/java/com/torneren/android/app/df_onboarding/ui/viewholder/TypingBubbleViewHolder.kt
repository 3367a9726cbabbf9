/*
 * Binds the typing indicator row, where the bubble is a Fresco SimpleDraweeView showing the raw
 * typing resource. create inflates the row layout, and the init block clones the base constraint
 * sets. Each setup aligns the bubble and sets its background through the base class before loading
 * the image.
 */
package com.torneren.android.app.df_onboarding.ui.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.torneren.android.app.R
import com.torneren.android.app.df_onboarding.presentation.ChatMessage
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.kotlinextensions.inflate
import kotlinx.android.extensions.LayoutContainer

class TypingBubbleViewHolder constructor(override val containerView: View) : ChatBubbleViewHolder(containerView), LayoutContainer {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): TypingBubbleViewHolder {
            val v = parent.inflate(R.layout.chat_typing_item)
            return TypingBubbleViewHolder(v)
        }
    }

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * VIEWS
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    override val rootConstraintLayout: ConstraintLayout get() = containerView.findViewById(R.id.typingBubble_root)
    /**
     * The bubble is the image view itself, so the base class sets the bubble background directly
     * on it.
     */
    override val bubbleView: View get() = containerView.findViewById<SimpleDraweeView>(R.id.typingBubble_IV)

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * INITIALIZERS
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    init {
        initializeConstraints()
    }

    /**
     * This setup does not check the message subtype, so any ChatMessage gets the image, and the
     * same resource URI is set again on every bind.
     */
    override fun setup(msg: ChatMessage) {
        super.setup(msg)

        ImageUtils.setImage(containerView.findViewById<SimpleDraweeView>(R.id.typingBubble_IV), ImageUtils.getResourceUri(R.raw.typing), false)
    }

}
