/*
 * Runs queued runtime-permission requests one at a time. Each launching intent carries a
 * PERMISSION_TYPE extra and is queued in pendingIntents. requestNextPermission launches the head
 * of the queue only while the activity is resumed and no request is in flight. onPermissionResult
 * logs the outcome, notifies the handler stored in permissionResultHolders for that permission,
 * and then moves on to the next request. When the queue is empty and nothing is in flight, the
 * activity finishes without a transition animation, and the companion tracks the hash codes of
 * live instances in activeActivityIds.
 */
package com.velsarix.android.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.velsarix.android.ActivityEventDelegate
import com.velsarix.android.SdkLogHolder

class PNPermissionActivity : ComponentActivity() {
    /**
     * Registered while the activity is being constructed, before it starts, as the Activity Result
     * API requires; it is unregistered in onDestroy.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))
    private var currentRequest: Request? = null
    private var resumed = false
    private val pendingIntents: MutableList<Intent> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activeActivityIds.add(this.hashCode())

        // Only the first creation queues the launching intent; after a recreation it is not queued
        // again.
        if (savedInstanceState == null && intent != null) {
            pendingIntents.add(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (currentRequest != null) {
            currentRequest = null
        }
        // Only requests still waiting in the queue are logged as cancelled; the in-flight request
        // was already removed from the queue.
        pendingIntents.forEach {
            it.getStringExtra("PERMISSION_TYPE")?.let { permission ->
                SdkLogHolder.logger.verbose("[PNPermissionActivity] Permission request cancelled: $permission")
            }
        }

        activeActivityIds.remove(this.hashCode())
        pendingIntents.clear()
        permissionLauncher.unregister()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A new intent only joins the queue; requestNextPermission picks it up on the next
        // onResume or after the current result.
        pendingIntents.add(intent)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true

        requestNextPermission()
    }

    private fun requestNextPermission() {
        if (pendingIntents.isEmpty() && currentRequest == null) {
            finish()
            overridePendingTransition(0, 0)
            return
        }

        // With a request in flight or the activity paused, nothing is launched now; onResume or
        // onPermissionResult calls this method again.
        if (currentRequest != null || !resumed) return

        val intent = pendingIntents.removeAt(0)
        // Intents without the extra are dropped, and the next queued intent is tried.
        val permission = intent.getStringExtra("PERMISSION_TYPE") ?: run {
            requestNextPermission()
            return
        }

        // The rationale flag is sampled before launch and kept in Request, so it can be compared
        // with the value read after the result arrives.
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
        currentRequest = Request(permission, showRationale)

        SdkLogHolder.logger.verbose("[PNPermissionActivity] Requesting permission: $permission")
        permissionLauncher.launch(permission)
    }

    companion object {
        @JvmField
        val activeActivityIds = ArrayList<Int>()

        @JvmField
        val permissionResultHolders = LinkedHashMap<String, ActivityEventHandler?>()

        internal fun onPermissionResult(pnPermissionActivity: PNPermissionActivity, granted: Boolean?) {
            val request = pnPermissionActivity.currentRequest
            if (request == null) {
                SdkLogHolder.logger.verbose("[PNPermissionActivity] Received permission response without request")
                return
            }

            val endRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(pnPermissionActivity, request.permission)
            val executionTime = System.currentTimeMillis() - request.startTimeMillis
            // Example: a result after 300 ms with the rationale false both before and after gives
            // silent true. A result after 2500 ms, or one with either rationale true, gives false.
            val isSilent =
                executionTime <= 2000 && !endRationale && !request.shouldShowRational

            SdkLogHolder.logger.verbose(
                "[PNPermissionActivity] Received permission response: " +
                        "{ \"permission\": \"${request.permission}\", " +
                        "\"startRationale\": ${request.shouldShowRational}, " +
                        "\"endRationale\": $endRationale, " +
                        "\"granted\": $granted, " +
                        "\"silent\": $isSilent, " +
                        "\"executionTime\": $executionTime }"
            )

            // Handlers are keyed by the permission string and cast to ActivityEventDelegate; a
            // missing entry just skips the notification.
            val handler = permissionResultHolders[request.permission]
            if (handler != null) {
                (handler as ActivityEventDelegate).delegate.onPermissionResult(granted)
            }

            // The next queued request is asked; with none left the activity finishes.
            pnPermissionActivity.currentRequest = null
            pnPermissionActivity.requestNextPermission()
        }
    }
}
