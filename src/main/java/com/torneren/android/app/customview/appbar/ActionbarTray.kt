/*
 * Hosts an app bar tray that combines a swipeable carousel of news alerts with a slot for a
 * nowcast view. onViewCreated builds the pager adapter and a carousel adapter, then creates a
 * CarouselRotatorImpl that uses both. It also wires AppbarViewModel so that its
 * alertCarouselRotating and alertCarouselSlideEvent values drive the rotator. Manual swipes,
 * lifecycle pauses, hiding the dropdown and touch-exploration changes each either pause the
 * rotator or ask the view model to recompute rotation. The binding, pager adapter and rotator are
 * lateinit and are set in onCreateView and onViewCreated, so the public methods need the view to
 * exist first.
 */
package com.torneren.android.app.customview.appbar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.elnefen.magnumapi.network.model.content.NewsAlert
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.torneren.android.app.customview.appbar.carousel.AlertsPagerAdapter
import com.torneren.android.app.customview.appbar.carousel.CarouselAdapterImpl
import com.torneren.android.app.customview.appbar.carousel.CarouselRotatorImpl
import com.torneren.android.app.customview.appbar.nowcast.INowcastViewsManager
import com.torneren.android.app.utils.doOnChange
import torneren.android.feature_common.databinding.AppbarTrayBinding
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class ActionbarTray : Fragment() {

    /**
     * Set in onViewCreated; isFocusInTheAlertBar reads its lastAccessibilityFocusedView, so
     * calling that method before the view is created throws.
     */
    private lateinit var pagerAdapter: AlertsPagerAdapter
    private lateinit var carouselRotator: CarouselRotatorImpl
    private lateinit var nowcastViewsManager: INowcastViewsManager
    private val appbarViewModel: AppbarViewModel by activityViewModel()
    /**
     * Added at the end of onViewCreated and removed in onDestroyView; whenever touch exploration
     * is switched on or off, the view model re-evaluates carousel rotation.
     */
    private val touchExplorationListener =
        AccessibilityManager.TouchExplorationStateChangeListener {
            appbarViewModel.updateRotationBasedOnAccessibilitySettings()
        }

    /**
     * Tracks the nowcast child currently added to nowcastContainer so updateNowcast can remove or
     * replace it; null means no nowcast view is shown.
     */
    private var nowcastView: View? = null

    private lateinit var binding: AppbarTrayBinding

    /**
     * Installed on the pager; returning false stops the scroll event from travelling further up
     * the view tree, so page turns are not reported while accessibility focus is elsewhere.
     */
    private val accessibilityDelegate: AccessibilityDelegateCompat = object : AccessibilityDelegateCompat() {
            override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
                // Drop scroll events unless accessibility focus is inside the alert bar
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_SCROLLED && !isFocusInTheAlertBar()) {
                    return false
                }
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        }

    private fun checkIfPageStoppedMoving(state: Int) = state == ViewPager2.SCROLL_STATE_IDLE

    // A drag followed by settling means the user swiped to another page
    private fun checkIfUserManuallyChangedThePage(state: Int, previousState: Int) =
        previousState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_SETTLING

    /**
     * Hides the pager and pauses the rotator together so a hidden carousel does not keep turning;
     * showDropdown reverses both steps, and both need onViewCreated to have run.
     */
    fun hideDropdown() {
        binding.alertsCarouselPager.visibility = View.GONE
        carouselRotator.pause()
    }

    fun isFocusInTheAlertBar() = pagerAdapter.lastAccessibilityFocusedView != null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AppbarTrayBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Unregisters the listener added in onViewCreated while the context is still reachable through
     * requireContext.
     */
    override fun onDestroyView() {
        (requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.removeTouchExplorationStateChangeListener(touchExplorationListener)
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops rotation before the fragment pauses; onResume reverses this after re-evaluating
        // rotation from the accessibility settings.
        carouselRotator.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        appbarViewModel.updateRotationBasedOnAccessibilitySettings()
        carouselRotator.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set up View Pager and all its dependent classes and objects
        pagerAdapter = AlertsPagerAdapter(
            binding.alertsCarouselPager,
            this
        )
        val adapter = CarouselAdapterImpl(
            binding.alertsCarouselPager
        )
        carouselRotator = CarouselRotatorImpl(adapter, pagerAdapter)

        ViewCompat.setAccessibilityDelegate(binding.alertsCarouselPager, accessibilityDelegate)
        binding.alertsCarouselPager.adapter = pagerAdapter
        // Keeps one page on each side of the current page laid out.
        binding.alertsCarouselPager.offscreenPageLimit = 1
        // The callback keeps previousState across calls. A DRAGGING then SETTLING pair, as in a
        // user swipe, pauses rotation, and any return to IDLE asks the view model to recompute it.
        binding.alertsCarouselPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                private var previousState = ViewPager2.SCROLL_STATE_IDLE

                override fun onPageScrollStateChanged(state: Int) {
                    if (checkIfUserManuallyChangedThePage(state, previousState)) {
                        carouselRotator.pause()
                    } else if (checkIfPageStoppedMoving(state)) {
                        appbarViewModel.updateRotationBasedOnAccessibilitySettings()
                    }
                    // Updated after the checks so that the next state change is compared against
                    // this one.
                    previousState = state
                }
            }
        )

        // The nowcast manager is fetched from Koin, with the nowcast container passed as its
        // parameter.
        nowcastViewsManager = getKoin().get<INowcastViewsManager> { parametersOf(binding.nowcastContainer) }

        // Observers for data
        if (activity != null) {
            // The observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed; a null rotating value counts as not rotating and pauses the rotator.
            doOnChange(viewLifecycleOwner, appbarViewModel.alertCarouselRotating) { isRotating ->
                if (isRotating == true) carouselRotator.resume() else carouselRotator.pause()
            }
            doOnChange(viewLifecycleOwner, appbarViewModel.alertCarouselSlideEvent, carouselRotator::slide)
        }

        (requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.addTouchExplorationStateChangeListener(touchExplorationListener)
    }

    /*
     * Dropdown
     */
    fun showDropdown() {
        binding.alertsCarouselPager.visibility = View.VISIBLE
        carouselRotator.resume()
    }

    /**
     * Hands the alerts to the pager adapter; this needs onViewCreated to have run first.
     */
    fun updateAlertsData(alerts: Array<NewsAlert>) {
        pagerAdapter.updateAlerts(alerts)
    }

    /**
     * Updates the Nowcast portion of the view. If the nowcast parameter is null, the nowcast
     * view will be removed.
     *
     * @param nowcast the current nowcast data to be used to build and populate the nowcast view.
     */
    fun updateNowcast(nowcast: NowcastData?) {
        // A null nowcast removes the tracked view, if there is one.
        if (nowcast == null) {
            if (nowcastView != null) {
                binding.nowcastContainer.removeView(nowcastView)
                nowcastView = null
            }
        } else {
            // Without an attached activity, no view is built and the container is left unchanged.
            val activity = this.activity
            if (activity != null) {
                val view = nowcastViewsManager.getView(nowcast, activity)
                val existingView = nowcastView
                // Example: with view A tracked, a null result from the manager removes A, getting
                // A back leaves it in place without re-adding it, and getting B removes A and adds
                // B.
                if (view == null) {
                    if (existingView != null) {
                        binding.nowcastContainer.removeView(nowcastView)
                        nowcastView = null
                    }
                } else if (view != existingView) {
                    binding.nowcastContainer.removeView(nowcastView)
                    binding.nowcastContainer.addView(view)
                    nowcastView = view
                }
            }
        }
    }
}
