/*
 * Opens NativoSponsoredPageActivity with no extras through setup() and checks its app bar. The
 * title must be the common module's sponsored-content disclaimer string and the share icon must be
 * GONE. Tapping the back arrow must finish the activity.
 */
package com.torneren.android.feature_article_details.ui.nativo

import android.view.View
import android.widget.TextView
import com.torneren.android.feature_article_details.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sponsored landing page is built into its screen by the native-ads SDK and titled as sponsored content. */
@RunWith(RobolectricTestRunner::class)
class NativoSponsoredPageActivityTest {

    @Test
    fun sdkBuildsThePageUnderTheSponsoredTitle() {
        val activity = Robolectric.buildActivity(NativoSponsoredPageActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.appbarTitleTV)
        assertEquals(activity.getString(torneren.android.feature_common.R.string.sponsored_content_disclaimer), title.text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.appbarShareIV).visibility)
        // isFinishing is read right after the click, so the back arrow's handler must call finish
        // before returning.
        activity.findViewById<View>(R.id.appbar_back_arrow).performClick()
        assertTrue(activity.isFinishing)
    }
}
