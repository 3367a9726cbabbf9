package net.sydalor.android.mr

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Page transformer of the utility-map carousel: the pages beside the selected one, which show in
 * the pager's padding, are drawn smaller.
 */
class CarouselPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.scaleY = 1f - 0.15f * minOf(1f, abs(position))
    }
}
