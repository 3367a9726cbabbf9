/*
 * Binds a ShareControl in a bare activity to a media stub and a title, clicks it, and unwraps the
 * chooser intent to check the link and subject that the share carries.
 */
package com.torneren.android.app.customview

import android.app.Activity
import android.content.Intent
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.ContentType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tap on a feed item's share control opens the share sheet with the item's link. */
@RunWith(RobolectricTestRunner::class)
class ShareControlTest {

    @Test
    fun tapOpensTheShareSheetWithTheLink() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val control = ShareControl(activity)
        // The link comes from the stub's shareUrl and the subject from the title argument.
        control.setup(MediaStub(coid = 7, shareUrl = "https://www.example.com/s/7"), "Storm", ContentType.article, null)
        control.performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT, and the !! fails the test if it
        // is missing.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.example.com/s/7", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Storm", send.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
