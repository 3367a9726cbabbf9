/*
 * Hosts the disclaimer fragment and turns view model events into either a system permission
 * request or closing the screen. The fragment reads the background flag from this activity's
 * intent. Callers should therefore build the intent with createIntent; otherwise the flag defaults
 * to false. Both paths finish with RESULT_OK.
 */
package com.torneren.android.feature_location_disclaimer.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.permissions.PermissionsActivity
import com.torneren.android.app.feature_location_disclaimer.R
import com.torneren.android.app.feature_location_disclaimer.databinding.ActivityDisclaimerBinding
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.feature_location_disclaimer.presentation.Event
import com.torneren.android.feature_location_disclaimer.presentation.LocationDisclaimerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Explains why the app wants the location before the system asks for it. The caller learns the
 * outcome from the permissions themselves once this screen closes.
 */
class LocationDisclaimerActivity : HTVActivity() {
    /**
     * This screen has no adhesion ad container and no CCPA button.
     */
    override val mobileAdhesionAdContainerId: Int? = null
    override val shouldHaveCCPAButton = false

    private lateinit var binding: ActivityDisclaimerBinding
    private val viewModel: LocationDisclaimerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisclaimerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.disclaimerQuit.setOnClickListener { viewModel.onCloseClicked() }
        // Back does not dismiss the disclaimer: the user accepts it or quits with the close button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = Unit
        })
        // After a recreation the fragment manager has already restored the fragment, so adding it
        // again would stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.disclaimerRoot) == null) {
            supportFragmentManager.beginTransaction().add(R.id.disclaimerRoot, LocationDisclaimerFragment()).commit()
        }
        doOnChange(this, viewModel.events, ::handleEvent)
    }

    private fun handleEvent(event: Event) {
        // The system prompt is shown without a rationale. The screen closes from the callback
        // passed to the request, not straight away.
        when (event) {
            is Event.RequestLocationPermission -> askForLocationPermissionsWithoutRationale(
                PermissionsActivity.PERMISSION_REQUEST_ACCESS_FINE_LOCATION, event.needBgPermissionToo
            ) { close() }
            Event.Close -> close()
        }
    }

    private fun close() {
        // RESULT_OK is set on both paths, including quitting, so the result code alone does not
        // tell acceptance from refusal.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_NEED_BG_PERMISSION = "need_bg_permission"

        /**
         * Puts the flag under EXTRA_NEED_BG_PERMISSION, the key the fragment reads back.
         */
        fun createIntent(context: Context, needBgPermissionToo: Boolean): Intent =
            Intent(context, LocationDisclaimerActivity::class.java)
                .putExtra(EXTRA_NEED_BG_PERMISSION, needBgPermissionToo)
    }
}
