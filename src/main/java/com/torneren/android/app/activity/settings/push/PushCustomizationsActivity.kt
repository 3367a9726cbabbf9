/*
 * Screen listing push alert subscriptions. onCreate builds ad metadata first, then uses it to
 * decide whether to show the ad container, send analytics and set up the adhesion ad. onStart
 * rebuilds the list from UserPushSubscriptions each time the screen becomes visible.
 */
package com.torneren.android.app.activity.settings.push

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.torneren.android.app.R
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.customview.ExpandableHeightListView
import com.torneren.android.app.push.UserPushSubscriptions
import com.torneren.android.app.utils.MenuItemFinder
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityInfo
import com.elnefen.magnumapi.network.model.data.Meta
import kotlinx.android.synthetic.main.activity_push_customize.*

class PushCustomizationsActivity : HTVMainAppbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_customize)
        setupAppbar(
            isAnimated = false,
            isPromotedContent = false,
            ""
        )
        setupMeta()
        // After setupMeta, ad_cat is blank only when the "adTag" extra is whitespace-only, such as
        // "  ", because isEmpty does not catch that case and no fallback runs.
        if (meta?.ad_cat.isNullOrBlank()) {
            ad_frag_container.visibility = View.GONE
        } else {
            ad_frag_container.visibility = View.VISIBLE
            sendScreenViewAnalytics()
            AnalyticsService.getInstance().sendFacebookLogEvent("channel", "push_customization")
            setupMobileAdhesionAd()
        }
        (alertsListview as ExpandableHeightListView).setExpanded(true)
        setAccessibilityInfo(
            pushCustomizeAlertsHeaderTV,
            true
        )
    }

    override fun onStart() {
        super.onStart()
        // The list is rebuilt here rather than in onCreate, so returning to this screen shows the
        // current subscription state.
        drawList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun setupMeta() {
        // Resolution order: the "adTag" extra, then the non-blank ad_tag of the menu item with
        // endpoint "alerts-custom", then "utility/alerts".
        var sectionId = intent.getStringExtra("adTag") ?: ""
        if (sectionId.isEmpty()) {
            val menuItem =
                MenuItemFinder.getMenuItemWithMatchingEndpoint(app.appConfig?.menu, "alerts-custom")
            sectionId = menuItem?.ad_tag.takeIf { it?.isNotBlank() == true } ?: "utility/alerts"
        }

        meta = Meta(
            ad_cat = sectionId,
            rslsection = sectionId,
            adcatcode = sectionId
        )

        dataType = "channel"
    }

    private fun drawList() {
        val subscriptionsList = UserPushSubscriptions.getInstance().getSubscriptionsList()

        val list = subscriptionsList
            .filter { "standard" == it.alertsStandardItem.type }

        val weatherAlerts = subscriptionsList
            .filter { "weather" == it.alertsStandardItem.type }

        // Only the "standard" and "weather" types are kept. The weather items come first, so arrow
        // rows sit above the switch rows.
        alertsListview.adapter = PushAlertsListAdapter(weatherAlerts + list)
    }
}
