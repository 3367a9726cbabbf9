/*
 * Wraps an inflated on-demand nowcast layout. Unlike the live one, it fills only the title and the
 * watch-now call to action, with no headline.
 */
package com.torneren.android.app.customview.appbar.nowcast

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.torneren.android.app.databinding.NowcastOnDemandBinding
import torneren.android.feature_common.R

class NowcastOnDemandHolder(
    val binding: NowcastOnDemandBinding,
) {

    fun updateView(nowcast: NowcastData) {
        binding.nowcastTitle.text = nowcast.title
        binding.nowcastCta.setText(R.string.nowcast_watch_now)
    }

    companion object {
        /**
         * Not attached to parentView; the caller adds binding.root.
         */
        fun create(parentView: ViewGroup): NowcastOnDemandHolder =
            NowcastOnDemandHolder(NowcastOnDemandBinding.inflate(LayoutInflater.from(parentView.context), parentView, false))
    }
}
