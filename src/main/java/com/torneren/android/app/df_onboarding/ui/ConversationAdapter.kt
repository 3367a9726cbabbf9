/*
 * Shows the onboarding chat as a RecyclerView list of ChatMessage items. Each message subtype maps
 * to a view type and a matching view holder. Callers replace the whole list through
 * setChatMessages, which diffs old against new so that only changed rows are updated. The three
 * callbacks go only to the holders that take user input. getChatMessage gives position lookup for
 * code such as item decorations.
 */
package com.torneren.android.app.df_onboarding.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.torneren.android.app.df_onboarding.presentation.ChatMessage
import com.torneren.android.app.df_onboarding.ui.viewholder.ChatBubbleViewHolder
import com.torneren.android.app.df_onboarding.ui.viewholder.EndConversationViewHolder
import com.torneren.android.app.df_onboarding.ui.viewholder.TextBubbleViewHolder
import com.torneren.android.app.df_onboarding.ui.viewholder.TypingBubbleViewHolder
import com.torneren.android.app.df_onboarding.ui.viewholder.alertsobject.AlertsObjectViewHolder
import com.torneren.android.app.df_onboarding.ui.viewholder.questionanswer.QuestionAnswerViewHolder

import java.util.ArrayList

class ConversationAdapter(

    private val onAlertsObjectAnswered: (ChatMessage.AlertsObject) -> Unit,
    private val onCloseClicked: () -> Unit,
    private val onQuestionAnswered: (ChatMessage.QuestionAnswer, ChatMessage.QuestionAnswer.Answer) -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val CHAT_MSG_TYPING_DOTS_TYPE = 1
        private const val CHAT_MSG_TEXT_TYPE = 2
        private const val CHAT_MSG_ALERTSOBJECT_TYPE = 3
        private const val CHAT_MSG_QUESTIONANSWER_TYPE = 4
        private const val CHAT_MSG_ENDCONVERSATION_TYPE = 5
    }

    /**
     * Only setChatMessages changes this list, so it always matches what was last dispatched to the
     * RecyclerView.
     */
    private val messages = ArrayList<ChatMessage>()

    override fun getItemCount() = messages.size

    /**
     * Any ChatMessage subtype not listed here throws, so a new subtype needs its own constant here
     * and a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (messages[position]) {
            is ChatMessage.TypingSimulation -> CHAT_MSG_TYPING_DOTS_TYPE
            is ChatMessage.Text -> CHAT_MSG_TEXT_TYPE
            is ChatMessage.AlertsObject -> CHAT_MSG_ALERTSOBJECT_TYPE
            is ChatMessage.QuestionAnswer -> CHAT_MSG_QUESTIONANSWER_TYPE
            is ChatMessage.EndConversation -> CHAT_MSG_ENDCONVERSATION_TYPE
            else -> throw IllegalArgumentException()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CHAT_MSG_TYPING_DOTS_TYPE -> {
                TypingBubbleViewHolder.create(parent)
            }
            CHAT_MSG_TEXT_TYPE -> {
                TextBubbleViewHolder.create(parent)
            }
            CHAT_MSG_ALERTSOBJECT_TYPE -> {
                AlertsObjectViewHolder.create(parent, onAlertsObjectAnswered)
            }
            CHAT_MSG_QUESTIONANSWER_TYPE -> {
                QuestionAnswerViewHolder.create(parent, onQuestionAnswered)
            }
            CHAT_MSG_ENDCONVERSATION_TYPE -> {
                EndConversationViewHolder.create(parent, onCloseClicked)
            }

            else -> {
                // Just used to make the compiler stop complaining on the 'when'
                TypingBubbleViewHolder.create(parent)
            }
        }
    }

    /**
     * Holders that are not ChatBubbleViewHolder get no data when bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        if (holder is ChatBubbleViewHolder) {
            holder.setup(message)
        }
    }

    fun setChatMessages(newChatMessages: List<ChatMessage>) {

        // The diff must run before the list is cleared, because DiffCallback holds a reference to
        // this same messages list as its old list. calculateDiff finishes reading both lists
        // before it returns.
        val result = DiffUtil.calculateDiff(DiffCallback(messages, newChatMessages))

        messages.clear()
        messages.addAll(newChatMessages)

        // Updates are dispatched after the swap, so any rebind triggered by them reads the new
        // contents.
        result.dispatchUpdatesTo(this)

    }

    fun getChatMessage(position: Int): ChatMessage? {
        // Returns null for -1 or any position past the end, instead of throwing.
        return messages.getOrNull(position)
    }

}
