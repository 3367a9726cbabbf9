/*
 * Feeds the alert carousel's ViewPager2 with one AlertCarouselFragment per alert, and rebuilds the
 * pages when updateAlerts swaps in a new list. Item ids derived from each page's content let the
 * state adapter tell which old fragments to drop. The adapter also remembers the view that held
 * accessibility focus before a slide, and afterwards moves focus to the matching view on the new
 * page.
 */
package com.torneren.android.app.customview.appbar.carousel

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.elnefen.magnumapi.network.model.content.NewsAlert
import com.torneren.android.app.utils.kotlinextensions.accessibilityFullFocus
import com.torneren.android.app.utils.kotlinextensions.findAccessibilityFocus

class AlertsPagerAdapter(
    private val viewPager: ViewPager2,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    /**
     * Set by saveAccessibilityFocusedView, which CarouselRotatorImpl.slide calls before it changes
     * pages.
     */
    var lastAccessibilityFocusedView : View? = null
        private set
    private val alerts = mutableListOf<NewsAlert>()
    override fun getItemCount(): Int = alerts.size

    override fun createFragment(position: Int): Fragment {
        val frag = AlertCarouselFragment.create(position, alerts[position], alerts.size)
        return frag
    }

    // A page shows its alert, its position and the total, so all three make its id: a new set of
    // alerts gets new pages instead of keeping those made for the old one.
    override fun getItemId(position: Int): Long = Triple(position, alerts.size, alerts[position]).hashCode().toLong()

    /**
     * FragmentStateAdapter asks this whether a kept fragment still belongs; ids from an older list
     * fail this scan, and their fragments are removed.
     */
    override fun containsItem(itemId: Long): Boolean = alerts.indices.any { getItemId(it) == itemId }

    fun findCarouselViewAt(i: Int): ViewGroup? {
        return viewPager.findViewWithTag("ALERT_CAROUSEL_FRAG_TAG$i")
    }


    fun saveAccessibilityFocusedView(currentFrag: Int) {
        lastAccessibilityFocusedView = findCarouselViewAt(currentFrag)?.findAccessibilityFocus()
    }

    fun returnAccessibilityFocusOnView(currentFrag: Int) {
        val lastView = lastAccessibilityFocusedView ?: return
        // Same view in the current page, if it is visible
        val view = findCarouselViewAt(currentFrag)?.findViewById<View>(lastView.id)
        if (view != null && view.visibility == View.VISIBLE) {
            view.accessibilityFullFocus()
            return
        }
        // If the matching view is hidden, e.g. a caret that is GONE on this page, its next-forward
        // view takes focus instead; with no match the id is NO_ID, for which findViewById returns
        // null.
        findCarouselViewAt(currentFrag)?.findViewById<View>(
            view?.nextFocusForwardId
                ?: View.NO_ID)
            ?.accessibilityFullFocus()
    }

    fun updateAlerts(inAlerts: Array<NewsAlert>) {
        synchronized(this) {
            alerts.clear()
            alerts.addAll(inAlerts)
            notifyDataSetChanged()
        }
    }
}
