/*
 * Shows one alert as a page of the appbar alert carousel, with its title, an "n / total" counter,
 * a description and controls to step or pause the carousel. The page number, total and alert
 * arrive in the argument bundle built by create and are read back in onCreate, before any view
 * exists. The root view is tagged with the page number so AlertsPagerAdapter can find the page by
 * position. The caret and play/pause buttons never move pages themselves; they send slide events
 * and the rotation flag to the activity-scoped AppbarViewModel, and the page redraws its
 * play/pause icon whenever that flag changes.
 */
package com.torneren.android.app.customview.appbar.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources

import com.elnefen.magnumapi.network.model.content.NewsAlert
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.application.HTVFragment
import com.torneren.android.app.customview.appbar.AppbarViewModel
import com.torneren.android.app.utils.ContextAppUtil
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.kotlinextensions.setVisible

import torneren.android.feature_common.R
import torneren.android.feature_common.databinding.FragCarouselAlertBinding

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AlertCarouselFragment : HTVFragment() {
    /**
     * Zero-based position of this page in the carousel; users see it as page + 1.
     */
    private var page = 0
    private var alertsLength = 0

    private val appbarViewModel: AppbarViewModel by activityViewModel()

    /**
     * Filled in onCreate from the "alert" argument, so the fragment has to be built through
     * create.
     */
    private lateinit var alertData: NewsAlert
    private lateinit var binding: FragCarouselAlertBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = arguments?.getInt("page") ?: 0
        alertsLength = arguments?.getInt("alertsLength") ?: 0
        alertData = arguments?.getSerializable("alert") as NewsAlert
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragCarouselAlertBinding.inflate(inflater, container, false)
        val view = binding.root
        // Same prefix and number that AlertsPagerAdapter.findCarouselViewAt searches for; changing
        // one side alone breaks page lookup and accessibility focus restore.
        view.tag = "ALERT_CAROUSEL_FRAG_TAG$page"
        return view
    }

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Visibility of the left and right carets
        val pair = if (alertsLength == 1) {
            Pair(View.GONE, View.GONE)
        } else if ((page + 1).coerceAtLeast(1) == 1) {
            Pair(View.GONE, View.VISIBLE)
        } else if ((page + 1).coerceAtLeast(1) == alertsLength) {
            Pair(View.VISIBLE, View.GONE)
        } else {
            Pair(View.VISIBLE, View.VISIBLE)
        }
        binding.slideCaretLeftBt.visibility = pair.first
        binding.slideCaretRightBt.visibility = pair.second

        // Rotation control only matters when there is more than one alert to rotate between.
        binding.slidePlayPauseBt.setVisible(alertsLength > 1)

        val countStr = "${(page + 1).coerceAtLeast(1)} / $alertsLength"

        binding.slideTitleTV.text = alertData.title
        binding.slideCountTV.text = countStr
        binding.slideCountTV.contentDescription = "Alert ${(page + 1).coerceAtLeast(1)} of $alertsLength"

        // Link alerts show their text; other alerts choose by dest, where "closings" and "weather"
        // build a count sentence, e.g. count 3 gives "There are currently 3 active closings or
        // delays"; an unknown dest or a null text leaves the view empty.
        binding.slideDescriptionTV.text =
            (if (alertData.type == ContentType.link)
                alertData.text
            else {
                when (alertData.dest ?: "") {
                    "detail" ->
                        alertData.text
                    "closings" ->
                        if (alertData.count == 1)
                            "There is currently 1 active closing or delay"
                        else
                            "There are currently ${alertData.count} active closings or delays"
                    "weather" ->
                        if (alertData.count == 1)
                            "There is currently 1 active weather alert"
                        else
                            "There are currently ${alertData.count} active weather alerts"
                    else -> ""
                }
            }) ?: ""

        // Only link alerts (opening dest) and "detail" alerts (opening baseUrl) open a web view;
        // taps on closings and weather alerts do nothing here.
        binding.slideDescriptionTV.setOnClickListener {
            if(alertData.type == ContentType.link) {
                ContextAppUtil.openUrlThroughWebview(
                    requireContext(),
                    alertData.dest ?: ""
                )
            }
            else {
                when (alertData.dest ?: "") {
                    "detail" ->
                        ContextAppUtil.openUrlThroughWebview(
                            requireContext(),
                            alertData.baseUrl ?: ""
                        )
                    "closings",
                    "weather" -> {
                    }
                    else -> {}
                }
            }
        }

        binding.slidePlayPauseBt.setOnClickListener {
            // A null flag counts as stopped, so the first tap turns rotation on; the label and
            // spoken text below are read from the flag after this set call.
            appbarViewModel.setAlertsCarouselRotating(value = appbarViewModel.alertCarouselRotating.value?.not() ?: true)

            binding.slidePlayPauseBt.contentDescription =
                    if(appbarViewModel.alertCarouselRotating.value == true) "Pause"
                    else "Play"

            val accessText =
                if(appbarViewModel.alertCarouselRotating.value == true)
                    "Slide show play"
                else
                    "Slide show paused"

            binding.slidePlayPauseBt.announceForAccessibility(accessText)

        }

        binding.slideCaretRightBt.setOnClickListener {
            appbarViewModel.setAlertsCarouselSlideEvent(Carousel.Direction.Forward)
        }

        binding.slideCaretLeftBt.setOnClickListener {
            appbarViewModel.setAlertsCarouselSlideEvent(Carousel.Direction.Backward)
        }

        if(activity != null) {
            // Swaps the icon between the checked and unchecked selectors each time the shared
            // rotation flag changes.
            viewLifecycleOwner.doOnChange(appbarViewModel.alertCarouselRotating) {
                binding.slidePlayPauseBt.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        if(it) R.drawable.elnefen_checked_selector
                        else R.drawable.elnefen_unchecked_selector
                    )
                )

            }
        }
    }

    companion object {
        fun create(
            pageNumber: Int,
            alert: NewsAlert,
            alertsLength: Int
        ): AlertCarouselFragment {
            val args = Bundle()
            // Keys must match those read in onCreate; the alert is stored as a Serializable.
            args.putInt("page", pageNumber)
            args.putInt("alertsLength", alertsLength)
            args.putSerializable("alert", alert)

            val fragment = AlertCarouselFragment().apply {
                arguments = args
            }
            return fragment
        }
    }
}
