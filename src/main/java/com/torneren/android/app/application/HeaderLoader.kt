package com.torneren.android.app.application

import androidx.lifecycle.ProcessLifecycleOwner
import com.elnefen.magnumapi.network.model.data.HeaderAlertsData
import com.torneren.android.app.data.IHeaderLoader
import com.torneren.android.app.support.events.ApiConfigEventManager
import com.torneren.android.app.support.events.HeaderDataUpdatedEvent
import com.torneren.android.app.support.events.postStickyEvent
import com.torneren.android.app.utils.LifecycleAwareTicker
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.sydalor.android.appsetup.fetchHeader
import timber.log.Timber

class HeaderLoader : IHeaderLoader, CoroutineScope {

    override var cachedData: HeaderAlertsData? = null
        private set

    /**
     * Runs on IO and is never cancelled here, so collection lasts as long as this loader.
     */
    override val coroutineContext: CoroutineContext by lazy { SupervisorJob() + Dispatchers.IO }

    override fun initialize() {
        // Ticks, and so header fetches, run only while the app is started.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ticker)
        // A new API mode fetches the header from the new server at once.
        launch {
            ApiConfigEventManager.events.collect { triggerUpdate() }
        }
    }

    override fun triggerUpdate() {
        ticker.start()
    }

    private val ticker by lazy {
        // Every tick fetches the header; fetchHeader passes a changed one to onNewHeader.
        LifecycleAwareTicker(onTick = { launch { fetchHeader() } })
    }

    internal fun onNewHeader(headerData: HeaderAlertsData) {
        Timber.tag(LOG_TAG).i("Got new header")
        cachedData = headerData
        // Posted sticky, so subscribers that register later still receive the latest header.
        postStickyEvent(HeaderDataUpdatedEvent(headerData))
        // reload interval in seconds, 60 unless the alert bar gives a positive one
        val reloadSeconds = cachedData?.alertbar?.reload?.takeIf { it > 0 } ?: 60
        // For example, a reload of 30 gives 30000 ms, while 0, a negative value or no alert bar
        // gives 60000 ms.
        ticker.delayMs = reloadSeconds * 1000L
    }
}
