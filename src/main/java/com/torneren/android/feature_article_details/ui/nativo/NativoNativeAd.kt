package com.torneren.android.feature_article_details.ui.nativo

import android.content.Context
import android.view.View
import com.torneren.android.app.R
import net.sydalor.sdk.injectable.NtvInjectable

/** Layout the native-ads SDK injects a sponsored article into. */
class NativoNativeAd : NtvInjectable {
    private var root: View? = null

    override fun getView(): View? = root

    override fun bindViews(view: View) {
        root = view
    }

    override fun getLayout(context: Context): Int = R.layout.article_detail_nativo_ad
}
