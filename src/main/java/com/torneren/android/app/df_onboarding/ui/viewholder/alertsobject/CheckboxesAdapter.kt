/*
 * Lists checkbox rows for the alerts bubble. setCheckboxStates replaces the whole list and the
 * interaction flag, and every bind passes both to a CheckboxViewHolder.
 */
package com.torneren.android.app.df_onboarding.ui.viewholder.alertsobject

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torneren.android.app.df_onboarding.presentation.ChatMessage

class CheckboxesAdapter(
    private val onChecked: (ChatMessage.AlertsObject.CheckboxState) -> Unit
): RecyclerView.Adapter<CheckboxViewHolder>() {

    /**
     * Rows write checked changes onto the state objects held here, which come from the list passed
     * to setCheckboxStates.
     */
    private val checkboxStates = mutableListOf<ChatMessage.AlertsObject.CheckboxState>()
    private var shouldAllowInteraction: Boolean = true

    init {
        // Ids are positions, so a row keeps its id only while the list order stays the same.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckboxViewHolder {
        return CheckboxViewHolder.create(parent , onChecked)
    }

    override fun getItemCount(): Int {
        return checkboxStates.size
    }

    override fun onBindViewHolder(holder: CheckboxViewHolder, position: Int) {
        holder.setup(checkboxStates[position], shouldAllowInteraction)
    }

    fun setCheckboxStates(
        newStates: List<ChatMessage.AlertsObject.CheckboxState>,
        shouldAllowInteraction: Boolean
    ) {
        this.shouldAllowInteraction = shouldAllowInteraction
        checkboxStates.clear()
        checkboxStates.addAll(newStates)
        // Every row is rebound, which applies the toggle rules' changes to rows that were not
        // tapped.
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int) = position.toLong()
}
