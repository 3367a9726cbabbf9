/*
 * Fills a list of AnswerViewHolder rows with answers and passes each tap on to onClicked.
 * setAnswers replaces the answers and the shared interaction flag together, then rebinds every
 * row.
 */
package com.torneren.android.app.df_onboarding.ui.viewholder.questionanswer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.df_onboarding.presentation.ChatMessage.QuestionAnswer.Answer

class AnswersAdapter(
    private val onClicked: (Answer) -> Unit
): RecyclerView.Adapter<AnswerViewHolder>() {

    init {
        setHasStableIds(true)
    }

    private val answers = mutableListOf<Answer>()
    private var shouldAllowInteraction: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        return AnswerViewHolder.create(parent, onClicked)
    }

    override fun getItemCount(): Int = answers.size

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        // With three answers itemCount is 3, so only position 2 is marked as last.
        val isLastItem = position == itemCount - 1
        holder.setup(answers[position], shouldAllowInteraction, isLastItem)
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so an id names a slot and not a particular answer.
        return position.toLong()
    }

    fun setAnswers(newAnswers: List<Answer>, shouldAllowInteraction: Boolean) {
        this.shouldAllowInteraction = shouldAllowInteraction
        this.answers.clear()
        this.answers.addAll(newAnswers)

        // Every visible row is rebound, which also refreshes the last-row background and the
        // enabled state.
        notifyDataSetChanged()
    }

}
