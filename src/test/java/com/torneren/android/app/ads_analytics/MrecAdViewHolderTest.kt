/*
 * Hosts MREC ad rows in a minimal HTVActivity subclass whose content is an empty FrameLayout. Each
 * row gets two fresh FrameLayouts and is set up through MrecAdViewHolder with a shared ViewCache.
 * After the main looper idles, the test checks that the row is visible and shows an OpenWrap
 * banner wrapping an Ad Manager view. It also checks that a second row built on the same cache
 * takes that same banner view.
 */
package com.torneren.android.app.ads_analytics

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.ViewCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A feed's MREC row asks OpenWrap, Amazon and Ad Manager for its ad and shows the Ad Manager view; scrolling back reuses it. */
@RunWith(RobolectricTestRunner::class)
class MrecAdViewHolderTest {
    class AdHostActivity : HTVActivity() {
        /**
         * null gives the host screen no container for a mobile adhesion ad.
         */
        override val mobileAdhesionAdContainerId: Int? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }
    }

    private val activity = Robolectric.buildActivity(AdHostActivity::class.java).setup().get()

    @Test
    fun mrecRowShowsTheAdManagerViewAndReusesItFromTheCache() {
        val cache = ViewCache()
        // The shared cache is the only link between the rows this builds.
        fun row() = MrecAdListItemViews(FrameLayout(activity), FrameLayout(activity)).also {
            MrecAdViewHolder(it, false, activity, cache).setup(2, 42, null, "4", "article")
        }

        val first = row()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, first.root.visibility)
        val adView = first.adSlot.getChildAt(0) as POBBannerView
        assertTrue(adView.getChildAt(0) is AdManagerAdView)
        // A view has at most one parent, so the reused banner leaves the first row's slot, which
        // is why that slot is expected to have no children.
        assertSame(adView, row().adSlot.getChildAt(0))
        assertEquals(0, first.adSlot.childCount)
    }
}
