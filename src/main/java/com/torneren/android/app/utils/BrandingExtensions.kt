package com.torneren.android.app.utils

import android.widget.TextView
import com.elnefen.magnumapi.network.model.content.support.BrandingStub
import com.facebook.drawee.view.SimpleDraweeView
import com.torneren.android.app.utils.kotlinextensions.setVisible

/**
 * Shows the sponsor text and logo of [branding]; each view is hidden when its part is missing.
 * On dark backgrounds pass [useWhiteLogo] to prefer the white logo.
 */
fun displayBranding(
    branding: BrandingStub?,
    textView: TextView,
    logoView: SimpleDraweeView,
    useWhiteLogo: Boolean = false,
) {
    val text = branding?.text
    textView.setVisible(!text.isNullOrBlank())
    textView.text = text.orEmpty()

    val logo = (if (useWhiteLogo) branding?.logoWhite?.takeIf { it.isNotBlank() } else null) ?: branding?.logo
    logoView.setVisible(!logo.isNullOrBlank())
    logoView.setImageURI(logo.orEmpty())
}
