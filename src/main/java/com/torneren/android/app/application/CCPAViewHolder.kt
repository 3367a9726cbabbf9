/*
 * Inflates the opt-out row and stores the holder in the view's tag. setup copies the link text
 * from app config and makes a tap open the browser at the configured URL with the device id added
 * as a query parameter.
 */
package com.torneren.android.app.application

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.appboy.Appboy
import com.torneren.android.app.R
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.kotlinextensions.inflate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ccpa_do_not_sell.view.*

class CCPAViewHolder(
    override val containerView: View
) : LayoutContainer {

    companion object {
        fun create(parentView: ViewGroup): CCPAViewHolder = parentView.inflate(R.layout.ccpa_do_not_sell).let {
            // The tag lets code that holds only the view get this holder back.
            CCPAViewHolder(it).apply { it.tag = this }
        }
    }

    val context: Context
        get() = containerView.context

    fun setup() {
        containerView.ccpaLinkTextTv.text = Application.INSTANCE.appConfig?.ccpa_linktext
        val baseUrl = Application.INSTANCE.appConfig?.ccpa_appurldroid
        val id = Appboy.getInstance(context).deviceId
        // The device id is appended so the opt-out page can identify this install
        val ccpaUrl = baseUrl + "?coreappand=" + id
        // The URL is built once when setup runs, so later config changes take effect only after
        // setup is called again.
        containerView.setOnClickListener { Navigator.launchBrowser(context, ccpaUrl) }
    }
}
