package com.torneren.android.app.customview.appbar.nowcast

import android.content.Context
import android.view.View
import com.elnefen.magnumapi.network.model.data.NowcastData

fun interface INowcastViewsManager {
    /**
     * The view that shows [nowcast] in the appbar tray, or null when its mode has none.
     */
    fun getView(nowcast: NowcastData, context: Context): View?
}
