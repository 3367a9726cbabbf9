/*
 * DiffUtil callback over two fixed snapshots of utility-map items, where sizes come from the lists
 * and each position pair is compared first by identity, then by content.
 */
package net.sydalor.android.mr

import androidx.recyclerview.widget.DiffUtil
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem

/** Diff of the utility-map carousel's items: an item keeps its place by content id. */
class UtilityMapItemDiffCallback(
    private val oldItems: List<UtilityMapItem>,
    private val newItems: List<UtilityMapItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Identity rests on contentId alone, so an item whose other fields change counts as updated,
     * not as removed and inserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].contentId == newItems[newItemPosition].contentId

    /**
     * DiffUtil asks this only for pairs matched above, and the answer rests on UtilityMapItem's
     * equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
