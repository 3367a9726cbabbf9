/*
 * Routes checked-state changes by kind: kind 0 copies isChecked into the current item of a filter
 * row holder, and any other kind treats target as a Chip and forwards the change to k and then j,
 * skipping whichever is null. k receives the chip as its source, while j receives the original
 * buttonView.
 */
package net.sydalor.android.listeners3

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.torneren.android.app.feed.views.utilitymap.filter.UtilityMapFilterRowViewHolder

class CheckedChangeListener(
    val target: Any?,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val holder = target as UtilityMapFilterRowViewHolder
                holder.currentItem.setChecked(isChecked)
            }

            else -> {
                val chip = target as Chip
                val internalListener = chip.k
                if (internalListener != null) {
                    internalListener.onCheckedChanged(chip, isChecked)
                }
                val checkedListener = chip.j
                if (checkedListener != null) {
                    checkedListener.onCheckedChanged(buttonView, isChecked)
                }
            }
        }
    }
}
