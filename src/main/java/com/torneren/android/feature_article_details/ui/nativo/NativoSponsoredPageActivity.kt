/*
 * Hosts the Nativo sponsored landing page as an HTVActivity that also implements
 * NtvLandingPageInjectable. onCreate hands the activity to NativoSDK.initLandingPage. The
 * injectable overrides supply the layout id, keep the views found in bindViews and return them
 * through the getters, while the date label, preview text and date formatting return null. onStart
 * then sets up the toolbar, and both the home menu item and the toolbar back arrow close the page.
 */
package com.torneren.android.feature_article_details.ui.nativo

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.feature_article_details.R
import com.torneren.android.feature_article_details.ui.views.ArticleDetailToolbar
import net.sydalor.sdk.NativoSDK
import net.sydalor.sdk.injectable.NtvLandingPageInjectable
import timber.log.Timber
import java.util.Date

/**
 * Nativo Sponsored Page.
 */
class NativoSponsoredPageActivity : HTVActivity(), NtvLandingPageInjectable {

    /** Container view */
    private lateinit var containerView: View
    /** Article Author Image */
    private lateinit var authorImageIV: ImageView
    /** Article Content */
    private lateinit var nativoWebview: WebView
    /** Article Title */
    private lateinit var nativoTitleTv: TextView
    /** Article Author */
    private lateinit var nativoAuthorNameTv: TextView
    /** Article preview */
    private lateinit var nativoPreviewIV: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NativoSDK.initLandingPage(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Set click handling for Back button.
        if (item.itemId == android.R.id.home) {
            // After finishing, the call still falls through to the superclass handler, whose
            // result is returned.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Set Toolbar settings.
        val appbar = requireViewById<ArticleDetailToolbar>(R.id.appbar)
        appbar.toggleShareIconVisibility(false)
        // The disclaimer text comes from the shared feature_common resources, not from this
        // module's R.
        val toolbarTitle = getString(torneren.android.feature_common.R.string.sponsored_content_disclaimer)
        appbar.setAppbarTitle(toolbarTitle)
        appbar.setBackArrowClickListener { finish() }
    }

    override val mobileAdhesionAdContainerId: Int? = null

    override fun bindViews(view: View) {
        // Every getter below reads a lateinit field set here, so calling one before bindViews
        // throws UninitializedPropertyAccessException.
        this.containerView = view
        authorImageIV = view.findViewById(R.id.sp_author_image)
        nativoTitleTv = view.findViewById(R.id.nativoTitleTv)
        nativoWebview = view.findViewById(R.id.nativoWebview)
        nativoAuthorNameTv = view.findViewById(R.id.nativoAuthorNameTv)
        nativoPreviewIV = view.findViewById(R.id.nativoPreviewIV)
    }

    override fun getDateLabel(): TextView? {
        return null
    }

    override fun getPreviewTextLabel(): TextView? {
        return null
    }

    override fun getLayout(context: Context): Int {
        return R.layout.nativo_sponsored_page
    }

    override fun formatDate(date: Date?): String? {
        return null
    }

    /**
     * These web view and share callbacks only log and change no state.
     */
    override fun contentWebViewOnPageFinished() {
        Timber.tag(LOG_TAG).d("contentWebViewOnPageFinished")
    }

    override fun contentWebViewOnReceivedError(description: String?) {
        Timber.tag(LOG_TAG).d("contentWebViewOnReceivedError: $description")
    }

    override fun setShareUrl(shareUrl: String?) {
        Timber.tag(LOG_TAG).d("setShareUrl: $shareUrl")
    }

    override fun getView(): View {
        return containerView
    }

    override fun getAuthorImageView(): ImageView {
        return authorImageIV
    }

    override fun getTitleLabel(): TextView {
        return nativoTitleTv
    }

    override fun contentWebViewShouldScroll(): Boolean {
        return false
    }

    override fun getContentWebView(): WebView {
        return nativoWebview
    }

    override fun getAuthorNameLabel(): TextView {
        return nativoAuthorNameTv
    }

    override fun getPreviewImageView(): ImageView {
        return nativoPreviewIV
    }
}
