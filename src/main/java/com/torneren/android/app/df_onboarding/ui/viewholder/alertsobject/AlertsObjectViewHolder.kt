/*
 * Shows an onboarding chat bubble in which the user picks alert checkboxes and confirms with a
 * done button. setup stores the message, then draws the button and a nested list of checkbox rows
 * from its checkboxStates. Each toggle comes back through onItemChecked, which adjusts the other
 * states so the no-alerts choice and the alert choices exclude each other, recomputes grey-out and
 * redraws every row. The state objects are changed in place, and the done button hands the same
 * message to onAlertsObjectAnswered.
 */
package com.torneren.android.app.df_onboarding.ui.viewholder.alertsobject

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torneren.android.app.R
import com.torneren.android.app.df_onboarding.presentation.ChatMessage
import com.torneren.android.app.df_onboarding.ui.viewholder.ChatBubbleViewHolder
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityInfo

import kotlinx.android.extensions.LayoutContainer

/**
 * currentItem is only set by setup, so the done button and the toggle handlers must not run before
 * setup has bound an alerts message.
 */
class AlertsObjectViewHolder(
    override val containerView: View,
    private val onAlertsObjectAnswered: (ChatMessage.AlertsObject) -> Unit
) : ChatBubbleViewHolder(containerView), LayoutContainer {

    private lateinit var currentItem: ChatMessage.AlertsObject
    /**
     * Row toggles are routed back here so the cross-item rules run before the list is redrawn.
     */
    private val checkboxesAdapter: CheckboxesAdapter =
        CheckboxesAdapter(onChecked = { checkedItem -> this.onItemChecked(checkedItem) })

    init {
        initializeConstraints()

        containerView.findViewById<TextView>(R.id.chatMultiSelect_titleTV).let {
            it.setAccessibilityInfo(true)
        }

        containerView.findViewById<RecyclerView>(R.id.chatMultiSelect_optionsRecycler).apply {
            layoutManager = LinearLayoutManager(itemView.context)
            adapter = checkboxesAdapter
            // With no item animator, the full rebind done on every toggle redraws rows without
            // change animations.
            itemAnimator = null
        }

        containerView.findViewById<Button>(R.id.chatMultiSelect_doneBT).apply {
            setOnClickListener {
                // Hands back the bound message; the toggle handlers change its checkbox states in
                // place, so it carries the current choices.
                onAlertsObjectAnswered(currentItem)
            }
        }
    }

    override fun getRootConstraintLayout(): ConstraintLayout {
        return containerView.findViewById(R.id.chatMultiSelect_root)
    }

    override fun getBubbleView(): View {
        return containerView.findViewById(R.id.chatMultiSelect_bubble)
    }

    override fun setup(msg: ChatMessage) {
        super.setup(msg)
        // Messages of any other type only get the base setup, and the previous currentItem stays
        // bound.
        if (msg is ChatMessage.AlertsObject) {
            currentItem = msg

            // When shouldAllowInteraction is false, both the button and every checkbox row are
            // disabled.
            updateButton()
            redrawAllCheckboxes()
        }
    }

    private fun updateButton() {
        containerView.findViewById<Button>(R.id.chatMultiSelect_doneBT).apply {
            text = currentItem.doneButtonText
            isEnabled = currentItem.shouldAllowInteraction
        }
    }

    private fun redrawAllCheckboxes() {
        updateGreyOutForAllItems()
        checkboxesAdapter.setCheckboxStates(currentItem.checkboxStates, currentItem.shouldAllowInteraction)
    }

    private fun updateGreyOutForAllItems() {
        // Grey-out follows the no-alerts box: when it is checked every alert row is greyed and the
        // no-alerts row is not, and when it is unchecked the reverse holds.
        val isNoAlertsItemChecked = getNoAlertsCheckBoxState().isChecked
        currentItem.checkboxStates.filterIsInstance<ChatMessage.AlertsObject.AlertCheckboxState>().forEach { alertItemState ->
            alertItemState.isGreyedOut = isNoAlertsItemChecked
        }
        currentItem.checkboxStates.filterIsInstance<ChatMessage.AlertsObject.NoAlertsCheckboxState>().forEach { noAlertItemState ->
            noAlertItemState.isGreyedOut = !isNoAlertsItemChecked
        }
    }

    private fun onItemChecked(checkedItem: ChatMessage.AlertsObject.CheckboxState) {
        // The row has already written the new isChecked onto checkedItem; the handlers only adjust
        // the other states, and the rebind afterwards shows the result on every row.
        when (checkedItem) {
            is ChatMessage.AlertsObject.NoAlertsCheckboxState -> onToggledNoAlertsItem(checkedItem)
            is ChatMessage.AlertsObject.AlertCheckboxState -> onToggledAlertItem(checkedItem)
        }

        redrawAllCheckboxes()
    }

    private fun onToggledNoAlertsItem(checkedItem: ChatMessage.AlertsObject.NoAlertsCheckboxState) {
        val alertItems = currentItem.checkboxStates.filterIsInstance<ChatMessage.AlertsObject.AlertCheckboxState>()

        // Checking no-alerts clears every alert, e.g. A and B checked both become unchecked.
        if (checkedItem.isChecked) {
            alertItems.forEach { alertItem ->
                alertItem.isChecked = false
            }
        } else {
            // Unchecking "no alerts" restores the default alerts; without defaults it stays checked
            val defaultCheckedItems = alertItems.firstOrNull { it.shouldStartChecked }
            // If any alert has shouldStartChecked, every alert is reset to its start value. With A
            // defaulted on and B off, A becomes checked and B unchecked, even if B was the user's
            // earlier choice.
            if (defaultCheckedItems != null) {
                alertItems.forEach { alertItem ->
                    alertItem.isChecked = alertItem.shouldStartChecked
                }
            } else {
                // Re-checking keeps one option selected, and the following rebind shows the box
                // checked again.
                checkedItem.isChecked = true
            }
        }
    }

    private fun onToggledAlertItem(checkedItem: ChatMessage.AlertsObject.AlertCheckboxState) {
        val noAlertsSection = getNoAlertsCheckBoxState()

        // Any checked alert turns no-alerts off.
        if (checkedItem.isChecked) {
            noAlertsSection.isChecked = false
        } else {
            // When the last checked alert is unchecked, no-alerts is checked so the choices do not
            // end up empty.
            val isSomeItemChecked = currentItem.checkboxStates.filterIsInstance<ChatMessage.AlertsObject.AlertCheckboxState>().any { it.isChecked }

            if (!isSomeItemChecked) {
                noAlertsSection.isChecked = true
            }
        }
    }

    /**
     * Uses the first no-alerts state in checkboxStates. The list must hold one, since a null
     * result cannot be cast to the non-null type and throws.
     */
    private fun getNoAlertsCheckBoxState(): ChatMessage.AlertsObject.NoAlertsCheckboxState {
        return currentItem.checkboxStates.firstOrNull { it is ChatMessage.AlertsObject.NoAlertsCheckboxState } as ChatMessage.AlertsObject.NoAlertsCheckboxState
    }

    companion object {

        @JvmStatic
        fun create(parent: ViewGroup, onAlertsObjectAnswered: (ChatMessage.AlertsObject) -> Unit): AlertsObjectViewHolder {
            // Inflates chat_multi_select_item so the view ids looked up in init exist.
            val inflatedView: View = parent.inflate(R.layout.chat_multi_select_item)
            return AlertsObjectViewHolder(inflatedView, onAlertsObjectAnswered)
        }
    }
}
