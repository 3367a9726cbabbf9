/*
 * Weather feed screen built on a base feed activity, which this class configures with its feed
 * type, layout views and initial ad meta. setContentView must run before the view getters are
 * read. The background image follows the weather icon id stored in preferences and is refreshed on
 * setup and on every feed update. Feed units are restyled before the base class handles each
 * update, and each start reports weather analytics.
 */
package com.torneren.android.app.feed.weather

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.type.SectionStyle
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.databinding.ActivityWeatherBinding
import com.torneren.android.app.feed.BaseFeedActivity
import com.torneren.android.app.feed.FeedViewModel
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.MenuItemFinder
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityInfo
import com.torneren.android.app.utils.preferences.WeatherPreferences
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class WeatherActivity : BaseFeedActivity() {

    override val feedType: String = "weather"
    override val enableAppbarWeather: Boolean = false
    override val appbarId: Int = R.id.appbar
    override val actionbarTrayId: Int = R.id.actionbar_tray_frag
    override val screenTitle: String
        get() = getString(torneren.android.feature_common.R.string.weather_appbar_title)

    // Mobile adhesion ad container ID for WeatherActivity
    override val mobileAdhesionAdContainerId: Int = R.id.ad_frag_container

    private val weatherPreferences: WeatherPreferences by inject()
    private val firebaseUserPropertiesCoordinator: FirebaseUserPropertiesCoordinator by inject()

    /**
     * Assigned in setContentView, and the four view getters below read it, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityWeatherBinding

    override val loadingSpinnerView: View
        get() = binding.loadingContainer.loadingView
    override val errorView: View
        get() = binding.loadingContainer.errorContainer
    override val errorTimeoutView: View
        get() = binding.loadingContainer.errorTimeoutContainer
    override val recyclerView: RecyclerView
        get() = binding.weatherFeedRecycler

    override fun setContentView() {
        binding = ActivityWeatherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        handleTopAndBottomInsets(binding.root)
    }

    override fun setupViews() {
        super.setupViews()

        binding.appbar.root.contentDescription = "Weather"
        binding.appbar.root.setAccessibilityInfo(true)

        updateWeatherBackground()
    }

    private fun updateWeatherBackground() {
        val newWeatherIcon = weatherPreferences.weatherIconResId
        // The view's tag holds the last resource id applied, so it acts as a cache: no image yet,
        // or a tag that is not an Int, reads as null.
        val currentWeatherIcon = binding.weatherDetailBg.tag as? Int

        // A stored id of 0 leaves the background as it is. Otherwise, with tag 123 and a stored id
        // of 123 nothing reloads, while a stored id of 456 sets the image and stores 456 in the
        // tag.
        if (newWeatherIcon != 0 && (currentWeatherIcon == null || newWeatherIcon != currentWeatherIcon)) {
            ImageUtils.setImage(binding.weatherDetailBg, newWeatherIcon, true)
            binding.weatherDetailBg.tag = newWeatherIcon
        }
    }

    override fun onStart() {
        super.onStart()
        // report if you checked weather
        brazeAnalytics.checkedWeather()
        // These calls run on every onStart, so coming back to the screen reports again.
        brazeAnalytics.checkedWeatherPage()
        firebaseUserPropertiesCoordinator.trackFirstContentCurrentConditions()
    }

    override fun onFeedListChanged(feedRenderData: FeedViewModel.FeedRenderData) {
        // A stored icon that changed after setupViews shows up on the next feed update.
        updateWeatherBackground()

        // Skip severe_banner units, set the weather style on all others
        feedRenderData.units.forEach { feedUnit ->
            if (feedUnit.style != SectionStyle.severe_banner) {
                feedUnit.style = SectionStyle.weather
            }
        }

        super.onFeedListChanged(feedRenderData)
    }

    override fun provideInitialMeta(): Meta? {
        // The elvis falls back to the menu only when the intent gives null. An intent tag of ""
        // skips the fallback, and the check below turns it into null, so no Meta is returned.
        val adTagFromIntent = getAdTagFromIntent()
            ?: MenuItemFinder.getMenuItemWithMatchingEndpoint(app.appConfig?.menu, "weather")?.adTag
                ?.ifEmpty { null }
        return adTagFromIntent?.ifEmpty { null }?.let { adTag ->
            Meta().apply {
                adCat = adTag
                adDfpTagV2 = adTag
                analyticsScreenname = adTag
            }
        }
    }
}
