/*
 * Checks that the push SDK, coming to the foreground 60 seconds after it was last backgrounded,
 * drops the old timed session data and starts a session whose runtime counter follows the main
 * looper's clock. The SDK is rebuilt, a key is planted in the timed store and the backgrounded
 * time is written to the immediate store before handleApplicationDidBecomeActive runs. Advancing
 * the looper three seconds then leaves runtime at 3.
 */
package com.torneren.android.app.push

import android.os.Looper
import com.velsarix.android.PushSDK
import com.velsarix.android.session.SessionKeys
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushSdkSessionTest {
    @Test
    fun returnAfterIdleStartsANewSessionWhoseTimerRecordsItsRuntime() {
        val app = RuntimeEnvironment.getApplication()
        PushSDK.instance = null
        PushSDK.setConfiguration(app.packageName, app)
        val sdk = PushSDK.instanceOrNull!!
        val session = sdk.sessionManager.timedStore
        session.config.putValue("old_session_key", 1)
        sdk.sessionManager.immediateStore.config.putValue(SessionKeys.LAST_BACKGROUNDED_AT, System.currentTimeMillis() - 60_000L)

        sdk.handleApplicationDidBecomeActive()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertFalse(session.config.preferences.contains("old_session_key"))
        assertEquals(3L, session.config.getLong("runtime", null))
    }
}
