/*
 * Gives the ad SDK's landing-page interface its views from R.layout.nativo_sponsored_page.
 * getLayout names the layout, bindViews looks up five views in the inflated view and stores them,
 * and the getters return them. The preview text, date and ad container getters return null,
 * formatDate returns null, web view scrolling is turned off and the web view callbacks do nothing.
 * bindViews must run before any getter that returns one of the lateinit fields, because reading
 * one before it is set throws UninitializedPropertyAccessException.
 */
package com.torneren.android.app.ads_analytics.nativo

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.torneren.android.app.R
import net.sydalor.sdk.ntvadtype.landing.NtvLandingPageInterface
import java.util.Date

/**
 * Nativo requires landing pages to be set up. For now this supports basic/bare minimum implementation.
 */
class NativeLandingPage: NtvLandingPageInterface {
    private lateinit var nativoAuthorNameTv: TextView
    private lateinit var nativoPreviewIV: ImageView
    private lateinit var nativoTitleTv: TextView
    private lateinit var nativoWebview: WebView
    private lateinit var sp_author_image: ImageView

    override fun getLayout(ctx: Context?) = R.layout.nativo_sponsored_page

    override fun getAdContainerView(): View? {
        return null
    }

    override fun getPreviewImageView(): ImageView {
        return nativoPreviewIV
    }

    override fun getContentWebView(): WebView {
        return nativoWebview
    }

    override fun getAuthorImageView(): ImageView {
        return sp_author_image
    }

    override fun getTitleLabel(): TextView {
        return nativoTitleTv
    }

    override fun getAuthorNameLabel(): TextView {
        return nativoAuthorNameTv
    }

    override fun getPreviewTextLabel(): TextView? {
        return null
    }

    override fun getDateLabel(): TextView? {
        return null
    }

    override fun formatDate(date: Date?): String? {
        return null
    }

    /**
     * Returning false asks the SDK not to let the content web view scroll.
     */
    override fun contentWebViewShouldScroll(): Boolean {
        return false
    }

    override fun contentWebViewOnPageFinished() {
    }

    override fun contentWebViewOnReceivedError(e: String?) {
    }

    override fun bindViews(view: View?) {
        // A null view leaves every field unset, so later getter calls for those views throw.
        if (view != null) {
            sp_author_image = view.findViewById(R.id.sp_author_image)
            nativoTitleTv = view.findViewById(R.id.nativoTitleTv)
            nativoWebview = view.findViewById(R.id.nativoWebview);
            nativoAuthorNameTv = view.findViewById(R.id.nativoAuthorNameTv)
            nativoPreviewIV = view.findViewById(R.id.nativoPreviewIV)
        }
    }
}
