/*
 * Starts comScore analytics with a publisher id read from a string resource and a persistent
 * "cs_ucfr" label based on the CCPA opt-out state. initComscore must run first to register the
 * client and start tracking; updatePersistentLabels later re-sends the label so a changed opt-out
 * choice is picked up.
 */
package com.torneren.android.app.utils

import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.torneren.android.app.R
import com.torneren.android.app.application.Application

object ComscoreWrapper {
    private val app: Application
        get() = Application.INSTANCE

    /**
     * The getter rebuilds the map on every access, so it always reflects the current opt-out
     * state: "0" when opted out, otherwise an empty value.
     */
    private val comscoreRDPMap: Map<String, String>
        get() = mapOf(
            "cs_ucfr" to if (app.ccpaRepository.hasUserOptedOutOfSale()) "0" else ""
        )

    fun initComscore() {
        val configuration = PublisherConfiguration.Builder()
            .publisherId(app.context.getString(R.string.comscore_C2Value))
            .persistentLabels(comscoreRDPMap)
            .build()
        Analytics.getConfiguration().addClient(configuration)
        Analytics.start(app.context)
    }

    fun updatePersistentLabels() {
        Analytics.getConfiguration().addPersistentLabels(comscoreRDPMap)
    }
}
