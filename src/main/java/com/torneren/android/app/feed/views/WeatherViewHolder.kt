/*
 * Binds a weather feed unit to one of two inflated layouts and wires its controls to navigation.
 * create picks the layout from a style flag, and setupView then fills the temperature, conditions,
 * icon, optional feature story, alerts and closings buttons and the radar tap, finding each view
 * inside containerView. For the weather style, binding stops after the radar tap. Otherwise it
 * also sets the city, the background image, the summary tap and the sponsor ad through the
 * adapter. Because holders are reused, each conditional section sets both its shown and hidden
 * state, and the alerts and closings buttons drop their listener when hidden.
 */
package com.torneren.android.app.feed.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.elnefen.magnumapi.network.model.content.support.AuthorStub
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.SectionStyle
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.elnefen.magnumapi.network.model.unit.WeatherUnit
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.customview.ShareControl
import com.torneren.android.app.feed.FeedListAdapter
import com.torneren.android.app.support.setOnFeedClickListener
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.ViewUtils
import com.torneren.android.app.utils.displayBranding
import com.torneren.android.app.utils.getWeatherIconDrawableResId
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityInfo
import com.torneren.android.app.utils.kotlinextensions.setVisible

import kotlinx.android.extensions.LayoutContainer

/**
 * Holds no state of its own between binds; every value shown comes from the WeatherUnit passed to
 * setupView.
 */
