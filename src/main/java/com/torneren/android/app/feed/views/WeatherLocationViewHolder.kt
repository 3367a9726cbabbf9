/*
 * Shows a weather-location feed unit as a zip-search row: a locate-me button and a read-only field
 * holding the location's name. setupView picks the button's text color from the injected follow-me
 * preference and zip tracker. Both controls pass clicks to the same feed adapter through
 * FeedWeatherClickListener, each with its own code. setupView rewrites text, color and listeners
 * on each call, so a recycled holder keeps nothing from an earlier bind.
 */
package com.torneren.android.app.feed.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WeatherLocationUnit
import com.torneren.android.app.R
import com.torneren.android.app.databinding.LayoutZipSearchBinding
import com.torneren.android.app.feed.FeedListAdapter
import com.torneren.android.app.utils.DataUtils
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.app.utils.location.ZipQuery
import com.torneren.android.app.utils.preferences.WeatherPreferences
import net.sydalor.android.clicks.FeedWeatherClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class WeatherLocationViewHolder(
    private val binding: LayoutZipSearchBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    /**
     * Both dependencies are resolved lazily through Koin, on their first use inside setupView.
     */
    private val activeZipTracker: IActiveZipTracker by inject()
    private val weatherPreferences by inject<WeatherPreferences>()

    fun setupView(unit: WeatherLocationUnit, context: Context, adapter: FeedListAdapter) {
        // Blue when follow-me is on and has a valid zip, gray otherwise
        val notSearchedAlpha = when {
            weatherPreferences.isFollowMeEnabled && DataUtils.isZipValid(activeZipTracker.followMeZip) -> R.color.icon_blue_color_list
            else -> torneren.android.feature_common.R.color.icon_gray_color_list
        }

        binding.locateMeBt.setTextColor(ContextCompat.getColor(context, notSearchedAlpha))
        // The button and the field share one adapter but pass different codes, 4 here and 5 below.
        binding.locateMeBt.setOnClickListener(FeedWeatherClickListener(adapter, 4))
        binding.zipSearchEdit.setText(getName(unit))
        // Turning off focus means a tap reaches the click listener below instead of starting text
        // editing.
        binding.zipSearchEdit.isFocusable = false
        binding.zipSearchEdit.setOnClickListener(FeedWeatherClickListener(adapter, 5))
        // Because the field is made unfocusable just above, this clearing runs only if the field
        // later becomes focusable again.
        binding.zipSearchEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) binding.zipSearchEdit.setText("") }
    }

    // Named like a searched zip: "Baltimore (21201)", the city or zip alone when one is missing.
    private fun getName(unit: WeatherLocationUnit): String =
        ZipQuery(unit.zip, unit.city).getName()

    companion object {
        fun create(parent: ViewGroup): WeatherLocationViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            return WeatherLocationViewHolder(LayoutZipSearchBinding.inflate(inflater, parent, false))
        }
    }

}
