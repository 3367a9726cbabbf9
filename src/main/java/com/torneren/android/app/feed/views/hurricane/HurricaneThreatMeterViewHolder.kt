/*
 * Binds a hurricane threat-meter unit into a feed row. Images that don't depend on the unit are
 * loaded once in init. setupView then picks the level image, sets the title, asks the feed adapter
 * to fill the sponsor slot, and sends taps to the navigator. create inflates the binding without
 * attaching it to the parent, leaving that to the RecyclerView.
 */
package com.torneren.android.app.feed.views.hurricane

import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.HurricaneThreatMeterUnit
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.UnitHurricaneThreatMeterBinding
import com.torneren.android.app.feed.FeedListAdapter
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.INavigator
import com.torneren.android.utils.support.setOnFeedClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HurricaneThreatMeterViewHolder(val binding: UnitHurricaneThreatMeterBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {
    val navigator: INavigator by inject()

    init {
        // Loaded here and not in setupView because these images are the same for every unit, so a
        // recycled holder keeps them across binds.
        ImageUtils.setImage(binding.hurricaneBg, R.drawable.hurricane_threat_bg, true)
        // When the background is cropped, it stays centred on a point 20% from the left edge and
        // halfway down.
        binding.hurricaneBg.hierarchy.setActualImageFocusPoint(PointF(0.2f, 0.5f))
        ImageUtils.setImage(binding.hurricaneThreatMeterTitleImg, R.drawable.hurricane_threat_title, false)
    }

    fun setupView(unit: HurricaneThreatMeterUnit, adapter: FeedListAdapter, feedDistance: Int, activity: HTVActivity) {
        // Levels 1 to 5 each have their own image. Any other value, such as 0, 6 or a negative
        // number, falls back to the level-0 image.
        val threatMeterImg = when (unit.threatLevel) {
            1 -> {
                R.drawable.hurricane_threat_level_1
            }
            2 -> {
                R.drawable.hurricane_threat_level_2
            }
            3 -> {
                R.drawable.hurricane_threat_level_3
            }
            4 -> {
                R.drawable.hurricane_threat_level_4
            }
            5 -> {
                R.drawable.hurricane_threat_level_5
            }
            else -> {
                R.drawable.hurricane_threat_level_0
            }
        }
        ImageUtils.setImage(binding.hurricaneThreatLevelImg, threatMeterImg, true)

        // Appends a space and a single right-pointing angle quote after the title.
        binding.hurricaneThreatTitleTv.text = "${unit.title} \u203a"

        // Read at bind time, this is the position as of the latest layout pass, and it is handed
        // to the adapter for the sponsor slot.
        val position = layoutPosition

        // The lambda passed here hides the whole sponsor area. The adapter's setupSponsorAd
        // decides whether it runs.
        adapter.setupSponsorAd(position, binding.hurricaneSponsorLayout) {
            binding.hurricaneSponsorLayout.visibility = View.GONE
        }

        // The feed distance and the activity's meta go to the click helper. A tap passes the
        // activity and the whole unit to the navigator.
        itemView.setOnFeedClickListener(feedPosition = feedDistance, meta = activity.meta) {
            navigator.navigate(activity, unit)
        }
    }

    companion object {
        fun create(parent: ViewGroup): HurricaneThreatMeterViewHolder {
            val binding = UnitHurricaneThreatMeterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HurricaneThreatMeterViewHolder(binding)
        }
    }

}
