/*
 * Fills one home weather card in a RecyclerView feed from a WeatherHomeUnit: the background,
 * location, temperatures, conditions, rain chance, alert and closing counts, a sponsor ad slot and
 * an optional feature story with author and branding. The holder is inflated through create, then
 * setupView runs on every bind. It stores the unit and host activity, writes each view, and wires
 * clicks that open WeatherActivity, or go through the injected navigator, or call back into the
 * FeedListAdapter. Accessibility gets one combined description on the top container plus custom
 * actions, and their ids are kept so the next bind of a recycled holder removes them first.
 */
package com.torneren.android.app.feed.views

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.unit.WeatherHomeUnit
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.databinding.UnitWeatherHomeBinding
import com.torneren.android.app.feed.FeedListAdapter
import com.torneren.android.app.feed.weather.WeatherActivity
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.ImageUtils.setImage
import com.torneren.android.app.utils.WeatherDrawableResolver
import com.torneren.android.app.utils.displayBranding
import com.torneren.android.app.utils.kotlinextensions.getFormattedChancePrecip
import com.torneren.android.utils.support.setOnFeedClickListener

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

/**
 * The suppression covers text built by concatenation, such as the location line joined from city,
 * state and zip.
 */
@SuppressLint("SetTextI18n")
class WeatherHomeViewHolder(
    val binding: UnitWeatherHomeBinding,
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    /**
     * The three Koin delegates resolve lazily, on first use inside setupView, not when the holder
     * is built.
     */
    private val appConfigManager: AppConfigManager by inject()
    private val weatherDrawableResolver: WeatherDrawableResolver by inject()
    private val navigator: INavigator by inject()

    /**
     * Set at the start of every setupView; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentItem: WeatherHomeUnit
    lateinit var activity: HTVActivity
    /**
     * A getter, so it always reads the context of the current itemView.
     */
    private val itemContext get() = itemView.context

    /**
     * The same event instance is passed to every feed click listener in this card: cell, alerts,
     * closings, radar and feature title.
     */
    private val weatherCellClickEvent = FirebaseEvent.UserClickedHomeWeatherCell()

    /** Ids of the custom accessibility actions added to the top container by the last bind. */
    private val accessibilityActionIds = mutableListOf<Int>()

    /**
     * Every view that depends on the unit is rewritten on each call, and hidden views also lose
     * their listeners. This lets a recycled holder show a new unit without leftovers.
     */
    fun setupView(
        whUnit: WeatherHomeUnit,
        activity: HTVActivity,
        feedDistance: Int,
        adapter: FeedListAdapter,
        position: Int
    ) {
        currentItem = whUnit
        this.activity = activity

        // Inside WeatherActivity the background is a rounded black shape at 30% opacity instead of
        // weather art.
        if (activity is WeatherActivity) {
            binding.backgroundImg.setActualImageResource(R.drawable.shape_rounded_rec_black)
            binding.backgroundImg.alpha = 0.3f
        } else {
            weatherDrawableResolver.findWeatherIconInWeatherIconGroup(currentItem.icon).let {
                // The resolver returns 0 when the icon has no group image, and in that case the
                // background is not set.
                if (it != 0) ImageUtils.setImage(binding.backgroundImg, it, true)
            }
        }

        // City and state are joined with ", " and the zip follows a space. For example
        // "Austin","TX","78701" gives "Austin, TX 78701", and a blank state gives "Austin 78701".
        binding.topContainer.locationTv.text =
            listOf(currentItem.city, currentItem.state)
                .filter { it.isNotBlank() }
                .joinToString(", ") + " " + currentItem.zip
        binding.topContainer.whCurrentTempValueTv.text = currentItem.temp?.toString() ?: "?"
        weatherDrawableResolver.getWeatherIconDrawableResId(currentItem.icon).let { iconResId ->
            Timber.tag(LOG_TAG)
                .d("WeatherIcon: Getting resource ID $iconResId for icon type ${currentItem.icon}")
            binding.topContainer.currentWeatherConditionsIconImg.setImageResource(iconResId)
        }
        // A null feels-like value is shown as "?" inside the weather_temp_f format string.
        binding.topContainer.whFeelsLikeValueTv.text =
            String.format(
                itemContext.getString(torneren.android.feature_common.R.string.weather_temp_f),
                currentItem.feelsLike?.toString() ?: "?"
            )
        binding.topContainer.weatherConditionTv.text = currentItem.conditions
        // A null chance leaves strPrecip null, so the text shows "?" and the spoken description
        // says "unknown".
        val strPrecip = currentItem.chancePrecip?.let {
            it.getFormattedChancePrecip(itemContext)
        }
        binding.topContainer.chancePrecipTv.text = strPrecip ?: "?"
        binding.topContainer.chancePrecipTv.setContentDescription(
            itemContext.getString(
                torneren.android.feature_common.R.string.weather_precip_chance_desc,
                strPrecip ?: "unknown"
            )
        )

        val hasAlerts = currentItem.alerts > 0
        // Closings count only when the app config enables them; a null config counts as disabled.
        val hasClosings = appConfigManager.appConfig?.closingsEnabled == true && currentItem.closings > 0

        // weather content description
        val contentDesc =
            buildString {
                if (hasAlerts) {
                    val strAlertsLabel = itemContext.getString(
                        torneren.android.feature_common.R.string.weather_lead_alerts_bt_txt
                    )
                    append("${currentItem.alerts} $strAlertsLabel")
                    append('\n')
                }
                if (hasClosings) {
                    val strClosingsLabel = itemContext.getString(
                        torneren.android.feature_common.R.string.weather_lead_closings_bt_txt
                    )
                    append("${currentItem.closings} $strClosingsLabel")
                    append('\n')
                }
                append(
                    listOf(currentItem.city, currentItem.state, currentItem.zip)
                        .filter { it.isNotBlank() }.joinToString(", ")
                )
                append('\n')
                currentItem.temp?.toString()?.let { temp ->
                    if (temp.isNotBlank()) {
                        itemContext.getString(
                            torneren.android.feature_common.R.string.weather_degrees_fahrenheit_desc,
                            temp
                        ).let { append(it) }
                        append('\n')
                    }
                }
                currentItem.feelsLike?.toString()?.let { feelsLike ->
                    if (feelsLike.isNotBlank()) {
                        val strFeelsLikeLabel = itemContext.getString(
                            torneren.android.feature_common.R.string.weather_lead_feels_like_txt,
                        )
                        val strFeelsLikeTemp = itemContext.getString(
                            torneren.android.feature_common.R.string.weather_degrees_fahrenheit_desc,
                            feelsLike
                        )
                        append("$strFeelsLikeLabel $strFeelsLikeTemp")
                        append('\n')
                    }
                }
                if (currentItem.conditions.isNotBlank()) {
                    append(currentItem.conditions)
                    append('\n')
                }
                // This recomputes the same formatted chance as strPrecip above; a null or blank
                // result adds no line.
                val strPrecip = currentItem.chancePrecip?.let { chancePrecip ->
                    chancePrecip.getFormattedChancePrecip(itemContext)
                }
                strPrecip?.let { precip ->
                    if (precip.isNotBlank()) {
                        val strPrecipDesc = itemContext.getString(
                            torneren.android.feature_common.R.string.weather_precip_chance_desc,
                            precip
                        )
                        append(strPrecipDesc)
                        append('\n')
                    }
                }
            }

        // The combined description is set on the top container root, which also receives the
        // custom actions below.
        binding.topContainer.root.setContentDescription(contentDesc)

        // accessibility actions trigger the matching buttons
        accessibilityActionIds.forEach { ViewCompat.removeAccessibilityAction(binding.topContainer.root, it) }
        // Old actions were just removed, so clearing the list leaves it holding only the ids added
        // by this bind. Without the removal, actions would build up across binds.
        accessibilityActionIds.clear()
        // Each action calls performClick on the matching button, so it runs that button's own
        // listener. The alerts and closings actions exist only under the same conditions that
        // later make those buttons visible.
        if (hasAlerts) {
            accessibilityActionIds += ViewCompat.addAccessibilityAction(
                binding.topContainer.root,
                itemContext.getString(torneren.android.feature_common.R.string.weather_lead_alerts_bt_txt)
            ) { _, _ -> binding.topContainer.alertsCountTv.performClick() }
        }
        if (hasClosings) {
            accessibilityActionIds += ViewCompat.addAccessibilityAction(
                binding.topContainer.root,
                itemContext.getString(torneren.android.feature_common.R.string.weather_lead_closings_bt_txt)
            ) { _, _ -> binding.topContainer.closingsCountTv.performClick() }
        }
        // Change-zip and locate-me actions are always added, because those buttons are never
        // hidden here.
        accessibilityActionIds += ViewCompat.addAccessibilityAction(
            binding.topContainer.root,
            itemContext.getString(torneren.android.feature_common.R.string.weather_change_zip_btn_desc)
        ) { _, _ -> binding.topContainer.changeLocationBt.performClick() }
        accessibilityActionIds += ViewCompat.addAccessibilityAction(
            binding.topContainer.root,
            itemContext.getString(torneren.android.feature_common.R.string.weather_current_loc_btn_desc)
        ) { _, _ -> binding.topContainer.locateMeBt.performClick() }


        // weather cell click
        itemView.setOnFeedClickListener(weatherCellClickEvent, feedDistance, activity.meta) {
            // Tapping anywhere on the cell starts a new WeatherActivity from the host activity.
            activity.startActivity(Intent(activity, WeatherActivity::class.java))
        }
        val meta = activity.meta
        // alerts button
        binding.topContainer.alertsCountTv.let { alertsCountButton ->
            if (currentItem.alerts > 0) {
                alertsCountButton.visibility = View.VISIBLE
                alertsCountButton.text = String.format(
                    alertsCountButton.context.getString(
                        torneren.android.feature_common.R.string.weather_alerts_count
                    ),
                    currentItem.alerts
                )
                // Opening weather from the alerts button uses the button's own context rather than
                // the stored activity.
                alertsCountButton.setOnFeedClickListener(weatherCellClickEvent, feedDistance, meta) {
                    alertsCountButton.context.startActivity(
                        Intent(alertsCountButton.context, WeatherActivity::class.java)
                    )
                }
            } else {
                // Hiding the button and clearing its listener stops a recycled holder from keeping
                // the previous unit's click.
                alertsCountButton.visibility = View.GONE
                alertsCountButton.setOnClickListener(null)
            }
        }

        // closings button, shown only when closings are enabled in the app config
        binding.topContainer.closingsCountTv.let { closingsCountButton ->
            if (activity.app.appConfig?.closingsEnabled != true) {
                // This check reads the config from activity.app, while hasClosings above reads it
                // from appConfigManager.
                closingsCountButton.visibility = View.GONE
                closingsCountButton.setOnClickListener(null)
            } else {
                if (currentItem.closings > 0) {
                    // The button shows only when closings are enabled and the count is above zero;
                    // the count is formatted into weather_closings_count.
                    closingsCountButton.visibility = View.VISIBLE
                    closingsCountButton.text = String.format(
                        closingsCountButton.context.getString(
                            torneren.android.feature_common.R.string.weather_closings_count
                        ),
                        currentItem.closings
                    )
                    closingsCountButton.setOnFeedClickListener(weatherCellClickEvent, feedDistance, activity.meta) {
                        closingsCountButton.context.startActivity(
                            Intent(closingsCountButton.context, WeatherActivity::class.java)
                        )
                    }
                } else {
                    closingsCountButton.visibility = View.GONE
                    closingsCountButton.setOnClickListener(null)
                }
            }
        }
        // On click listeners for the locate me and change location buttons
        binding.topContainer.locateMeBt.setOnClickListener {
            // Location changes are handed to the adapter, which owns what happens next.
            adapter.onGetCurrentLocationButtonClicked()
        }
        binding.topContainer.changeLocationBt.setOnClickListener {
            adapter.onChangeLocationButtonClicked()
        }
        // On click listener for the interactive radar button
        binding.viewInteractiveRadarTxt.setOnFeedClickListener(weatherCellClickEvent, feedDistance, meta) {
            // The radar label opens the interactive radar through the navigator and logs the
            // shared click event.
            navigator.openWeatherRadar(activity)
        }

        binding.topContainer.sponsorAdContainer.apply {
            // The adapter fills the sponsor container for this position; the callback it passes
            // back is ignored.
            adapter.setupSponsorAd(position, this) { _ -> }
        }


        val feature: MediaStub? = currentItem.feature
        // The feature block shows only for a non-null feature whose title is not blank, so a
        // feature with a blank title stays hidden.
        val featureBindingVisibility = if (feature == null || feature.title.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.featureStory.root.visibility = featureBindingVisibility
        // This repeats the visibility test, so the title, share and author setup run only when the
        // block is visible.
        if (feature != null && feature.title?.isNotBlank() == true) {
            binding.featureStory.featureTitle.text = feature.title
            binding.featureStory.featureTitle.setOnFeedClickListener(weatherCellClickEvent, feedDistance, activity.meta) {
                navigator.openStory(activity, feature)
            }
            // The share container takes the feature, its title and type, with null as the last
            // argument.
            binding.featureStory.shareButtonContainer.setup(feature, feature.title, feature.type, null)

            // With an author, the name, overlay and image share one listener that opens the author
            // page. Without one, the whole author section is hidden.
            feature.author?.let { author ->
                val authorOnClick = View.OnClickListener { navigator.openAuthor(activity, author) }
                binding.featureStory.authorInfo.visibility = View.VISIBLE

                //Configure the Author name TextView.
                binding.featureStory.authorNameTv.text = String.format(itemContext.getString(torneren.android.feature_common.R.string.by_author), currentItem.feature?.author?.name ?: "")
                binding.featureStory.authorNameTv.setOnClickListener(authorOnClick)

                //Configure the Author view's content description. This content description is not used for visual display.
                binding.featureStory.authorOverlay.contentDescription = String.format(itemContext.getString(torneren.android.feature_common.R.string.content_by_author), currentItem.feature?.author?.name ?: "")
                // The overlay carries only a spoken "content by author" description and the same
                // author click.
                binding.featureStory.authorOverlay.setOnClickListener(authorOnClick)

                //Configure the Author image.
                binding.featureStory.authorImage.setImage(author.img)
                binding.featureStory.authorImage.setOnClickListener(authorOnClick)


            } ?: run { binding.featureStory.authorInfo.visibility = View.GONE }

        }

        val brandingStub = feature?.branding
        // displayBranding runs even when there is no feature, in which case it receives a null
        // branding stub.
        displayBranding(brandingStub, binding.featureStory.weatherBrandingText, binding.featureStory.weatherBrandingLogo, true)
        feature?.let { nnFeature ->
            binding.featureStory.weatherBrandingLogo.apply {
                // The logo description uses empty text when the feature has no branding, and
                // tapping the logo opens the feature's branding.
                contentDescription = itemContext.getString(torneren.android.feature_common.R.string.story_branding_desc, nnFeature.branding?.text ?: "")
                setOnClickListener { navigator.openBranding(activity, nnFeature) }
            }
        }

    }

    companion object {
        /**
         * The binding is inflated with attachToRoot false, because RecyclerView attaches the item
         * view itself.
         */
        fun create(parent: ViewGroup) =
            WeatherHomeViewHolder(
                UnitWeatherHomeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false)
            )
    }
}
