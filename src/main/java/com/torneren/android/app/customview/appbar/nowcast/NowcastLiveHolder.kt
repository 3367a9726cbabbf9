/*
 * Wraps an inflated live nowcast layout and fills its title, headline and watch-now call to action
 * from a NowcastData.
 */
package com.torneren.android.app.customview.appbar.nowcast

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.torneren.android.app.databinding.NowcastLiveBinding
import torneren.android.feature_common.R

class NowcastLiveHolder(
    val binding: NowcastLiveBinding,
) {

    fun updateView(nowcast: NowcastData) {
        binding.nowcastTitle.text = nowcast.title
        binding.nowcastHeadline.text = nowcast.headline
        binding.nowcastCta.setText(R.string.nowcast_watch_now)
    }

    companion object {
        /**
         * Inflates with the parent's layout params but does not attach the view; the caller adds
         * binding.root.
         */
        fun create(parentView: ViewGroup): NowcastLiveHolder =
            NowcastLiveHolder(NowcastLiveBinding.inflate(LayoutInflater.from(parentView.context), parentView, false))
    }
}
