/*
 * Renders the disclaimer text as HTML with tappable links and connects the accept button to the
 * activity-scoped view model. Sharing that view model means the accept press and the activity's
 * event handling work on the same state. Each view state change redoes the text and the
 * accessibility action.
 */
package com.torneren.android.feature_location_disclaimer.ui

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.getUrls
import com.torneren.android.app.utils.kotlinextensions.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import com.torneren.android.feature_location_disclaimer.presentation.ViewState
import org.koin.android.ext.android.inject
import torneren.android.feature_common.R
import com.torneren.android.app.feature_location_disclaimer.databinding.FragmentLocationDisclaimerBinding
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.feature_location_disclaimer.presentation.LocationDisclaimerViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Shows the disclaimer text; its button accepts the disclaimer for the hosting activity. */
class LocationDisclaimerFragment : Fragment() {
    lateinit var binding: FragmentLocationDisclaimerBinding
    /**
     * activityViewModel returns the same instance the activity holds, so events emitted from here
     * reach the activity's observer.
     */
    private val viewModel: LocationDisclaimerViewModel by activityViewModel()
    private val navigator: INavigator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLocationDisclaimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read from the activity's intent each time the view is created. A missing extra means
        // only foreground permission is needed.
        val needBgPermissionToo = requireActivity().intent.getBooleanExtra(LocationDisclaimerActivity.EXTRA_NEED_BG_PERMISSION, false)
        binding.onboardingLocationEnableBt.setOnClickListener { viewModel.onEnableLocationClicked(needBgPermissionToo) }
        // Bound to the view lifecycle, so a destroyed view is not updated after onDestroyView.
        doOnChange(viewLifecycleOwner, viewModel.viewState, ::onViewStateChanged)
    }

    /**
     * A null disclaimer text renders as empty. Broken list tags are rewritten before parsing, and
     * HtmlListTagHandler receives the tags that the parser does not handle itself.
     */
    private fun onViewStateChanged(viewState: ViewState) {
        // Raw newlines would collapse in HTML, so they become <br /> before parsing.
        val disclaimer = Html.fromHtml(
            viewState.disclaimerData.disclaimerText.orEmpty().replace("\n", "<br />").replaceBrokenHtmlListTags(),
            Html.FROM_HTML_MODE_LEGACY,
            null,
            HtmlListTagHandler()
        )
        with(binding.onboardingLocationDisclaimerTV) {
            text = disclaimer
            // Linkify turns web addresses written out in the text into links, and
            // LinkMovementMethod makes link spans respond to taps.
            Linkify.addLinks(this, Linkify.WEB_URLS)
            movementMethod = LinkMovementMethod.getInstance()
        }
        // Screen readers get an action that opens the first link (the privacy notice).
        disclaimer.getUrls().firstOrNull()?.takeIf { it.isNotBlank() }?.let { url ->
            ViewCompat.addAccessibilityAction(
                binding.onboardingLocationDisclaimerTV,
                getString(R.string.accessibility_open_privacy_notice)
            ) { _, _ -> navigator.launchBrowser(requireContext(), url); true }
        }
    }
}
