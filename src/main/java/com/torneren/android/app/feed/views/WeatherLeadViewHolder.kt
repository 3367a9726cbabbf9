/*
 * Binds a WeatherLeadUnit into a recycled weather card showing current conditions, a four-row
 * day-part outlook, detail values and navigation buttons. setupView is the per-bind entry point.
 * It stores the unit and fills the views, then rebuilds the card's accessibility actions. It calls
 * bindDayPart once per outlook row, and each call records its row's visibility in rowVisibility.
 * Last, it calls setGroupsVisibility, which reads rowVisibility to animate the rows in or out
 * through a ConstraintSet transition, while isAnimationHappening blocks a second toggle until the
 * transition ends.
 */
package com.torneren.android.app.feed.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import com.elnefen.android.hub.androidutils.miscellaneous.setVisible
import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.model.unit.WeatherDayPart
import com.elnefen.magnumapi.network.model.unit.WeatherLeadUnit
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.databinding.UnitWeatherLeadBinding
import com.torneren.android.app.feed.FeedListAdapter
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.WeatherDrawableResolver
import com.torneren.android.app.utils.kotlinextensions.getFormattedChancePrecip
import com.torneren.android.app.utils.kotlinextensions.getFormattedTempInF
import com.torneren.android.app.utils.preferences.WeatherPreferences
import com.torneren.android.utils.support.setOnFeedClickListener
import torneren.android.feature_common.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WeatherLeadViewHolder
	(private val binding: UnitWeatherLeadBinding) :
		RecyclerView.ViewHolder(binding.root),
		KoinComponent {

	companion object {
		/**
		 * Expanded gives the "less" label and description with an up arrow, and collapsed gives
		 * "more" with a down arrow. It sits in the companion so it can be called without a holder
		 * instance.
		 */
		fun setupShowMoreButton(showMoreBt: MaterialButton, isExpanded: Boolean) {
			val (titleRes, descRes) = if (isExpanded) {
				R.string.weather_lead_show_less_bt to R.string.weather_show_less_btn_desc
			} else {
				R.string.weather_lead_show_more_bt to R.string.weather_show_more_btn_desc
			}

			showMoreBt.text = showMoreBt.resources.getString(titleRes)
			showMoreBt.contentDescription = showMoreBt.resources.getString(descRes)
			showMoreBt.setIconResource(
				if (isExpanded) {
					com.torneren.android.app.R.drawable.vector_arrow_up
				} else {
					com.torneren.android.app.R.drawable.vector_arrow_down
				}
			)

		}

		/**
		 * Inflates with attachToRoot set to false, because RecyclerView attaches item views
		 * itself.
		 */
		fun create(parent: ViewGroup): WeatherLeadViewHolder {
			val binding =
				UnitWeatherLeadBinding.inflate(LayoutInflater.from(parent.context), parent, false)

			return WeatherLeadViewHolder(binding)
		}
	}

	// Assigned first thing in setupView. hasClosings and bindDayPart read it, so calling either
	// before the first bind throws UninitializedPropertyAccessException.
	private lateinit var wlUnit: WeatherLeadUnit

	// setupView never resets this, so a recycled holder keeps the expanded state of its last item.
	// setGroupsVisibility is the only method here that writes it.
	var expanded = false
	// True from transition start to transition end. The show-more click is ignored while it is
	// set.
	var isAnimationHappening = false
	private val navigator by inject<INavigator>()
	private val appConfigManager by inject<AppConfigManager>()
	private val weatherDrawableResolver by inject<WeatherDrawableResolver>()
	// Copied from the adapter on each bind, and only current.whenWillItRain is read from it.
	var weatherData: FullWeather.BodyResponse? = null
	// The ids here are the ones bindDayPart uses as keys, since each row's rootView id is taken as
	// the map key.
	private val groupViewIds = lazy {
		arrayOf(
			com.torneren.android.app.R.id.todayRow,
			com.torneren.android.app.R.id.tonightRow,
			com.torneren.android.app.R.id.tomorrowRow,
			com.torneren.android.app.R.id.tomorrowNightRow
		)
	}
	// Row visibility decided by bindDayPart, keyed by row view id.
	private val rowVisibility = mutableMapOf<Int, Boolean>()
	// Ids of the custom accessibility actions added to the top container on the last bind.
	private val a11yActionIds = mutableListOf<Int>()

	private val context: Context
		get() = itemView.context

	// A null app config counts as disabled, and a zero closings count also gives false.
	private fun hasClosings(): Boolean =
		appConfigManager.appConfig?.closingsEnabled == true && wlUnit.closings > 0

	init {
		// The action label is read from expanded every time node info is built, so screen readers
		// hear the label for the current state without the delegate being replaced.
		binding.showMoreLessBt.accessibilityDelegate = object : View.AccessibilityDelegate() {
			override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				info.addAction(
					AccessibilityNodeInfo.AccessibilityAction(
						AccessibilityNodeInfo.ACTION_CLICK,
						host.context.getString(
							if (expanded) {
								R.string.weather_show_less_btn_desc
							} else {
								R.string.weather_show_more_btn_desc
							}
						)
					)
				)
			}
		}

		// Set once here rather than in setupView, because the target does not depend on the bound
		// unit.
		binding.weatherLeadWillItRainRoot.setOnClickListener {
			navigator.openWeatherAlertsSettings(context)
		}
	}

	// Stores the new state, clones the layout's current constraints, sets each outlook row's
	// visibility and applies the set inside a delayed transition so the change animates. Expanding
	// shows only rows that bindDayPart marked visible, and a row missing from the map stays GONE.
	// Collapsing hides all four rows. Expanding runs for 425 ms and collapsing for 125 ms.
	private fun setGroupsVisibility(showViews: Boolean) {
		this.expanded = showViews
		val ids = groupViewIds.value

		if (showViews) {
			// Cloning captures the live constraints, so applying the set changes only the
			// visibilities set below.
			val constraintSet = ConstraintSet().apply { clone(binding.constraintLayout) }

			ids.forEach { viewId ->
				constraintSet.setVisibility(
					viewId,
					if (rowVisibility[viewId] == true) View.VISIBLE else View.GONE
				)
			}

			val autoTransition = AutoTransition().apply {
				setDuration(425L)
				addListener(object : TransitionListenerAdapter() {
					override fun onTransitionStart(transition: Transition) {
						isAnimationHappening = true
					}

					override fun onTransitionEnd(transition: Transition) {
						isAnimationHappening = false
					}
				})
			}

			// Must come before applyTo, so the transition records the layout before the change and
			// can animate toward the new one.
			TransitionManager.beginDelayedTransition(binding.constraintLayout, autoTransition)
			constraintSet.applyTo(binding.constraintLayout)
		} else {
			val constraintSet = ConstraintSet().apply { clone(binding.constraintLayout) }

			ids.forEach { viewId ->
				constraintSet.setVisibility(viewId, View.GONE)
			}

			val autoTransition = AutoTransition().apply {
				setDuration(125L)
				addListener(object : TransitionListenerAdapter() {
					override fun onTransitionStart(transition: Transition) {
						isAnimationHappening = true
					}

					override fun onTransitionEnd(transition: Transition) {
						isAnimationHappening = false
					}
				})
			}

			TransitionManager.beginDelayedTransition(binding.constraintLayout, autoTransition)
			constraintSet.applyTo(binding.constraintLayout)
		}

		// Runs after expanded is updated, so the label and icon match the new state.
		setupShowMoreButton(binding.showMoreLessBt, expanded)
	}

	// Takes the first miniOutlook entry for the day part, shows or hides the row and records that
	// choice for setGroupsVisibility. Icon, temperature and precipitation are filled only when an
	// entry exists. Otherwise the row is hidden and its views keep whatever an earlier bind left
	// there.
	private fun bindDayPart(
		dayPart: WeatherDayPart,
		afterHour: Boolean?,
		rootView: ViewGroup,
		labelTv: TextView,
		conditionsImg: ImageView,
		conditionTempTv: TextView,
		chancePrecipTv: TextView,
	) {

		val item = wlUnit.miniOutlook.find { it.dayPart == dayPart }

		// today is hidden once the cutoff hour has passed, tomorrow night is only shown after it
		fun isVisible(afterHour: Boolean?): Boolean {
			// With afterHour true, TODAY is hidden and TONIGHT, TOMORROW and TOMORROW_NIGHT are
			// shown. With false, TOMORROW_NIGHT is hidden and the other three are shown. A null
			// afterHour or a missing entry hides the row.
			return when (item) {
				null -> false
				else -> when (afterHour) {
					null -> false
					else -> {
						when (dayPart) {
							WeatherDayPart.TODAY -> {
								!afterHour
							}

							WeatherDayPart.TOMORROW_NIGHT -> {
								afterHour
							}

							else -> {
								true
							}
						}
					}
				}
			}
		}

		rootView.setVisible(isVisible(afterHour))
		// Recorded so that a later expand restores this row only if it was meant to be visible.
		rowVisibility[rootView.id] = isVisible(afterHour)

		if (item != null) {
			val appContext = labelTv.context

			conditionsImg.apply {
				setImageResource(weatherDrawableResolver.getWeatherIconDrawableResId(item.icon))
				contentDescription =
					appContext.getString(weatherDrawableResolver.getWeatherIconAccessibilityText(item.icon))
			}

			conditionTempTv.text = item.temp.getFormattedTempInF(appContext)

			chancePrecipTv.apply {
				item.chancePrecip.getFormattedChancePrecip(appContext).also { formattedPrecip ->
					text = formattedPrecip
					// A null formatted value is spoken as "unknown" instead of leaving a gap in
					// the description.
					contentDescription = this@WeatherLeadViewHolder.context.getString(
						R.string.weather_precip_chance_desc, formattedPrecip ?: "unknown"
					)
				}
			}
		}
	}

	// Everything set here has to overwrite state left by the holder's previous item, so each
	// branch that shows a view also has a path that hides it or clears its listener. The order
	// matters in one place: the bindDayPart calls must run before the final setGroupsVisibility.
	fun setupView(
		wlUnit: WeatherLeadUnit, activity: HTVActivity,
		shouldDisplayBlackBackground: Boolean,
		feedDistance: Int,
		adapter: FeedListAdapter,
	) {
		this.wlUnit = wlUnit
		this.weatherData = adapter.weatherData

		if (shouldDisplayBlackBackground) {
			binding.backgroundIv.setImageResource(
				com.torneren.android.app.R.drawable.shape_rounded_rec_black_transparent_10
			)

			binding.backgroundIv.alpha = 1f
		}

		// Blank parts are dropped before joining, so a blank state leaves only the city with no
		// dangling comma.
		binding.topContainer.locationTv.text = listOf(
			wlUnit.city,
			wlUnit.state
		)
			.filter { it.isNotBlank() }.joinToString(", ")

		binding.topContainer.currentZipTv.text = wlUnit.zip

		// A null temperature shows "?".
		binding.topContainer.wlCurrentTempValueTv.text = wlUnit.temp?.toString() ?: "?"

		binding.topContainer.currentWeatherConditionsIconImg.setImageResource(
			weatherDrawableResolver.getWeatherIconDrawableResId(wlUnit.icon)
		)

		// feels like
		binding.feelsLikeValueTv.text = context.resources.getString(
			R.string.weather_temp_f, wlUnit.feelsLike?.toString() ?: "?"
		)

		// conditions
		binding.weatherConditionTv.text = wlUnit.conditions

		// chance of rain
		binding.weatherLeadChancePrecipTv.apply {
			// A null chancePrecip short-circuits to null, which gives "?" as the text and
			// "unknown" in the description.
			wlUnit.chancePrecip?.getFormattedChancePrecip(binding.root.context)
				.also { formattedChancePrecip ->
					text = formattedChancePrecip ?: "?"
					contentDescription = this@WeatherLeadViewHolder.context.getString(
						R.string.weather_precip_chance_desc, formattedChancePrecip ?: "unknown"
					)
				}
		}

		val hasAlerts = wlUnit.alerts > 0
		val hasClosings = hasClosings()

		// accessibility
		binding.topContainer.root.contentDescription = buildString {

			append(binding.topContainer.locationTv.text.toString() + ", " + wlUnit.zip)
			append('\n')

			wlUnit.temp?.toString()?.takeIf { it.isNotBlank() }?.also { temp ->
				append(context.getString(R.string.weather_degrees_fahrenheit_desc, temp))
				append('\n')
			}

			if (hasAlerts) {
				append(
					wlUnit.alerts.toString() +
						" " +
						context.getString(R.string.weather_lead_alerts_bt_txt),
				)

				append('\n')
			}

			if (hasClosings) {
				append(
					wlUnit.closings.toString() +
						" " +
						context.getString(R.string.weather_lead_closings_bt_txt),
				)
			}
		}.replace("\n", ", ")

		// The holder is reused, so actions from the previous bind are removed by their stored ids
		// before new ones are added. Without this step, duplicates would build up.
		a11yActionIds.forEach { ViewCompat.removeAccessibilityAction(binding.topContainer.root, it) }
		a11yActionIds.clear()

		// Alert and closing actions are added only when those buttons have something to show. Each
		// action calls performClick on its matching view, so the same click listener runs.
		if (hasAlerts) {
			a11yActionIds += ViewCompat.addAccessibilityAction(
				binding.topContainer.root,
				context.getString(R.string.weather_lead_alerts_bt_txt)
			) { _, _ ->
				binding.topContainer.alertsCountTv.performClick()
			}
		}

		if (hasClosings) {
			a11yActionIds += ViewCompat.addAccessibilityAction(
				binding.topContainer.root,
				context.getString(R.string.weather_lead_closings_bt_txt)
			) { _, _ ->
				binding.topContainer.closingsCountTv.performClick()
			}
		}

		// The change-zip and locate-me actions are added on every bind.
		a11yActionIds += ViewCompat.addAccessibilityAction(
			binding.topContainer.root,
			context.getString(R.string.weather_change_zip_btn_desc)
		) { _, _ ->
			binding.topContainer.changeLocationBt.performClick()
		}

		a11yActionIds += ViewCompat.addAccessibilityAction(
			binding.topContainer.root,
			context.getString(R.string.weather_current_loc_btn_desc)
		) { _, _ ->
			binding.topContainer.locateMeBt.performClick()
		}

		// when will it rain
		val willItRainTxt = weatherData?.current?.whenWillItRain ?: ""
		// A missing or blank text hides the whole row.
		binding.weatherLeadWillItRainRoot.setVisible(!willItRainTxt.isBlank())
		binding.weatherLeadWillItRainTV.text = willItRainTxt

		// Resolved through Koin on every bind rather than held as a field.
		val weatherPreferences: WeatherPreferences by inject()

		val followMeAlertEnabled = weatherPreferences.isFollowMeEnabled
		val stormApproachingAlertEnabled = weatherPreferences.isStormApproachingEnabled
		val lightningNearbyAlertEnabled = weatherPreferences.isLightningNearbyEnabled

		// The bell shows as on if any one of the three alert types is enabled.
		val weatherAlertsEnabled =
			followMeAlertEnabled || stormApproachingAlertEnabled || lightningNearbyAlertEnabled

		binding.weatherLeadWillItRainIV.setImageResource(
			if (weatherAlertsEnabled) {
				com.torneren.android.app.R.drawable.vector_bell_on
			} else {
				com.torneren.android.app.R.drawable.vector_bell_off
			}
		)

		binding.weatherLeadWillItRainIV.contentDescription = context.getString(
			R.string.weather_lead_when_will_rain_icon_desc,
			if (weatherAlertsEnabled) {
				"enabled"
			} else {
				"not enabled"
			}
		)

		// Null when the unit has no tzLong, and bindDayPart then hides every outlook row.
		val afterHour =
			wlUnit.tzLong?.let { HtvDateUtils.checkIfIsAfterHour(17, it) }

		bindDayPart(
			WeatherDayPart.TODAY, afterHour, binding.todayRow,
			binding.todayLabelTv,
			binding.todayConditionsImg,
			binding.todayConditionTempTv,
			binding.todayChancePrecipTv
		)

		bindDayPart(
			WeatherDayPart.TONIGHT, afterHour, binding.tonightRow,
			binding.tonightLabelTv,
			binding.tonightConditionsImg,
			binding.tonightConditionTempTv,
			binding.tonightChancePrecipTv
		)

		bindDayPart(
			WeatherDayPart.TOMORROW, afterHour, binding.tomorrowRow,
			binding.tomorrowLabelTv,
			binding.tomorrowConditionsImg,
			binding.tomorrowConditionTempTv,
			binding.tomorrowChancePrecipTv
		)

		bindDayPart(
			WeatherDayPart.TOMORROW_NIGHT, afterHour, binding.tomorrowNightRow,
			binding.tomorrowNightLabelTv,
			binding.tomorrowNightConditionsImg,
			binding.tomorrowNightConditionTempTv,
			binding.tomorrowNightChancePrecipTv
		)

		// wind
		binding.windConditionTv.text = wlUnit.windDirection?.takeIf { it.isNotBlank() }?.let {
			// A null or blank direction gives "?". A direction with a null speed gives an empty
			// string instead.
			if (wlUnit.windSpeed != null) {
				String.format(
					itemView.resources.getString(R.string.weather_lead_wind_text),
					wlUnit.windDirection,
					wlUnit.windSpeed
				).trim()
			} else {
				""
			}
		}
			?: run {
				"?"
			}

		// humidity
		binding.humidityConditionTv.text = wlUnit.humidity?.toInt()?.let {
			// The value goes through toInt before formatting, and a null humidity gives "?".
			String.format(
				itemView.resources.getString(R.string.weather_lead_humidity_percent), it
			)
		}
			?: run {
				"?"
			}

		// sunrise
		binding.sunriseConditionTv.text = wlUnit.sunrise ?: "?"

		// sunset
		binding.sunsetConditionTv.text = wlUnit.sunset ?: "?"

		// record high
		binding.recordHighConditionTv.text = wlUnit.recordHigh?.getFormattedTempInF(
			context
		) ?: "?"

		// record low
		binding.recordLowConditionTv.text = wlUnit.recordLow?.getFormattedTempInF(
			context
		) ?: "?"

		val itemMetadata = activity.meta
		val appConfig = appConfigManager.appConfig

		binding.topContainer.alertsCountTv.apply {
			// Uses the same rule as hasAlerts. The else branch clears the listener so a recycled
			// card does not open alerts for a count it no longer shows.
			if (wlUnit.alerts > 0) {
				setVisibility(View.VISIBLE)
				text = context.getString(R.string.weather_alerts_count)
					.format(wlUnit.alerts)

				setOnFeedClickListener(
					feedPosition = feedDistance,
					meta = itemMetadata
				) {
					navigator.openWeatherAlerts(context)
				}
			} else {
				setVisibility(View.GONE)
				setOnClickListener(null)
			}
		}

		binding.topContainer.closingsCountTv.apply {
			// Evaluated again here, with the same config and count check as above.
			if (hasClosings()) {
				setVisibility(View.VISIBLE)
				text = context.getString(R.string.weather_closings_count)
					.format(wlUnit.closings)

				setOnFeedClickListener(
					feedPosition = feedDistance,
					meta = itemMetadata
				) {
					navigator.openWeatherClosings(context)
				}
			} else {
				setVisibility(View.GONE)
				setOnClickListener(null)
			}
		}

		// These use plain listeners and are not feed click listeners.
		binding.topContainer.locateMeBt.setOnClickListener {
			adapter.onGetCurrentLocationButtonClicked()
		}

		binding.topContainer.changeLocationBt.setOnClickListener {
			adapter.onChangeLocationButtonClicked()
		}

		binding.hourlyBt.setOnFeedClickListener(
			feedPosition = feedDistance,
			meta = itemMetadata
		) {
			adapter.openHourlyForecast()
		}

		binding.tenDayBt.setOnFeedClickListener(
			feedPosition = feedDistance,
			meta = itemMetadata
		) {
			adapter.openTenDayForecast()
		}

		binding.weekendBt.setOnFeedClickListener(
			feedPosition = feedDistance,
			meta = itemMetadata
		) {
			adapter.openWeekendForecast()
		}

		binding.viewInteractiveRadarTxt.setOnFeedClickListener(
			feedPosition = feedDistance,
			meta = itemMetadata
		) {
			navigator.openInteractiveRadar(context, appConfig)
		}

		// Clicks that arrive during a running transition are dropped, so two transitions never
		// overlap on the same layout.
		binding.showMoreLessBt.setOnClickListener {
			if (!isAnimationHappening) {
				setGroupsVisibility(!expanded)
			}
		}

		// The callback asks the item view for a new layout pass.
		adapter.setupSponsorAd(
			bindingAdapterPosition,
			binding.topContainer.sponsorAdContainer
		) {
			itemView.requestLayout()
		}

		// Runs last so rowVisibility holds this bind's values, and it re-applies the kept expanded
		// state with a transition on every bind.
		setGroupsVisibility(expanded)
	}
}
