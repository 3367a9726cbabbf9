/*
 * Fills the appbar from header data and drives the alerts tray's dropdown. The data comes from the
 * loader's cache when the tray is handed over, and from each HeaderDataUpdatedEvent after that.
 * Callers must add the appbar as an observer of the activity lifecycle, since only onStart and
 * onStop register it with the event bus. They must also call displayActionbarAlerts before any
 * alerts can reach the tray. isDropdownExpanded records the wanted state, and the tray is actually
 * opened only when there are alerts.
 */
package com.torneren.android.app.customview.appbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elnefen.magnumapi.network.model.data.HeaderAlertsData
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.data.IHeaderLoader
import com.torneren.android.app.support.events.HeaderDataUpdatedEvent
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.support.events.unregisterFromEventBus
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.WeatherDrawableResolver
import com.torneren.android.app.utils.kotlinextensions.getFormattedTempInF
import com.torneren.android.app.utils.kotlinextensions.setVisible
import net.sydalor.android.appbar.AppbarClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import torneren.android.feature_common.databinding.AppbarMainBinding

/**
 * The station appbar of the feed screens: station logo or title, the current weather of the
 * active zip, and the alerts count that opens the alerts tray below it. It follows the header
 * (HeaderDataUpdatedEvent) while its activity is started.
 */
class HTVMainAppbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr), DefaultLifecycleObserver, KoinComponent {

    var htvActivity: HTVActivity? = null
    /**
     * Read only by displayActionbarAlerts, so set it before that call.
     */
    var shouldDropdownStartCollapsed = false
    /**
     * Checked on each weather tap by onActionClick.
     */
    var weatherClickEnabled = true
    private var actionbarTray: ActionbarTray? = null
    /**
     * The wanted dropdown state; it can stay true while no alerts are shown.
     */
    private var isDropdownExpanded = false

    private val headerLoader: IHeaderLoader by inject()
    private val weatherDrawableResolver: WeatherDrawableResolver by inject()
    private val navigator: INavigator by inject()

    /**
     * Binds the appbar's own children, so the first access must come after they are inflated, as
     * in onFinishInflate.
     */
    private val binding by lazy { AppbarMainBinding.bind(this) }

    var appbarTitle: String?
        get() = binding.appbarTitleTV.text?.toString()
        set(value) {
            binding.appbarTitleTV.text = value
            // A null or empty title also hides the title view.
            binding.appbarTitleTV.setVisible(!value.isNullOrEmpty())
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.mainAppbarAlertsView.setOnClickListener(AppbarClickListener(this, 0))
        binding.mainAppbarForecastBt.setOnClickListener(AppbarClickListener(this, 1))
        // The alerts count stays hidden until a header with at least one alert arrives.
        binding.mainAppbarAlertsView.setVisible(false)
    }

    fun displayStationLogo() {
        binding.appbarLogoIV.setVisible(true)
        binding.appbarTitleTV.setVisible(false)
    }

    fun hideLogo() {
        binding.appbarLogoIV.setVisible(false)
    }

    /**
     * Hands the header alerts to the tray, which starts open unless the screen asks for it collapsed.
     */
    fun displayActionbarAlerts(tray: ActionbarTray) {
        actionbarTray = tray
        isDropdownExpanded = !shouldDropdownStartCollapsed
        binding.mainAppbarAlertsCaret.rotation = if (isDropdownExpanded) 180f else 0f
        // Applies the cached header now instead of waiting for the next event.
        headerLoader.cachedData?.let { showHeader(it) }
    }

    override fun onStart(owner: LifecycleOwner) {
        // The subscription is sticky, so registering delivers the last posted header at once.
        registerToEventBus()
    }

    override fun onStop(owner: LifecycleOwner) {
        unregisterFromEventBus()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHeaderDataUpdated(event: HeaderDataUpdatedEvent) {
        showHeader(event.headerData)
    }

    private fun showHeader(header: HeaderAlertsData) {
        // The weather updates even when no tray is attached.
        header.weather?.current?.let { current ->
            binding.mainAppbarForecastTempTV.text = current.tempF.getFormattedTempInF(context)
            binding.mainAppbarForecastIcon.setImageResource(weatherDrawableResolver.getWeatherIconDrawableResId(current.iconName))
            binding.mainAppbarForecastIcon.contentDescription =
                context.getString(weatherDrawableResolver.getWeatherIconAccessibilityText(current.iconName))
        }
        // The tray takes data once its view exists; the sticky header comes again on start.
        val tray = actionbarTray?.takeIf { it.view != null } ?: return
        // A missing alert bar counts as no alerts: the count reads 0 and is hidden.
        val alerts = header.alertbar?.alerts.orEmpty()
        binding.mainAppbarAlertsCountTV.text = alerts.size.toString()
        binding.mainAppbarAlertsView.setVisible(alerts.isNotEmpty())
        tray.updateAlertsData(alerts.toTypedArray())
        tray.updateNowcast(header.nowcast)
        // Expanded with 0 alerts closes the tray but keeps isDropdownExpanded true, so a later
        // header with, say, 2 alerts opens it again.
        if (isDropdownExpanded && alerts.isNotEmpty()) tray.showDropdown() else tray.hideDropdown()
    }

    private fun toggleDropdown() {
        // Without a tray view the tap changes nothing, not even the caret.
        val tray = actionbarTray?.takeIf { it.view != null } ?: return
        isDropdownExpanded = !isDropdownExpanded
        binding.mainAppbarAlertsCaret.rotation = if (isDropdownExpanded) 180f else 0f
        if (isDropdownExpanded) tray.showDropdown() else tray.hideDropdown()
    }

    companion object {
        /** The alerts count: opens or closes the alerts tray. */
        @JvmStatic
        fun onNavigationClick(appbar: HTVMainAppbar) = appbar.toggleDropdown()

        /** The current weather: opens the weather feed where the screen allows it. */
        @JvmStatic
        fun onActionClick(appbar: HTVMainAppbar) {
            if (appbar.weatherClickEnabled) appbar.navigator.startWeatherActivity(appbar.context)
        }
    }
}
