/*
 * An abstract activity base that runs location-permission requests and routes their outcomes into
 * one finish step. Callers either go straight to the system dialog or, with the rationale variant,
 * first open a disclaimer activity through the navigator; both return early when the needed
 * permissions are already held. System results arrive in onRequestPermissionsResult and disclaimer
 * results in onActivityResult, and both end in finishedLocationPermissionRequest. That step posts
 * an event, then runs either the stored callback or the overridable hook. The foreground tracker
 * and the interceptor are told when a system request starts and returns.
 */
package com.torneren.android.app.application.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.elnefen.android.hub.androidutils.permissions.hasLocationAndBackgroundLocationPermissions
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.support.events.LocationPermissionRequestFinishedEvent
import com.torneren.android.app.support.events.UserGrantedLocationPermissionEvent
import com.torneren.android.app.support.events.postEvent
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG

import torneren.android.feature_common.R

import org.koin.android.ext.android.inject

import timber.log.Timber

/**
 * Base activity that requests location permissions and reports the outcome.
 */

@Suppress("LeakingThis")
abstract class PermissionsActivity : AppCompatActivity() {
    /**
     * Subclass hook, run only when no callback has been stored; the default does nothing.
     */
    open fun onLocationPermissionRequestFinished(requestCode: Int) {}

    val navigator: INavigator by inject()
    private val permissionRequestInterceptor: PermissionRequestInterceptor by inject()

    private val foreground: IForeground by inject()

    /**
     * Built on first use, so constructing the activity does not construct the mapper.
     */
    val permissionResultMapper: PermissionResultMapper by lazy { PermissionResultMapperImpl(this) }

    /**
     * Set by either ask method when given a callback and never cleared here, so a later request
     * made without a callback still runs the earlier callback instead of the hook.
     */
    private var finishedCallback: (() -> Unit)? = null

