/*
 * Compares two location lists for RecyclerView's DiffUtil. Rows count as the same item when their
 * zips match. A matched row is redrawn when any data class field differs, so the same zip with a
 * new formatted name updates in place instead of being removed and inserted.
 */
package com.torneren.android.feature_search_location.ui.list

import androidx.recyclerview.widget.DiffUtil
import com.torneren.android.feature_search_location.domain.model.ZipAndFormattedNameLocation

class LocationsListDiffCallback(
    private val oldList: List<ZipAndFormattedNameLocation>,
    private val newList: List<ZipAndFormattedNameLocation>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].zip == newList[newItemPosition].zip
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
