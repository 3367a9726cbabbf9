package com.torneren.android.feature_article_details.ui.nativo

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import android.widget.ImageView
import android.widget.TextView
import com.torneren.android.app.R
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import net.sydalor.sdk.ntvadtype.nativead.NtvNativeAdInterface
import timber.log.Timber
import java.util.Date

/**
 * Supplies the views for the Nativo native ad layout. Every getter except getAuthorImageView reads
 * a lateinit field, so it throws until bindViews has run with a non-null view.
 */
class NativoNativeAd : NtvNativeAdInterface {

    // <editor-fold desc="Variables">
    private lateinit var nativoSponsoredTV: TextView
    private lateinit var nativoAdAuthorNameTv: TextView
    private lateinit var nativoAdTitleTv: TextView
    private lateinit var nativoAdImg: ImageView
    private lateinit var nativoAdPreviewTv: TextView
    private lateinit var nativoAdDateTv: TextView
    private lateinit var adChoicesIV: ImageView
    private lateinit var itemView: View
    // </editor-fold>

    // <editor-fold desc="NtvNativeAdInterface methods">

    override fun getLayout(ctx: Context) = R.layout.article_detail_nativo_ad

    /**
     * This layout has no author image, so null is returned.
     */
    override fun getAuthorImageView(): ImageView? = null
    override fun getAuthorLabel(): TextView = nativoAdAuthorNameTv

    override fun getDateLabel(): TextView = nativoAdDateTv

    override fun getTitleLabel(): TextView = nativoAdTitleTv

    override fun getPreviewTextLabel(): TextView = nativoAdPreviewTv

    override fun getPreviewImageView(): ImageView = nativoAdImg

    override fun getAdChoicesImageView(): ImageView = adChoicesIV

    override fun getAdContainerView(): View = itemView

    override fun bindViews(view: View?) {
        Timber.tag(LOG_TAG).d("bindViews")

        // A null view leaves every field unset, and the later getters then throw.
        if (view != null) {
            itemView = view

            nativoSponsoredTV = ViewCompat.requireViewById(itemView, R.id.nativoSponsoredTV)
            nativoAdAuthorNameTv = ViewCompat.requireViewById(itemView, R.id.nativoAdAuthorNameTv)
            nativoAdTitleTv = ViewCompat.requireViewById(itemView, R.id.nativoAdTitleTv)
            nativoAdImg = ViewCompat.requireViewById(itemView, R.id.nativoAdImg)
            nativoAdPreviewTv = ViewCompat.requireViewById(itemView, R.id.nativoAdPreviewTv)
            nativoAdDateTv = ViewCompat.requireViewById(itemView, R.id.nativoAdDateTv)
            adChoicesIV = ViewCompat.requireViewById(itemView, R.id.nativoAdChoicesIV)
        }
    }

    /**
     * Shows the sponsored label whatever the flag is.
     */
    override fun displaySponsoredIndicators(shouldDisplaySponsor: Boolean) {
        nativoSponsoredTV.visibility = View.VISIBLE
    }

    override fun formatDate(date: Date): String {
        return HtvDateUtils.getMonthDayYearDate(date,null)
    }
    // </editor-fold>
}
