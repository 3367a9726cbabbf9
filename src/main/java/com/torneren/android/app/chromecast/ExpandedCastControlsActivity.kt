/*
 * Shows full-screen cast controls: it inflates a layout with a toolbar as the action bar and adds
 * the controls fragment into the window's content container.
 */
package com.torneren.android.app.chromecast

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import torneren.android.feature_common.databinding.ActivityCastExpandedControlsBinding

/** Full-screen controls of what plays on the cast device ([ExpandedCastControlsFragment]) under the cast toolbar. */
class ExpandedCastControlsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCastExpandedControlsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would show two copies.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment before onCreate returns. It goes into
            // android.R.id.content, the container that also holds the inflated layout.
            supportFragmentManager.beginTransaction().add(android.R.id.content, ExpandedCastControlsFragment()).commitNow()
        }
        // The layout and the fragment share one container, so the layout with its toolbar is
        // raised to draw above the fragment.
        binding.root.bringToFront()
    }
}
