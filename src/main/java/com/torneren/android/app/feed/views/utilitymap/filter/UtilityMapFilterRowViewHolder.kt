/*
 * Binds one filter category to a row that has a checkbox, a name label and a tinted icon. Checkbox
 * changes are written back into the bound category object, so the caller's list reflects the
 * user's choice. The listener is installed once in init and acts on whichever category was last
 * passed to setup.
 */
package com.torneren.android.app.feed.views.utilitymap.filter

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.databinding.RowUtilityMapFilterBinding
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapCategory
import com.torneren.android.app.utils.ImageUtils

class UtilityMapFilterRowViewHolder(
    private val binding: RowUtilityMapFilterBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var category: UtilityMapCategory? = null

    init {
        binding.utilityMapFilterCheckbox
            .setOnCheckedChangeListener { buttonView, _ ->
                binding.utilityMapFilterCheckbox.isChecked = buttonView.isChecked
                category?.checked = buttonView.isChecked
            }
    }

    fun setup(category: UtilityMapCategory) {
        // This is stored before the checkbox is set below. Setting the checkbox can fire the
        // listener, which must write to this category and not the one bound before.
        this.category = category
        binding.utilityMapFilterDisplayName.text = category.displayName
        binding.utilityMapFilterCheckbox.isChecked = category.checked
        // An empty hex string leaves colorInt null, which clears the background tint. A non-empty
        // but malformed value makes Color.parseColor throw IllegalArgumentException.
        val colorInt = category.categoryIcon.iconBackgroundHex.takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) }
        with(binding.utilityMapFilterIcon) {
            contentDescription = "Icon for ${category.displayName}"
            setColorFilter(Color.WHITE)
            backgroundTintList = colorInt?.let { ColorStateList.valueOf(it) }
            ImageUtils.setImage(this, Uri.parse(category.categoryIcon.iconUrl ?: ""), true)
        }
    }

    companion object {
        /**
         * @param parent Parent view group
         */
        fun create(parent: ViewGroup): UtilityMapFilterRowViewHolder {
            val binding = RowUtilityMapFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return UtilityMapFilterRowViewHolder(binding)
        }
    }
}
