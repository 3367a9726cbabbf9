/*
 * Shows an onboarding page with a thanks text, which a flag shows or hides, and an OK button that
 * posts a command to move to the next onboarding page. create sets the flag before the fragment is
 * attached. onViewCreated reads it once the layout inflated in onCreateView exists.
 */
package com.torneren.android.app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torneren.android.app.R
import com.torneren.android.app.support.events.Onboarding
import com.torneren.android.app.support.events.postEvent
import com.torneren.android.app.utils.kotlinextensions.setVisible

class OnboardingHamburgerFragment : Fragment() {
    /**
     * This is a plain field, not a fragment argument, so it relies on the retained instance set in
     * onCreate to keep its value across configuration changes.
     */
    var showThanksMessage: Boolean = false

    companion object {
        /**
         * ScreenSlidePagerAdapter passes true only for the page at position 0.
         */
        fun create(showThanksMessage: Boolean): OnboardingHamburgerFragment {
            return OnboardingHamburgerFragment().apply {
                this.showThanksMessage = showThanksMessage
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and so showThanksMessage, when the host is recreated on a
        // configuration change.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_walkthrough_hamburger, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.thanksForDownloadingText)!!.setVisible(showThanksMessage)
        requireView().findViewById<Button>(R.id.okButton)!!.setOnClickListener {
            callNextScreen()
        }
    }

    private fun callNextScreen() {
        postEvent(this, Onboarding.GoToNextPageCommand())
    }
}
