/*
 * Binds one group row of the expandable drawer to a menu item: title, section icon,
 * expand/collapse icons and accessibility text and actions. create inflates the row and stores the
 * holder in the root's tag, and setup is called on every bind and rewrites all of this state, so a
 * reused holder carries nothing over. Row clicks go to navigateAction; the expand icons and the
 * accessibility action call onExpandOrCollapseClicked with the inverse of isExpanded, which the
 * holder itself only changes in setup.
 */
package com.torneren.android.app.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.elnefen.magnumapi.network.model.config.MenuItem
import com.torneren.android.app.databinding.DrawerGroupListItemBinding
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityNodeInfo
import com.torneren.android.app.utils.kotlinextensions.setVisible
import torneren.android.feature_common.R
import java.util.Locale

class ExpandableDrawerGroupItemViewHolder(
    private val binding: DrawerGroupListItemBinding,
    private val navigateAction: (item: MenuItem) -> Unit,
    private val onExpandOrCollapseClicked: (groupPosition: Int, isExpand: Boolean) -> Unit
) {

    var item: MenuItem? = null
    var isExpanded = false
    var groupPosition: Int = 0
    /**
     * Id returned by addAccessibilityAction for the custom expand/collapse action, kept so the
     * next setup can remove it; null when the bound item has no subsections.
     */
    private var expandActionId: Int? = null

    init {
        binding.root.setOnClickListener {
            item ?: return@setOnClickListener
            navigateAction(item!!)
        }

        binding.expandIconsContainer.setOnClickListener {
            onExpandOrCollapseClicked.invoke(groupPosition, !isExpanded)
        }
    }

    fun getRoot(): ViewGroup = binding.root
    fun setup(groupPosition: Int, item: MenuItem, isExpanded: Boolean) {
        this.groupPosition = groupPosition
        this.item = item
        this.isExpanded = isExpanded

        binding.drawerItemTitleBt.text = item.text
        // Set the section icon only to dedicated sections.
        val iconTint: Int? = when(item.endpoint?.lowercase(Locale.US)){
            "alerts-custom" -> R.string.icon_exclamation_triangle
            "main" -> R.string.icon_home
            "search" -> R.string.icon_search
            else -> null
        }
        val iconId: String
        val iconVisibility: Int
        // The icon is made INVISIBLE rather than GONE and its text cleared, so it keeps its space
        // but a reused row shows no earlier glyph.
        if(iconTint == null){
            iconVisibility = View.INVISIBLE
            iconId = ""
        }else {
            iconId = binding.root.context.getString(iconTint)
            iconVisibility = View.VISIBLE
        }
        binding.drawerGroupIcon.text = iconId
        binding.drawerGroupIcon.visibility = iconVisibility


        // This will set the content description of the root. It does not announce the expand and collapse state of the
        // group view.
        binding.root.contentDescription = item.text
        // clear root accessibility collapse and expand actions.
        ViewCompat.removeAccessibilityAction(binding.root, AccessibilityNodeInfoCompat.ACTION_COLLAPSE)
        ViewCompat.removeAccessibilityAction(binding.root, AccessibilityNodeInfoCompat.ACTION_EXPAND)
        // clear the expand or collapse action for click label.
        expandActionId?.let { id ->
            ViewCompat.removeAccessibilityAction(binding.root, id)
        }
        // Without this removal, each rebind of the same root would add another custom action.
        expandActionId = null

        // Set the accessibility node info of the root.
        binding.root.setAccessibilityNodeInfo {
            // The row is announced as a button with no state description; the expanded or
            // collapsed state goes into contentDescription below instead.
            stateDescription = null
            className = Button::class.java.name
        }

        // True only if the group is expandable.
        if (!item.subsection.isNullOrEmpty()) {
            binding.expandIconsContainer.visibility = View.VISIBLE

            // Set drawer group content description.
            val expandedText = if(isExpanded) ", expanded" else ", collapsed"
            // For example, text "News" while expanded gives "News, expanded".
            binding.root.contentDescription = "${item.text}$expandedText"

            // Show only one of the expand/collapse icons.
            binding.drawerGroupExpandImg.setVisible(!isExpanded)
            binding.drawerGroupCollapseImg.setVisible(isExpanded)

            // Set the expand or collapse action for click label.
            val resId = if(this.isExpanded) R.string.drawer_group_item_collapse_desc else R.string.drawer_group_item_expand_desc
            val description = binding.root.context.getString(resId)
            // Reads groupPosition and isExpanded when invoked, not when created, so it uses the
            // values from the latest setup.
            val listener = AccessibilityViewCommand { _, _ ->
                onExpandOrCollapseClicked.invoke(this.groupPosition, !this.isExpanded)
                true
            }
            expandActionId = ViewCompat.addAccessibilityAction(
                binding.root,
                description,
                listener
            )
        } else {
            // INVISIBLE hides the expand icons for groups without subsections while keeping their
            // space in the layout.
            binding.expandIconsContainer.visibility = View.INVISIBLE
        }
    }

    companion object {
        fun create(
            parentView: ViewGroup,
            navigateAction: (item: MenuItem) -> Unit,
            onExpandOrCollapseClicked: (groupPosition: Int, isExpand: Boolean) -> Unit
        ): ExpandableDrawerGroupItemViewHolder {
            val binding = DrawerGroupListItemBinding.inflate(
                LayoutInflater.from(parentView.context),
                parentView,
                false
            )
            val holder = ExpandableDrawerGroupItemViewHolder(
                binding,
                navigateAction,
                onExpandOrCollapseClicked
            )
            // holder is saved as the root's tag.
            binding.root.tag = holder
            return holder
        }
    }
}