    /**
     * Only fine location is requested here; background location is not in this array.
     */
    fun requestLocationPermission(requestCode: Int) {
        askForPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), requestCode)
    }

    /**
     * The event is posted before the callback or hook runs; the local copy lets the nullable
     * property be smart-cast and invoked.
     */
    fun finishedLocationPermissionRequest(requestCode: Int) {
        postEvent(LocationPermissionRequestFinishedEvent())
        val finishedCallback = finishedCallback

        if (finishedCallback == null) {
            onLocationPermissionRequestFinished(requestCode)
        } else {
            finishedCallback()
        }
    }

    fun askForLocationPermissionsWithoutRationale(
        requestCode: Int,
        needBgPermissionToo: Boolean,
        callback: (() -> Unit)? = null
    ) {
        // A null callback leaves any earlier callback in place.
        if (callback != null) {
            this.finishedCallback = callback
        }

        // Holding both foreground and background location satisfies the request whatever
        // needBgPermissionToo is.
        if (hasLocationAndBackgroundLocationPermissions(this)) {
            finishedLocationPermissionRequest(requestCode)
            return
        }

        // With needBgPermissionToo true and only fine location held, this falls through to a
        // request that still asks only for fine location.
        if (hasLocationPermissions(this) && !needBgPermissionToo) {
            finishedLocationPermissionRequest(requestCode)
            return
        }

        requestLocationPermission(requestCode)
    }

    fun askForLocationPermissionsWithRationaleIfNeeded(
        requestCode: Int,
        needBgPermissionToo: Boolean,
        callback: (() -> Unit)? = null
    ) {
        if (callback != null) {
            this.finishedCallback = callback
        }

        if (hasLocationAndBackgroundLocationPermissions(this)) {
            finishedLocationPermissionRequest(requestCode)
            return
        }

        if (hasLocationPermissions(this) && !needBgPermissionToo) {
            finishedLocationPermissionRequest(requestCode)
            return
        }

        // A finishing activity returns without reporting a finish, so no event is posted and the
        // callback stays pending.
        if (isFinishing) {
            return
        }

        // The disclaimer's result comes back to onActivityResult with this requestCode; only the
        // four disclaimer codes are acted on there.
        navigator.startLocationDisclaimerActivityForResult(
            this,
            requestCode,
            needBgPermissionToo
        )
    }

    /**
     * The foreground tracker is told before the dialog appears, pairing with
     * onReturnedFromPermissions in the result handler.
     */
    fun askForPermissions(permissions: Array<String>, requestCode: Int) {
        foreground.onLeftForPermissions()
        permissionRequestInterceptor.onPermissionRequestStarted(*permissions)
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    /**
     * Shows a dialog naming the system's label for the background option. OK requests background
     * location on the given activity under PERMISSION_REQUEST_ACCESS_FINE_LOCATION, so its result
     * goes through the fine-location branch of onRequestPermissionsResult. This path skips
     * askForPermissions, and cancelling reports no finish.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun askPermissionForBackgroundUsage(activity: Activity) {

        val backgroundLabel = activity.packageManager.backgroundPermissionOptionLabel
        val msgRes: Int = R.string.permissions_dialog_msg
        val msg: String = getString(msgRes, backgroundLabel)
        val dialog: AlertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.permissions_dialog_title)
            .setMessage(msg)
            .setPositiveButton(R.string.permissions_dialog_ok) { _, _ ->
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                    PERMISSION_REQUEST_ACCESS_FINE_LOCATION
                )
            }
            .setNegativeButton(R.string.permissions_dialog_cancel) { _, _ -> }
            .create()
        dialog.show()
    }

    /**
     * Only top and bottom padding are replaced with the system-bar insets; the insets are returned
     * as received.
     */
    fun handleTopAndBottomInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, insets.top, v.paddingRight, insets.bottom)
            windowInsets
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.tag(LOG_TAG).d("inAppMessage onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked, so the finish step runs whether the disclaimer was accepted
        // or dismissed.
        when (requestCode) {
            REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_LIGHTNING_NEARBY,
            REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_STORM_APPROACHING,
            REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_FOLLOW_ME,
            REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_GENERIC -> {
                this.finishedLocationPermissionRequest(requestCode)
            }
            else -> Unit
        }
    }

    @SuppressLint("MissingSuperCall")
    @Suppress("CyclomaticComplexMethod")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Don't call super at any time
        Timber.tag(LOG_TAG).d("onRequestPermissionsResult")
        this.foreground.onReturnedFromPermissions()

        val permsResult =
            permissionResultMapper.map(permissions.asList(), grantResults)

        permissionRequestInterceptor.onPermissionRequestFinished(permsResult)

        // Other codes, such as PERMISSION_REQUEST_EXTERNAL_FILE, are still mapped and passed to
        // the interceptor, but get no finish step.
        when (requestCode) {
            PERMISSION_REQUEST_ACCESS_FINE_LOCATION,
            REQUEST_LOCATION_FOR_LIGHTNING_NEARBY,
            REQUEST_LOCATION_FOR_STORM_APPROACHING,
            REQUEST_LOCATION_FOR_FOLLOW_ME,
            REQUEST_LOCATION_FOR_ONBOARDING -> {
                val fineLocationGranted =
                    permsResult.granted.contains(Manifest.permission.ACCESS_FINE_LOCATION)

                val backgroundLocationGranted =
                    permsResult.granted.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

                // The grant event needs at least one granted permission, while the finish step
                // below runs even on denial, so a callback completes either way.
                if (fineLocationGranted || backgroundLocationGranted) {
                    postEvent(
                        UserGrantedLocationPermissionEvent(
                            fineLocationGranted,
                            backgroundLocationGranted
                        )
                    )
                }
                finishedLocationPermissionRequest(requestCode)
            }
        }
    }

    /**
     * Permission request codes and disclaimer result codes all differ, so each of the two
     * dispatchers matches only its own codes.
     */
    companion object {
        const val PERMISSION_REQUEST_EXTERNAL_FILE = 10
        const val PERMISSION_REQUEST_ACCESS_FINE_LOCATION = 47
        const val REQUEST_LOCATION_FOR_LIGHTNING_NEARBY = 92

        const val REQUEST_LOCATION_FOR_STORM_APPROACHING = 93
        const val REQUEST_LOCATION_FOR_FOLLOW_ME = 94
        const val REQUEST_LOCATION_FOR_ONBOARDING = 95

        const val REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_LIGHTNING_NEARBY = 55

        const val REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_STORM_APPROACHING = 65

        const val REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_FOLLOW_ME = 75

        const val REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_GENERIC = 85
    }
}
