/*
 * Treats the push SDK's PNPermissionActivity as a queue of permission requests.
 * NotificationPermissionManager starts it for the notification permission, and a CAMERA request
 * arrives through onNewIntent while that first dialog is open. answer plays the system's reply by
 * feeding a permission result back through the activity shadow. Both permissions are denied up
 * front so the screen has to ask. After the first answer the callback has received true, the
 * screen stays open and asks for CAMERA; after the second answer it finishes.
 */
package com.torneren.android.app.push

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import com.velsarix.android.NotificationPermissionManager
import com.velsarix.android.activities.PNPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push SDK's permission screen asks the permissions it is handed one after another and gives each answer to its asker. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionPromptTest {
    @Test
    fun aRequestThatArrivesDuringTheDialogIsAskedNext() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(NotificationPermissionManager.PERMISSION, Manifest.permission.CAMERA)
        val answers = mutableListOf<Boolean?>()
        // The callback appends every answer it gets, so the list also shows whether an answer
        // arrived twice or not at all.
        NotificationPermissionManager { answers += it }.request(app)
        val first = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(PNPermissionActivity::class.java, first).setup()
        // Intent(first) copies the first request's component and extras, so only PERMISSION_TYPE
        // differs.
        screen.newIntent(Intent(first).putExtra("PERMISSION_TYPE", Manifest.permission.CAMERA))

        answer(screen.get(), PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf<Boolean?>(true), answers)
        assertFalse(screen.get().isFinishing)
        // lastRequestedPermission now reflects the second dialog, which names CAMERA alone.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(screen.get()).lastRequestedPermission.requestedPermissions.toList())

        answer(screen.get(), PackageManager.PERMISSION_DENIED)
        assertTrue(screen.get().isFinishing)
    }

    /** The user answers the permission dialog that shows: the system hands the answer back to the screen that asked. */
    private fun answer(activity: Activity, result: Int) {
        // nextStartedActivityForResult holds the dialog intent with its request code, which
        // receiveResult needs to send the answer to the activity that asked.
        val dialog = shadowOf(activity).nextStartedActivityForResult.intent
        // The extras carry the names the dialog asked for and one result for each; a single result
        // is enough because each dialog here asks for one permission.
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", shadowOf(activity).lastRequestedPermission.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result))
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, answer)
    }
}
