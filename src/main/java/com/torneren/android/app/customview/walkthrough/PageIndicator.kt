package com.torneren.android.app.customview.walkthrough

import androidx.viewpager.widget.ViewPager

/**
 * Implemented by indicators that display the location in the [ViewPager]
 */
interface PageIndicator : ViewPager.OnPageChangeListener {

    /**
     * @param view The ViewPager to attach the indicator to.
     */
    fun setViewPager(view: ViewPager)

    /**
     * @param view The ViewPager to attach the indicator to.
     * @param initialPosition The initial position to display.
     */
    fun setViewPager(view: ViewPager, initialPosition: Int)

    /**
     * Sets the [ViewPager] page.
     *
     * @param item The new page to display.
     */
    fun setCurrentItem(item: Int)

    /**
     * Sets a listener to receive notifications of changes to the page
     * position, scrolling state, and fixed status of the indicator.
     *
     * @param listener the callback that will run.
     */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener)

    /**
     * Notify the indicator that the fragment being displayed has changed.
     */
    fun notifyDataSetChanged()
}
