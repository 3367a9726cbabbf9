/*
 * Returns fixed resource ids from this app's R, so the values change only with the app's
 * resources. The website getter uses the desktop app-link URL string.
 */
package com.torneren.android.app.utils

import com.torneren.android.app.R

class StationResourceResolverImpl : StationResourceResolver {
    override fun getApiStationResId(): Int = R.string.api_station
    override fun getAppNameResId(): Int = R.string.app_name
    override fun getStationWebsiteUrlResId(): Int = R.string.applink_www_desktop_url
    override fun getTWCSiteCodeResId(): Int = R.string.twc_sitecode
    override fun getAppbarUpIndicatorDrawableResId(): Int = R.drawable.logo_up_indicator
    override fun getLauncherIconResId(): Int = R.drawable.logo_up_indicator
}
