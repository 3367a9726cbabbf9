package com.torneren.android.app.domain

import com.elnefen.magnumapi.network.WeatherDataGetter
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.data.GetApiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sydalor.android.domain.EmitApiConfigEvent

/**
 * Stores the API mode, switches the weather API to it and publishes the new API state, which the
 * content API, the app config and the header loader follow.
 */
class SetApiMode(
    private val apiModeStore: ApiModeStore,
    val apiConfigEventProvider: GetApiState,
    private val weatherDataGetter: WeatherDataGetter
) {
    fun execute(mode: String) {
        apiModeStore.setApiMode(mode)
        weatherDataGetter.setApiMode(mode)
        CoroutineScope(Dispatchers.Unconfined).launch { EmitApiConfigEvent(this@SetApiMode).invoke(this) }
    }
}
