/*
 * Shows a sunset screen with a single button that closes it, and reserves no container for the
 * adhesion ad.
 */
package com.torneren.android.app.feature_sunset

import android.os.Bundle

import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.feature_sunset.databinding.ActivitySunsetBinding

class SunsetActivity: HTVActivity() {

    lateinit var binding: ActivitySunsetBinding

    // We don't need one for this, just return null here
    override val mobileAdhesionAdContainerId: Int?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySunsetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.okSunsetBtn.setOnClickListener { finish() }
    }

    override fun onStop() {
        super.onStop()
        // Finishing in onStop closes the screen whenever it leaves the foreground, so the user
        // never comes back to it from the back stack.
        finish()
    }
}
