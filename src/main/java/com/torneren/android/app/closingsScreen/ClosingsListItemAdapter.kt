/*
 * Backs a filterable, section-indexed list of letter headers and institution rows. The constructor
 * keeps only valid items, and filteredItems, which is what the list shows, starts as all of them.
 * ItemFilter replaces filteredItems on each search, refreshes the list and passes the new list to
 * onFilteringDone. mapIndex maps each section letter to its position in the unfiltered items, and
 * getPositionForSection turns that into a position in the filtered list.
 */
package com.torneren.android.app.closingsScreen

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.SectionIndexer
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber
import java.util.Locale

class ClosingsListItemAdapter(
        list: List<ClosingsListItem>,
        private val mapIndex: HashMap<String, Int>,
        private val onFilteringDone: (List<ClosingsListItem>) -> Unit
    ) : BaseAdapter(), SectionIndexer, Filterable {
    private val items = mutableListOf<ClosingsListItem>()
    private var filteredItems = mutableListOf<ClosingsListItem>()
    private val mFilter = ItemFilter()
    /**
     * Section titles are the mapIndex keys in sorted order, so a section index refers to this
     * sorted array.
     */
    private val sections: Array<String>

    companion object {
        private const val HEADER_ROW = 0
        private const val INSTITUTION_ROW = 1
    }

    init {
        items.addAll(list.filter(ClosingsListItem::isValid))
        filteredItems.addAll(items)
        sections = mapIndex.keys.sorted().toTypedArray()
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position).itemType) {
        ClosingsListItemType.HEADER -> HEADER_ROW
        ClosingsListItemType.INSTITUTION -> INSTITUTION_ROW
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item: ClosingsListItem = getItem(position)
        val institution = item.institution
        val letter = item.letter

        // convertView is only reused within the same type, because there are two view types and
        // getItemViewType separates them. The !! calls rely on isValid having kept header letters
        // and institutions non-null.
        return when (getItemViewType(position)) {
            HEADER_ROW -> {
                val headerViewHolder: ClosingsHeaderViewHolder = when (convertView) {
                    null -> ClosingsHeaderViewHolder.create(parent)
                    else -> convertView.tag as ClosingsHeaderViewHolder
                }

                headerViewHolder.setup(letter!!)
                headerViewHolder.containerView
            }
            INSTITUTION_ROW -> {
                val instViewHolder: ClosingsInstitutionViewHolder = when (convertView) {
                    null -> ClosingsInstitutionViewHolder.create(parent)
                    else -> convertView.tag as ClosingsInstitutionViewHolder
                }

                instViewHolder.setup(institution!!)
                instViewHolder.containerView
            }
            else -> convertView
        }!!
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount(): Int = filteredItems.size

    override fun getItem(position: Int): ClosingsListItem = filteredItems[position]

    override fun getSectionForPosition(position: Int) = 0

    override fun getSections(): Array<out Any> = sections

    override fun getPositionForSection(section: Int): Int {
        // mapIndex holds positions in the unfiltered items; count the filtered items that come
        // before that position, as the filtered list keeps the order of items.
        val start = mapIndex[sections[section]]!!
        var position = 0
        // This walks the unfiltered items before start and advances a pointer into filteredItems
        // on each identity match. Example: items [A, Apple, B, Bank] with filter "bank" give
        // [Bank]; section B starts at 2, neither A nor Apple matches, so the result is 0.
        for (i in 0 until minOf(start, items.size)) {
            if (position < filteredItems.size && filteredItems[position] === items[i]) position++
        }
        // This clamps to the last filtered index, or to 0 when the filtered list is empty.
        return minOf(position, maxOf(filteredItems.size - 1, 0))
    }

    override fun getFilter(): Filter = mFilter

    override fun getViewTypeCount(): Int {
        return 2
    }

    inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            // Both the query and the names are lowercased with Locale.US, so matching ignores
            // case.
            val filterString = constraint.toString().toLowerCase(Locale.US)
            val results = Filter.FilterResults()

            val size = items.size
            val list = ArrayList<ClosingsListItem>(size)

            when {
                // An empty query restores every item, headers included. A non-empty query keeps
                // only institutions whose name contains it, so headers drop out, and a null name
                // counts as empty.
                filterString.isEmpty() -> list.addAll(items)
                else -> {
                    for (i in 0..(size - 1)) {
                        val item = items[i]

                        when (item.itemType) {
                            ClosingsListItemType.INSTITUTION -> item.institution?.let {
                                val instName = (it.name ?: "").toLowerCase(Locale.US)

                                if (instName.contains(filterString)) list.add(item)
                            }
                        }
                    }
                }
            }

            results.values = list
            results.count = list.size
            return results
        }

        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            // Android's Filter calls publishResults on the UI thread, so the list is swapped and
            // redrawn there.
            filteredItems = results.values as ArrayList<ClosingsListItem>
            notifyDataSetChanged()

            Timber.tag(this.LOG_TAG)
            Timber.d("publishResults: ${results.count}")
            onFilteringDone(filteredItems)
        }
    }
}
