/*
 * Wires a ViewPager2 to the carousel adapter and acts as its controller, so holders can move the
 * pager. Page changes are reported to the listener as items, and items can be swapped in with an
 * optional item to show first.
 */
package com.torneren.android.app.feed.views.utilitymap.carousel

import androidx.viewpager2.widget.ViewPager2
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem
import net.sydalor.android.mr.CarouselPageTransformer

class CarouselHelper(
    private val interactionListener: CarouselInteractionListener,
) : CarouselController {
    private val adapter = CarouselAdapter(this, interactionListener)
    /**
     * setupViewPager must run before selectItem, setItems or selectedItem; otherwise reading
     * this lateinit property throws.
     */
    private lateinit var viewPager: ViewPager2

    override fun selectItem(index: Int) {
        viewPager.setCurrentItem(index, true)
    }

    override fun selectItem(mapItem: UtilityMapItem) {
        val index = adapter.getItemPosition(mapItem)
        // An item not in the list (index -1) is ignored instead of being passed to the pager.
        if (index >= 0) selectItem(index)
    }

    fun setItems(
        newItems: List<UtilityMapItem>,
        initialItem: UtilityMapItem? = null
    ) {
        adapter.setItems(newItems)
        if (initialItem != null) {
            // Selection is queued on the pager's message queue rather than run now. The item is
            // looked up again when it runs, so it is skipped if it is no longer in the list.
            viewPager.post { selectItem(initialItem) }
        }
    }

    fun setupViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        viewPager.clipToPadding = false
        viewPager.offscreenPageLimit = 2
        viewPager.setPageTransformer(CarouselPageTransformer())
        this.viewPager.adapter = adapter
        this.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val item = adapter.getItem(position)
                if (item != null) {
                    interactionListener.onCarouselItemSelected(item)
                }
            }
        })
    }

    val selectedItem: UtilityMapItem?
        get() = adapter.getItem(viewPager.currentItem)
}
