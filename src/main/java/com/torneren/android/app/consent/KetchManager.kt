package com.torneren.android.app.consent

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.ketch.android.Ketch
import com.ketch.android.KetchSdk
import com.ketch.android.data.Consent
import com.ketch.android.data.HideExperienceStatus
import com.ketch.android.data.KetchConfig
import com.ketch.android.data.WillShowExperienceType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Manages Ketch-related operations and provides a Ketch.Listener
 * to handle callbacks from the Ketch SDK.
 */
class KetchManager(
    private val stationCode: String,
    private val logLevel: Ketch.LogLevel = Ketch.LogLevel.DEBUG,
    private val ccpaRepository: CCPARepository,
    dispatchers: CoroutineDispatcherProvider,
) : CoroutineScope {
    /**
     * SupervisorJob keeps one failed emit coroutine from cancelling the scope, so later callbacks
     * can still launch. The work runs on the io dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchers.io

    /**
     * A set, so the same listener is forwarded to only once. Every call to initializeKetchInstance
     * empties it.
     */
    private val listeners = mutableSetOf<Ketch.Listener>()

    private var ketch: Ketch? = null

    /**
     * Null until the first onConsentUpdated.
     */
    var optOutOfSale: Boolean? = null

    // Track the last GPP string to detect changes
    private var lastGppString: String? = null

    // Events for observers
    private val _events = MutableSharedFlow<KetchEvent>()
    /**
     * There is no replay or buffer, so emit suspends until every current collector takes the
     * event, and an event emitted while nothing collects is lost.
     */
    val events: SharedFlow<KetchEvent> = _events.asSharedFlow()



    /**
     * Implementation of Ketch.Listener interface that forwards callbacks to all registered listeners
     */
    private val ketchListener = object : Ketch.Listener {
        override fun onConfigUpdated(config: KetchConfig?) {
            println("$TAG D: onConfigUpdated: config = ${Gson().toJson(config)}")
            listeners.forEach { it.onConfigUpdated(config) }
        }

        override fun onConsentUpdated(consent: Consent) {
            println("$TAG D: onConsentUpdated: consent = ${Gson().toJson(consent)}")


            // Update consent values in CCPALocalDataSource
            updateKetchConsent()

            // Determine the opt-out status from the consent purposes
            optOutOfSale = consent.purposes?.get("us_opt_out_of_sale_targeted_advertising")
                ?.let { it == false } ?: false

            // Save the CCPA opt-out status
            val optOutStatus = if (optOutOfSale == true) 1 else 0
            // Stored as 1 when opted out and 0 otherwise.
            ccpaRepository.saveUserHasOptOutSale(optOutStatus)

            // Update CCPA US Privacy String based on opt-out status
            val uspString = if (optOutStatus == 1) "1YYY" else "1YNY"
            // In the US Privacy string, the third character is the opt-out-of-sale flag: Y when
            // opted out, N otherwise.
            ccpaRepository.saveCCPAUSPrivacyString(uspString)

            println("$LOG_TAG D: Updated CCPA string to $uspString based on opt-out status")

            // Forwarding comes last, so listeners see the repository already updated.
            listeners.forEach { it.onConsentUpdated(consent) }
        }

        override fun onDismiss(status: HideExperienceStatus) {
            println("$TAG D: onDismiss: status = ${status.name}")
            listeners.forEach { it.onDismiss(status) }

            // Emit WebViewDismissed unless the experience will not be shown
            if (status != HideExperienceStatus.WillNotShow) {
                // Runs off the callback thread because emit can suspend. Failures are logged and
                // not rethrown.
                launch {
                    try {
                        println("$TAG D: Attempting to emit WebViewDismissed event")
                        _events.emit(KetchEvent.WebViewDismissed)
                        println("$TAG D: Successfully emitted WebViewDismissed event")
                    } catch (e: Exception) {
                        println("$TAG E: Failed to emit WebViewDismissed event")
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun onEnvironmentUpdated(environment: String?) {
            println("$TAG D: onEnvironmentUpdated: environment = $environment")
            listeners.forEach { it.onEnvironmentUpdated(environment) }
        }

        override fun onError(errMsg: String?) {
            println("$TAG E: onError: errMsg = $errMsg")
            listeners.forEach { it.onError(errMsg) }
        }

        // updateKetchConsent runs synchronously first, so the repository read in the coroutine
        // sees the newly saved GPP string.
        override fun onGPPUpdated(values: Map<String, Any?>) {
            println("$TAG D: onGPPUpdated: $values")

            // Save values from Ketch to CCPALocalDataSource
            updateKetchConsent()

            // When GPP values are updated, check if the IAB HDR GPP string has changed
            launch {
                try {
                    // Get the current IAB HDR GPP string
                    val (currentGppString, previousGppString) = synchronized(this@KetchManager) {
                        val current = ccpaRepository.getIABGppHDRGppString()
                        val previous = lastGppString
                        lastGppString = current
                        current to previous
                    }

                    // lastGppString starts as null, so the first non-null string emits. A string
                    // that stays null never emits.
                    if (currentGppString != previousGppString) {
                        // String has changed, emit the ConsentValuesUpdated event
                        println("$TAG D: GPP string changed from '$previousGppString' to '$currentGppString'")
                        println("$TAG D: Emitting ConsentValuesUpdated event to trigger OpenWrap GPP update")
                        // lastGppString was updated above, before emit, so the same string is not
                        // emitted again even if emit throws.
                        _events.emit(KetchEvent.ConsentValuesUpdated)
                    }
                } catch (e: Exception) {
                    println("$TAG E: Failed to emit ConsentValuesUpdated event")
                    e.printStackTrace()
                }
            }

            listeners.forEach { it.onGPPUpdated(values) }
        }

        override fun onHasShownExperience() {
            println("$TAG D: onHasShownExperience")
            listeners.forEach { it.onHasShownExperience() }
        }

        override fun onIdentitiesUpdated(identities: String?) {
            println("$TAG D: onIdentitiesUpdated: identities = $identities")
            listeners.forEach { it.onIdentitiesUpdated(identities) }
        }

        override fun onJurisdictionUpdated(jurisdiction: String?) {
            println("$TAG D: onJurisdictionUpdated: jurisdiction = $jurisdiction")
            listeners.forEach { it.onJurisdictionUpdated(jurisdiction) }
        }

        override fun onRegionInfoUpdated(regionInfo: String?) {
            println("$TAG D: onRegionInfoUpdated: regionInfo = $regionInfo")
            listeners.forEach { it.onRegionInfoUpdated(regionInfo) }
        }

        override fun onShow() {
            println("$TAG D: onShow")
            listeners.forEach { it.onShow() }
        }

        override fun onTCFUpdated(values: Map<String, Any?>) {
            println("$TAG D: onTCFUpdated: $values")
            listeners.forEach { it.onTCFUpdated(values) }
        }

        override fun onUSPrivacyUpdated(values: Map<String, Any?>) {
            println("$TAG D: onUSPrivacyUpdated: $values")
            listeners.forEach { it.onUSPrivacyUpdated(values) }
        }

        override fun onWillShowExperience(type: WillShowExperienceType) {
            println("$TAG D: onWillShowExperience: type = ${type.name}")
            listeners.forEach { it.onWillShowExperience(type) }
        }


    }

    /**
     * Initializes a new Ketch instance with the provided FragmentManager and Context.
     * Clears any existing Ketch instances and listeners before creating a new one.
     *
     * @param fragmentManager The FragmentManager to use for the Ketch instance
     * @param context The Context to use for the Ketch instance
     */
    fun initializeKetchInstance(fragmentManager: FragmentManager, context: Context) {
        // Clear existing Ketch instance and listeners
        println("$TAG D: Clearing all Ketch listeners")
        // Listeners and the previous instance are dropped before a new instance is built.
        // Callbacks from the old instance still reach ketchListener.
        listeners.clear()
        ketch = null

        // Create new Ketch instance
        println("$TAG D: Creating new Ketch instance")
        // A station missing from the map falls back to an empty property code.
        val propertyCode = KetchConstants.STATION_TO_PROPERTY_CODE_MAP[stationCode] ?: ""

        // Get or create Ketch unique ID
        val ketchUniqueId = ccpaRepository.getOrCreateKetchUniqueId()
        println("$TAG D: Using Ketch unique ID: $ketchUniqueId")

        val organizationCode = "elnefen_tv"

        val environment: String? = null

        val newKetch = KetchSdk.create(
            context,
            fragmentManager,
            organizationCode,
            propertyCode,
            environment,
            ketchListener,
            null,
            logLevel
        ).apply {
            // Jurisdiction and identities are set before load(true), so the first load uses them.
            setJurisdiction("default")
            setIdentities(
                mapOf(
                    "ketch_android_uuid" to ketchUniqueId
                )
            )
            load(true)

        }

        // Assigned only after create and load return. Until then, showConsent, showPreferences and
        // updateKetchConsent see null.
        ketch = newKetch
    }

    /**
     * Shows the Ketch consent dialog
     */
    fun showConsent() {
        // Does nothing before initializeKetchInstance.
        ketch?.showConsent()
    }

    /**
     * Shows the Ketch preferences dialog
     */
    fun showPreferences() {
        ketch?.showPreferencesTab(
            listOf(
                Ketch.PreferencesTab.RIGHTS,
                Ketch.PreferencesTab.SUBSCRIPTIONS
            ), Ketch.PreferencesTab.RIGHTS, false, false, 40
        )
    }

    /**
     * Updates Ketch consent values in CCPALocalDataSource
     * This method saves the Ketch IAB GPP values to the CCPALocalDataSource
     */
    fun updateKetchConsent() {
        // Any exception is logged and swallowed, so callers and Ketch callbacks never see it.
        try {
            println("$TAG D: Update consent values in CCPALocalDataSource. Saved strings are:")

            // Retrieve saved strings from Ketch
            val iabGppHdrVersion = ketch?.getSavedString("IABGPP_HDR_Version")
            // With no instance, every value here is null, and those nulls are still saved below.
            val iabGppHdrSections = ketch?.getSavedString("IABGPP_HDR_Sections")
            val iabGppHdrGppString = ketch?.getSavedString("IABGPP_HDR_GppString")
            val iabGppGppSId = ketch?.getSavedString("IABGPP_GppSID")
            val iabGppUsnatGppSId = ketch?.getSavedString("IABGPP_usnat_GppSID")

            // Log the saved strings
            println("$TAG D: IABGPP_HDR_Version: $iabGppHdrVersion")
            println("$TAG D: IABGPP_HDR_Sections: $iabGppHdrSections")
            println("$TAG D: IABGPP_HDR_GppString: $iabGppHdrGppString")
            println("$TAG D: IABGPP_GppSID: $iabGppGppSId")
            println("$TAG D: IABGPP_usnat_GppSID: $iabGppUsnatGppSId")

            // Save the values to CCPALocalDataSource
            ccpaRepository.saveIABGppHdrVersion(iabGppHdrVersion)
            ccpaRepository.saveIABGppHdrSections(iabGppHdrSections)
            ccpaRepository.saveIABGppHDRGppString(iabGppHdrGppString)
            ccpaRepository.saveIABGppSID(iabGppGppSId)
            ccpaRepository.saveIABGppUsnatGppSID(iabGppUsnatGppSId)
        } catch (e: Exception) {
            println("$TAG E: Error updating consent values")
            e.printStackTrace()
        }
    }

    private companion object {
        const val TAG = "KetchManager"
    }
}
