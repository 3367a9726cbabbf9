/*
 * Starts comScore analytics with the publisher id from string resources and keeps the cs_ucfr
 * persistent label in line with the CCPA opt-out. The label is "0" when the user has opted out of
 * sale and empty otherwise. updatePersistentLabels reads the opt-out again and adds the label once
 * more.
 */
package com.torneren.android.app.ads_analytics

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.torneren.android.app.ccpa.CCPARepository
import torneren.android.feature_common.R

class ComscoreWrapper(
    private val ccpaRepository: CCPARepository,
    private val isDebug: Boolean,
) {
    fun initComscore(context: Context) {

        val publisherConfig = PublisherConfiguration.Builder()
            .publisherId(
                context.getString(R.string.comscore_C2Value)
            )
            .persistentLabels(
                mapOf("cs_ucfr" to if (ccpaRepository.hasUserOptedOutOfSale()) "0" else "")
            )
            .build()

        // The client is added before Analytics.start, and validation mode is turned on only when
        // isDebug is true.
        Analytics.getConfiguration().apply {
            addClient(publisherConfig)
            if (isDebug) {
                enableImplementationValidationMode()
            }
        }
        Analytics.start(context)
    }

    fun updatePersistentLabels() {
        Analytics.getConfiguration().addPersistentLabels(
            mapOf("cs_ucfr" to if (ccpaRepository.hasUserOptedOutOfSale()) "0" else "")
        )
    }
}
