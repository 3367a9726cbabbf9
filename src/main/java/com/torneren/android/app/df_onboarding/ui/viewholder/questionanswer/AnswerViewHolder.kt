/*
 * Shows one answer option as a button in a chat question's answer list. create inflates the row,
 * and the holder is then reused. Each setup call swaps the bound answer, the text, the enabled
 * state and the background. The one click listener reports whichever answer is bound when the tap
 * happens.
 */
package com.torneren.android.app.df_onboarding.ui.viewholder.questionanswer

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.R
import com.torneren.android.app.df_onboarding.presentation.ChatMessage.QuestionAnswer.Answer
import com.torneren.android.app.utils.kotlinextensions.inflate
import kotlinx.android.extensions.LayoutContainer

class AnswerViewHolder(
    override val containerView: View,
    private val onClicked: (Answer) -> Unit
) : RecyclerView.ViewHolder(
    containerView
), LayoutContainer {
    private lateinit var currentItem: Answer

    init {
        // The listener is attached once and reads currentItem at tap time, so setup must run
        // before any click arrives.
        containerView.findViewById<Button>(R.id.answerBt).setOnClickListener { onClicked(currentItem) }
    }

    fun setup(newItem: Answer, shouldAllowInteraction: Boolean, isLastItem: Boolean) {
        currentItem = newItem
        containerView.findViewById<Button>(R.id.answerBt).text = currentItem.text
        // When interaction is off the button is disabled, so taps never reach onClicked.
        containerView.findViewById<Button>(R.id.answerBt).isEnabled = shouldAllowInteraction

        // Only the final row gets the shape with rounded bottom corners.
        val backgroundRes = if (isLastItem) R.drawable.shape_chat_multiselect_bt_round_bottom else R.drawable.shape_chat_multiselect_bt
        containerView.findViewById<Button>(R.id.answerBt).background = ContextCompat.getDrawable(itemView.context, backgroundRes)
    }

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            onChecked: (Answer) -> Unit
        ): AnswerViewHolder =
            AnswerViewHolder(parent.inflate(R.layout.chat_answer), onChecked)
    }
}
