/*
 * Passes the carousel's page position straight to a ViewPager2 and reports its page count, which
 * is 0 while the pager has no adapter.
 */
package com.torneren.android.app.customview.appbar.carousel

import androidx.viewpager2.widget.ViewPager2

class CarouselAdapterImpl(private val viewPager: ViewPager2) : Carousel.Adapter {

    override var currentItem: Int
        get() = viewPager.currentItem
        set(value) {
            viewPager.currentItem = value
        }

    override val itemCount: Int
        get() = viewPager.adapter?.itemCount ?: 0
}
