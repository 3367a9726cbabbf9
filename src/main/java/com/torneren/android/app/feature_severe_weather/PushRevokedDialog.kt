/*
 * Shows a modal that cannot be cancelled, sizes itself to a share of the screen, and displays a
 * message naming the app with some words in bold. The app name comes from a
 * StationResourceResolver injected through Koin. Both controls dismiss the dialog, but only the OK
 * button first runs the supplied callback.
 */
package com.torneren.android.app.feature_severe_weather

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager
import com.torneren.android.app.feature_severe_weather.databinding.ModalPushRevokedBinding
import com.torneren.android.app.utils.StationResourceResolver
import com.torneren.android.app.utils.kotlinextensions.makeWordsBold
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PushRevokedDialog(
    context: Context, private val onOkButtonClicked: () -> Unit
) : Dialog(context), KoinComponent {

    private lateinit var binding: ModalPushRevokedBinding
    /**
     * Resolved lazily from Koin on first access, which happens in onCreate.
     */
    private val stationResolver: StationResourceResolver by inject()

    override fun
            onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background means only the inflated layout's own background is
        // visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding = ModalPushRevokedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back presses and taps outside cannot close it, so only the two buttons do.
        setCancelable(false)

        val displayMetrics = DisplayMetrics()
        window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val height: Int =
            displayMetrics.heightPixels
        val width: Int = displayMetrics.widthPixels

        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        // For example, a 1080x2400 screen gives a window of 918x1800 pixels.
        layoutParams?.width = (width * 0.85).toInt()
        layoutParams?.height = (height * 0.75).toInt()
        window?.attributes = layoutParams
        val appName = context.getString(stationResolver.getAppNameResId())
        val format =
            context.getString(torneren.android.feature_common.R.string.push_revoked_modal_content_1, appName)
        // The bold list uses the resolved app name, so it matches whatever name was inserted into
        // the text.
        val formattedContent = makeWordsBold(format, listOf("Notifications", appName, "\"ON\""))
        binding.pushRevokedModalContent1.text = formattedContent

        binding.modalQuit.setOnClickListener {
            dismiss()
        }

        binding.pushRevokedModalOkBt.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            onOkButtonClicked()
            dismiss()
        }
    }
}
