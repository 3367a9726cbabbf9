/*
 * Binds one checkbox row to a CheckboxState and reports user toggles. setup writes the state's
 * text, checked, grey-out and enabled flags into the checkbox. The listener writes the new checked
 * value back onto that same state object and then calls onChecked with it.
 */
package com.torneren.android.app.df_onboarding.ui.viewholder.alertsobject

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.checkbox.MaterialCheckBox
import com.torneren.android.app.R
import com.torneren.android.app.df_onboarding.presentation.ChatMessage
import com.torneren.android.app.utils.kotlinextensions.inflate

import kotlinx.android.extensions.LayoutContainer

class CheckboxViewHolder(
    override val containerView: View,
    private val onChecked: (ChatMessage.AlertsObject.CheckboxState) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private lateinit var currentItem: ChatMessage.AlertsObject.CheckboxState

    fun setup(newItem: ChatMessage.AlertsObject.CheckboxState, shouldAllowInteraction: Boolean) {
        currentItem = newItem

        containerView.findViewById<MaterialCheckBox>(R.id.chat_checkbox).apply {
            // The listener is removed before isChecked is set, so restoring a bound value does not
            // report a toggle and trigger another redraw of all rows.
            setOnCheckedChangeListener(null)
        }

        containerView.findViewById<MaterialCheckBox>(R.id.chat_checkbox).apply {
            text = currentItem.text
            isChecked = currentItem.isChecked
            // Greying out is shown through the activated state rather than by disabling; only
            // shouldAllowInteraction disables the box.
            isActivated = !currentItem.isGreyedOut
            isEnabled = shouldAllowInteraction
            setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }

    /**
     * The lambda reads currentItem when it fires, so it always acts on the state bound most
     * recently.
     */
    private var onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        currentItem.isChecked = isChecked
        onChecked(currentItem)
    }

    companion object {

        @JvmStatic
        fun create(parent: ViewGroup, onChecked: (ChatMessage.AlertsObject.CheckboxState) -> Unit): CheckboxViewHolder {
            val inflatedView: View = parent.inflate(R.layout.chat_checkbox)
            return CheckboxViewHolder(inflatedView, onChecked)
        }
    }
}
