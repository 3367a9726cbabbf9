/*
 * A dialog that shows the location disclaimer and offers to quit the app or continue. onCreate
 * does all the setup: it configures the window, inflates the binding, and sizes the dialog from
 * the screen metrics. It then wires the two buttons and renders the disclaimer as HTML with
 * clickable links. The first URL found in the rendered text is also offered as an accessibility
 * action that opens it through the navigator. The disclaimer source and the navigator come from
 * Koin injection and are resolved lazily on first use.
 */
package com.torneren.android.app.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.DisplayMetrics
import android.view.Window
import androidx.core.view.ViewCompat
import com.torneren.android.app.databinding.ModalPermissionsChangedBinding
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.getUrls
import com.torneren.android.app.utils.kotlinextensions.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import com.torneren.android.feature_location_disclaimer.domain.GetLocationDisclaimerInfo
import torneren.android.feature_common.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PermissionRevokedDialog(context: Context) : Dialog(context), KoinComponent {
  private lateinit var binding: ModalPermissionsChangedBinding

  private val locationDisclaimerInfo by inject<GetLocationDisclaimerInfo>()
  private val navigator by inject<INavigator>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // requestWindowFeature must come before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window?.setBackgroundDrawableResource(android.R.color.transparent)

    binding = ModalPermissionsChangedBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Back presses and outside taps do not close it, so only the quit and OK buttons leave the
    // dialog.
    setCancelable(false)

    val displayMetrics = DisplayMetrics()
    val windowManager = window?.windowManager
    windowManager?.defaultDisplay?.getMetrics(displayMetrics)

    val height = displayMetrics.heightPixels
    val width = displayMetrics.widthPixels

    window?.attributes?.let {
      // For a 1080x2400 screen this gives 918 wide by 1800 tall.
      it.width = (width * .85).toInt()
      it.height = (height * .75).toInt()
      // The changed attributes are assigned back so the window applies the new size.
      window?.attributes = it
    }

    binding.modalQuit.setOnClickListener {
      navigator.exitApp()
    }

    binding.permissionsChangedModalOkBt.setOnClickListener {
      dismiss()
    }

    // A null disclaimer becomes an empty string, and newlines become br tags because HTML
    // rendering would otherwise collapse them.
    val disclaimerText = (locationDisclaimerInfo.execute().disclaimerText
      ?: "").replace("\n", "<br />")
    // The text is parsed in legacy mode, with a custom tag handler for list tags.
    val linkable = Html.fromHtml(
      disclaimerText.replaceBrokenHtmlListTags(),
      Html.FROM_HTML_MODE_LEGACY,
      null,
      HtmlListTagHandler()
    )
    binding.onboardingLocationDisclaimerTV.text = linkable
    binding.onboardingLocationDisclaimerTV.apply {
      Linkify.addLinks(this, Linkify.WEB_URLS)
      // LinkMovementMethod makes the link spans respond to taps.
      movementMethod = LinkMovementMethod.getInstance()
    }
    // Only the first URL in the HTML-rendered text is used, and the action is skipped when there
    // is none or it is blank.
    val privacyLink = linkable.getUrls().firstOrNull()
    if (!privacyLink.isNullOrBlank()) {
      val accessibilityActionName = context.getString(R.string.accessibility_open_privacy_notice)
      ViewCompat.addAccessibilityAction(
        binding.onboardingLocationDisclaimerTV,
        accessibilityActionName,
      ) { _, _ ->
        navigator.navigateToWebPage(privacyLink)
        // Returning true reports the accessibility action as handled.
        true
      }
    }
  }
}
