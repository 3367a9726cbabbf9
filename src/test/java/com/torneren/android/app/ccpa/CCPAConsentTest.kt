package com.torneren.android.app.ccpa

import com.torneren.android.useApiDomain
import com.ketch.android.Ketch
import com.ketch.android.data.Consent
import com.torneren.android.app.consent.ConsentUtils
import com.torneren.android.app.consent.KetchConstants
import com.torneren.android.app.feed.main.MainActivity
import com.torneren.android.click
import com.torneren.android.composeNodes
import com.torneren.android.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The main screen shows the app config's "do not sell" button; Ketch's opt-out of sale reaches the ads' privacy string. */
@RunWith(RobolectricTestRunner::class)
class CCPAConsentTest : KoinComponent {
    @After fun reset() {
        Ketch.consent = Consent(emptyMap())
        StandInServer.stop()
    }

    @Test
    fun doNotSellButtonOpensTheStationPageAndKetchOptOutIsKeptForTheAds() {
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        Ketch.consent = Consent(mapOf(KetchConstants.US_OPT_OUT_SALE to false))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        composeNodes(main.window).first { "Do Not Sell My Info" in it.texts }.click()
        val app = RuntimeEnvironment.getApplication()
        // nextStartedActivity takes the intent that the tap started, and its data string is the
        // page the button opens.
        assertEquals("https://www.example.com/ccpa", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(get<CCPARepository>().hasUserOptedOutOfSale())
        // The repository's answer feeds the JSON that ConsentUtils builds, and the aps_privacy key
        // holds the string the ads receive.
        assertEquals("1YYY", get<ConsentUtils>().createJsonObjectWithCCPAPrivacyString().getString("aps_privacy"))
    }
}
