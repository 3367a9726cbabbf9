/*
 * Binds one top-level drawer menu entry to its row view. The title button navigates with the bound
 * item, and the expand area sends the group position and current expanded flag to a callback.
 * create inflates the row and keeps the holder in the view's tag. setup must run on each bind,
 * because the click listeners read the fields it sets. Only entries with subsections show expand
 * icons and get a content description.
 */
package com.torneren.android.app.activity.drawer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.elnefen.magnumapi.network.model.config.MenuItem
import com.torneren.android.app.R
import com.torneren.android.app.utils.kotlinextensions.accessibilityFullFocus
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.setVisible
import java.util.Locale
import kotlinx.android.extensions.LayoutContainer

class ExpandableDrawerGroupItemViewHolder(override val containerView: View,
                                          private val navigateAction: (MenuItem) -> Unit,
                                          private val onExpandOrCollapseClicked: (Int, Boolean) -> Unit)
	: LayoutContainer {

	val context: Context
		get() = containerView.context
	/**
	 * These fields are overwritten by setup, and the listeners read them at click time, so the
	 * listeners never need to be registered again.
	 */
	var groupPosition = 0
	var item: MenuItem? = null
	var isExpanded = false

	companion object {
		fun create(parentView: ViewGroup,
		           navigateAction: (MenuItem) -> Unit,
		           onExpandOrCollapseClicked: (Int, Boolean) -> Unit): ExpandableDrawerGroupItemViewHolder {
			val view = parentView.inflate(R.layout.drawer_group_list_item)
			return ExpandableDrawerGroupItemViewHolder(view, navigateAction, onExpandOrCollapseClicked)
				.apply {
					// The tag ties the holder to its inflated view, so it can be read back from
					// that view.
					view.tag = this
				}
		}
	}

	init {
		containerView.findViewById<Button>(R.id.drawerItemTitleBt).setOnClickListener {
			// Until setup has run, item is null and a tap does nothing.
			item?.let { navigateAction(it) }
		}

		containerView.findViewById<FrameLayout>(R.id.expandIconsContainer).setOnClickListener {
			// Passes the state from the last setup, so the callback decides whether to expand or
			// collapse.
			onExpandOrCollapseClicked(groupPosition, isExpanded)
			it.accessibilityFullFocus()
		}
	}

	fun setup(groupPosition: Int, item: MenuItem, isExpanded: Boolean) {
		this.groupPosition = groupPosition
		this.item = item
		this.isExpanded = isExpanded

		val itemTitle: Button = containerView.findViewById(R.id.drawerItemTitleBt)
		itemTitle.run {
			text = item.text
		}

		// The endpoint is matched case-insensitively under Locale.US, so "Search" still maps to
		// the search icon. A null or unlisted endpoint gives no icon.
		val sectionIcon = when (item.endpoint?.toLowerCase(Locale.US)) {
			"main" -> R.string.icon_home
			"alerts-custom" -> R.string.icon_exclamation_triangle
			"search" -> R.string.icon_search
			"saved" -> R.string.icon_star
			else -> null
		}

		val (iconVisibility, iconText) = if (sectionIcon == null) {
			// INVISIBLE rather than GONE keeps the icon's space in the layout.
			View.INVISIBLE to ""
		} else {
			View.VISIBLE to context.getString(sectionIcon)
		}

		containerView.findViewById<TextView>(R.id.drawerGroupIcon).run {
			text = iconText
			visibility = iconVisibility
		}


		val hasChildren = !item.subsection.isNullOrEmpty()

		if (hasChildren) {

			// An expanded group is described by its collapse action and a collapsed one by its
			// expand action, each formatted with the item text.
			containerView.contentDescription = String.format(
				context.getString(
					if (isExpanded) {
						R.string.drawer_group_item_collapse_desc
					} else {
						R.string.drawer_group_item_expand_desc
					}
				), item.text)

			containerView.findViewById<FrameLayout>(R.id.expandIconsContainer).visibility = View.VISIBLE
			toggleExpansionIcons(isExpanded)
		} else {
			containerView.contentDescription = null
			containerView.findViewById<FrameLayout>(R.id.expandIconsContainer).visibility = View.INVISIBLE
		}

	}

	/**
	 * Exactly one of the two images is shown: the expand image while collapsed, the collapse image
	 * while expanded.
	 */
	private fun toggleExpansionIcons(isExpanded: Boolean) {
		containerView.findViewById<ImageView>(R.id.drawerGroupExpandImg).setVisible(!isExpanded)
		containerView.findViewById<ImageView>(R.id.drawerGroupCollapseImg).setVisible(isExpanded)
	}

}
