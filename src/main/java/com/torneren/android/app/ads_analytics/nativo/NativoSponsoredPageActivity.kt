/*
 * Hosts a sponsored landing page inside the app's app-bar activity. onCreate reads a section URL,
 * campaign id and container hash from the intent extras named by the companion constants and
 * passes them to the Nativo SDK together with the NativeLandingPage class. onStart sets up the app
 * bar: share icon hidden, arrow without logo, and the sponsored disclaimer as title. Both the
 * app-bar back arrow and the toolbar home item close the activity.
 */
package com.torneren.android.app.ads_analytics.nativo

import android.os.Bundle
import android.view.MenuItem
import com.torneren.android.app.R
import com.torneren.android.app.activity.HTVContentAppbarActivity
import com.torneren.android.app.support.AppBarLogoType
import net.sydalor.sdk.NativoSDK

class NativoSponsoredPageActivity : HTVContentAppbarActivity() {

    // <editor-fold desc="Activity lifecycle">
    companion object {
        /**
         * Extra keys that a launching intent must use for onCreate to find its values.
         */
        const val SP_SECTION_URL = "SECTION_URL"
        const val SP_CAMPAIGN_ID = "CAMPAIGN_ID"
        const val SP_CONTAINER_HASH = "CONTAINER_HASH"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sectionUrl = intent.getStringExtra(SP_SECTION_URL)
        // A missing int extra reads as 0; a missing URL extra makes sectionUrl null.
        val campaignId = intent.getIntExtra(SP_CAMPAIGN_ID,0)
        val containerHash = intent.getIntExtra(SP_CONTAINER_HASH,0)
        // Container hash is passed before campaign id, the opposite of the order they are read in.
        NativoSDK.getInstance().initLandingPage(this, sectionUrl, containerHash, campaignId, NativeLandingPage::class.java)
    }

    /**
     * App-bar setup runs in onStart, so it is applied again each time the activity becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()
        setAppbarShareIconVisibility(false)
        setAppbarLogo(AppBarLogoType.blackArrowNoLogo)
        val title = this.getString(R.string.sponsored_content_disclaimer)
        setAppbarTitle(title)
        // back arrow click
        setAppbarBackArrowOnClickListener { finish() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Still delegates after handling home, so the return value comes from the superclass.
        return super.onOptionsItemSelected(item)
    }


    // </editor-fold>
}
