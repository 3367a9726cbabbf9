/*
 * Renders a chat question bubble whose answer options sit in a nested list. Each holder owns one
 * AnswersAdapter. Its click callback pairs the tapped answer with the question currently bound, so
 * onQuestionAnswered receives both. setup lets the base class run first, then fills in the
 * question text and hands the answers and interaction flag to the adapter.
 */
package com.torneren.android.app.df_onboarding.ui.viewholder.questionanswer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.R
import com.torneren.android.app.df_onboarding.presentation.ChatMessage
import com.torneren.android.app.df_onboarding.presentation.ChatMessage.QuestionAnswer
import com.torneren.android.app.df_onboarding.presentation.ChatMessage.QuestionAnswer.Answer
import com.torneren.android.app.df_onboarding.ui.viewholder.ChatBubbleViewHolder
import com.torneren.android.app.utils.kotlinextensions.inflate
import kotlinx.android.extensions.LayoutContainer

class QuestionAnswerViewHolder(
    override val containerView: View,
    onQuestionAnswered: (QuestionAnswer, Answer) -> Unit
) : ChatBubbleViewHolder(containerView), LayoutContainer {

    private lateinit var currentItem: QuestionAnswer
    /**
     * The lambda reads currentItem at tap time, so after recycling it reports the question bound
     * last rather than the one present at creation.
     */
    private val answersAdapter = AnswersAdapter {
        onQuestionAnswered(currentItem, it)
    }

    init {
        initializeConstraints()
        containerView.findViewById<RecyclerView>(R.id.chatQuestionAnswer_optionsRecycler).layoutManager = LinearLayoutManager(itemView.context)
        containerView.findViewById<RecyclerView>(R.id.chatQuestionAnswer_optionsRecycler).adapter = answersAdapter
        // With no item animator, the full rebind done by setAnswers swaps rows without a change
        // animation.
        containerView.findViewById<RecyclerView>(R.id.chatQuestionAnswer_optionsRecycler).itemAnimator = null
    }

    /**
     * Looked up on every access rather than cached.
     */
    override val rootConstraintLayout: ConstraintLayout
        get() = containerView.findViewById(R.id.chatQuestionAnswer_root)

    override val bubbleView: View
        get() = containerView.findViewById(R.id.chatQuestionAnswer_bubble)

    override fun setup(msg: ChatMessage) {
        super.setup(msg)
        // A message that is not a QuestionAnswer stops here, after the base setup, and keeps the
        // text and answers from the previous binding.
        currentItem = msg as? QuestionAnswer ?: return
        containerView.findViewById<TextView>(R.id.chatQuestionAnswer_questionTV).text = currentItem.text
        answersAdapter.setAnswers(currentItem.answers, currentItem.shouldAllowInteraction)
    }

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            onQuestionAnswered: (QuestionAnswer, Answer) -> Unit
        ) = QuestionAnswerViewHolder(parent.inflate(R.layout.chat_question_answer_item), onQuestionAnswered)
    }
}