class WeatherViewHolder private constructor(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    companion object {
        fun create(parent: ViewGroup, isWeatherStyle: Boolean): WeatherViewHolder {
            // setupView decides from weatherUnit.style which views it touches, so the flag given
            // here should agree with that unit's style.
            val view = parent.inflate(if (isWeatherStyle) R.layout.unit_weather_weather else R.layout.unit_weather)
            return WeatherViewHolder(view)
        }
    }

    init {
        // Runs once per holder, not on each bind, so the accessibility setting persists across
        // reuse.
        containerView.findViewById<TextView>(R.id.weatherLocation).setAccessibilityInfo(true)
    }

    fun setupView(weatherUnit: WeatherUnit, activity: HTVActivity, feedDistance: Int, adapter: FeedListAdapter, position: Int) {
        // Only SectionStyle.weather counts as weather style; every other style takes the full path
        // below, including the sponsor ad.
        val isWeatherStyle = weatherUnit.style == SectionStyle.weather
        setForecastTemperature(activity, weatherUnit)
        // A null conditions value becomes empty text, so a reused holder does not keep the
        // previous unit's conditions.
        containerView.findViewById<TextView>(R.id.forecastConditions).text = weatherUnit.conditions ?: ""
        containerView.findViewById<ImageView>(R.id.weatherConditionsIcon)
            .setImageResource(getWeatherIconDrawableResId(weatherUnit.iconType))
        setFeatureSection(activity, weatherUnit.feature, isWeatherStyle, feedDistance)
        setupAlertsCount(activity, weatherUnit.alertCount, feedDistance)
        // A null closings count is treated as 0, which takes the hiding branch in setupClosings.
        setupClosings(activity, weatherUnit.closings ?: 0, feedDistance)

        // The radar URL and menu are read when the view is tapped, not when it is bound, so a
        // config loaded later is still picked up.
        containerView.findViewById<View>(R.id.viewInteractiveRadar).setOnFeedClickListener(feedDistance, activity.meta) {
            val radarUrl = weatherUnit.radarUrl
            val menu = activity.app.appConfig?.menu

            Navigator.startInteractiveRadar(activity, menu, radarUrl)
        }

        // In weather style, the city, background, summary tap and sponsor ad are not set.
        if (isWeatherStyle) return

        containerView.findViewById<TextView>(R.id.weatherLocation)?.text = weatherUnit.city
        setupWeatherBackground(weatherUnit.iconType)
        containerView.findViewById<ConstraintLayout>(R.id.weatherSummary).setOnFeedClickListener(feedDistance, activity.meta) {
            Navigator.startWeatherActivity(activity)
        }

        val sponsorAdContainer = containerView.findViewById<ViewGroup>(R.id.sponsorAdContainer)
        val sponsorAdLabel = containerView.findViewById<TextView>(R.id.sponsorText)
        setupSponsorAd(adapter, position, sponsorAdContainer, sponsorAdLabel)
    }

    private fun setupSponsorAd(
        adapter: FeedListAdapter,
        position: Int,
        sponsorAdContainer: ViewGroup,
        sponsorAdLabel: TextView
    ) {
        // The adapter calls back with whether an ad is shown, and the container and its label are
        // shown or hidden together.
        adapter.setupSponsorAd(position, sponsorAdContainer) {
            sponsorAdContainer.setVisible(it)
            sponsorAdLabel.setVisible(it)
        }
    }

    private fun setupWeatherBackground(iconType: WeatherIconType) {
        val resId = ViewUtils.findWeatherIconInWeatherIconGroup(iconType)

        // A result of 0 means no drawable matched, and the background image is left as it was.
        if (resId == 0) return

        ImageUtils.setImage(containerView.findViewById<SimpleDraweeView>(R.id.backgroundImage), resId, true)
    }

    private fun setupClosings(activity: HTVActivity, closingsCount: Int, feedDistance: Int) {
        val closingsHeader = containerView.findViewById<Button>(R.id.weatherClosingsCount)

        // Both conditions must hold. A missing appConfig or a null flag compares unequal to true,
        // so the button is hidden even when the count is positive.
        if (activity.app.appConfig?.closings_enabled == true && closingsCount > 0) {
            closingsHeader.visibility = View.VISIBLE
            val closingsCountString = activity.getString(R.string.weather_closings_count)
            // The count is substituted into the localized format string, so the text follows the
            // resource's wording.
            closingsHeader.text = String.format(closingsCountString, closingsCount)
            closingsHeader.setOnFeedClickListener(feedDistance, activity.meta) {
                Navigator.startClosingsActivity(activity)
            }
        } else {
            closingsHeader.visibility = View.GONE
            closingsHeader.setOnClickListener(null)
        }
    }

    private fun setupAlertsCount(activity: HTVActivity, alertsCount: Int, feedDistance: Int) {
        val alertsHeader = containerView.findViewById<Button>(R.id.weatherAlertsCount)

        // Unlike closings, alerts need no config flag; any positive count shows the button.
        if (alertsCount > 0) {
            alertsHeader.visibility = View.VISIBLE
            val alertsCountString = activity.getString(R.string.weather_alerts_count)
            alertsHeader.text = String.format(alertsCountString, alertsCount)
            alertsHeader.setOnFeedClickListener(feedDistance, activity.meta) {
                Navigator.startWeatherAlertsActivity(activity)
            }
        } else {
            alertsHeader.visibility = View.GONE
            alertsHeader.setOnClickListener(null)
        }
    }

    private fun setFeatureSection(activity: HTVActivity, feature: MediaStub?, includeByLine: Boolean, feedDistance: Int) {
        // A null feature or a blank title hides the whole feature block. Branding below still runs
        // and receives a null branding in that case.
        if (feature == null || feature.title.isNullOrBlank()) {
            containerView.findViewById<View>(R.id.weatherFeature).visibility = View.GONE
        } else {
            containerView.findViewById<View>(R.id.weatherFeature).visibility = View.VISIBLE
            containerView.findViewById<Button>(R.id.featureTitle).text = feature.title
            containerView.findViewById<Button>(R.id.featureTitle).setOnFeedClickListener(feedDistance, activity.meta) {
                Navigator.startBrowseDetailActivity(activity, feature)
            }
            containerView.findViewById<ShareControl>(R.id.shareButtonContainer).setup(feature, feature.share_count, feature.title, feature.type, null)
            // Without an author the author group is hidden; otherwise renderAuthorSection makes it
            // visible again, which matters when a holder is reused.
            if (feature.author == null) {
                containerView.findViewById<Group>(R.id.authorInfo).visibility = View.GONE
            } else {
                renderAuthorSection(feature, activity)
            }
        }
        displayBranding(feature?.branding, containerView.findViewById<TextView>(R.id.weatherBrandingText),
            containerView.findViewById<SimpleDraweeView>(R.id.weatherBrandingLogo))
        // Runs only for a non-null feature, so a tap on the branding logo opens the same detail
        // screen as the title.
        feature?.let { setupBrandingAccessibility(it, activity, containerView.findViewById(R.id.weatherBrandingLogo)) }
    }

    private fun setupBrandingAccessibility(feature: MediaStub, activity: HTVActivity, weatherBrandingLogo: SimpleDraweeView) {
        val resources = containerView.resources

        weatherBrandingLogo.apply {
            // Falls back to empty text when the branding has no text, so the description is still
            // built from the format string.
            contentDescription = resources.getString(R.string.story_branding_desc, feature.branding?.text ?: "")
            setOnClickListener {
                Navigator.startBrowseDetailActivity(activity, feature)
            }
        }
    }

    private fun setForecastTemperature(context: Context, weatherUnit: WeatherUnit) {
        val temperature = context.getString(R.string.weather_temp_fahrenheit)
        val formattedTemperature = String.format(temperature, weatherUnit.temp)
        val forecastTemperature = containerView.findViewById<TextView>(R.id.forecastTemperature)

        // shrink the last character
        val spannableString = SpannableString(formattedTemperature)
        // The span covers only the final character of the formatted text, drawn at 45% size. For a
        // three-character result it spans index 2 to 3.
        spannableString.setSpan(RelativeSizeSpan(.45f), spannableString.length - 1, spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        forecastTemperature.text = spannableString
    }

    private fun renderAuthorSection(feature: MediaStub, activity: HTVActivity) {
        val author: AuthorStub? = feature.author
        // The listener is null when the author is null. The caller only reaches here with an
        // author set, so both views normally get the listener.
        val onAuthorClick = author?.let { authorStub ->
            View.OnClickListener {
                Navigator.startAuthorDetailActivity(activity, authorStub.uuid, authorStub.coid)
            }
        }
        with(containerView.findViewById<Group>(R.id.authorInfo)) { visibility = View.VISIBLE }
        // The author name is inserted into the by-author format string, with empty text used in
        // place of a null name.
        containerView.findViewById<TextView>(R.id.authorNameTv).text = String.format(activity.getString(R.string.by_author), author?.name ?: "")
        containerView.findViewById<TextView>(R.id.authorNameTv).setOnClickListener(onAuthorClick)
        ImageUtils.setImage(containerView.findViewById<SimpleDraweeView>(R.id.authorImage), author?.img)
        containerView.findViewById<SimpleDraweeView>(R.id.authorImage).setOnClickListener(onAuthorClick)
    }
}
