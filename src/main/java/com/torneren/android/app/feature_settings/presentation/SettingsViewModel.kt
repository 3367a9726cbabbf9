/*
 * Drives the settings screen: onEvent routes each UI event to a handler, which either posts a
 * one-shot action on events or changes the API mode and republishes the view state.
 * onScreenWentToForeground must run before any handler that reads settingsScreenConfig, because
 * that lateinit field is only assigned there. The API mode is read from and written through
 * apiModeStore and setApiMode. Tapping the version label eight times cycles prod, stage, qa and
 * feature. Feature mode first asks for a domain in a dialog, and only then does switchApiMode
 * apply it. publishViewState builds the labels from the store and the config and posts them to
 * viewState.
 */
package com.torneren.android.app.feature_settings.presentation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.application.GetAppInformation
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.consent.KetchManager
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.domain.SetApiMode
import com.torneren.android.app.feature_settings.domain.GetBugReportEmailInfo
import com.torneren.android.app.feature_settings.domain.GetSendTipsEmailInfo
import com.torneren.android.app.feature_settings.domain.GetSettingsScreenConfig
import com.torneren.android.app.feature_settings.domain.models.SettingsScreenConfig
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.SingleLiveEvent
import com.torneren.android.feature_article_details.domain.SetAutoplayVideos
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val apiModeStore: ApiModeStore,
    private val setApiMode: SetApiMode,
    private val getSettingsConfig: GetSettingsScreenConfig,
    private val getBugReportEmailInfo: GetBugReportEmailInfo,
    private val getSendTipsEmailInfo: GetSendTipsEmailInfo,
    private val setAutoplayVideos: SetAutoplayVideos,
    private val getAppInformation: GetAppInformation,
    private val ketchManager: KetchManager,
) : HTVViewModel(dispatchers) {
    /**
     * Private mutable holder; the UI observes only the read-only viewState above.
     */
    private val _viewState = MutableLiveData<SettingsViewState>()
    val viewState: LiveData<SettingsViewState> get() = _viewState
    /**
     * Carries navigation, dialog, email and toast actions, all posted with postValue, which
     * delivers them on the main thread.
     */
    val events = SingleLiveEvent<SettingsScreenEvent>()

    // Tapping the version label 8 times in a row cycles the API mode
    private var versionTapCount = 0

    /**
     * Reading this before onScreenWentToForeground throws UninitializedPropertyAccessException,
     * which affects dialing, the CCPA, privacy and terms links, and publishViewState.
     */
    private lateinit var settingsScreenConfig: SettingsScreenConfig

    /**
     * Events that carry data pass their payload on; the others call argument-free handlers.
     */
    fun onEvent(event: SettingsUiEvent) {
        when (event) {
            SettingsUiEvent.PushNotificationsClicked -> pushConfigsButtonClicked()
            is SettingsUiEvent.AutoplayToggled -> onVideoAutoplayToggled(event.enabled)
            SettingsUiEvent.SendTipsClicked -> sendTipsButtonClicked()
            SettingsUiEvent.ReportBugsClicked -> reportBugsClicked()
            SettingsUiEvent.CallStationClicked -> callStationClicked()
            SettingsUiEvent.DebugInfoClicked -> debugInfoButtonClicked()
            SettingsUiEvent.VersionLabelClicked -> onAppVersionLabelClicked()
            SettingsUiEvent.ServerLabelLongClicked -> onServerLabelLongClicked()
            SettingsUiEvent.PrivacyClicked -> privacyPolicyButtonClicked()
            SettingsUiEvent.TermsClicked -> termsAndConditionsButtonClicked()
            is SettingsUiEvent.CcpaClicked -> ccpaButtonClicked(event.activityContext)
            is SettingsUiEvent.FeatureUrlEntered -> onInputtedFeatureUrlInDialog(event.url)
        }
    }

    fun callStationClicked() {
        events.postValue(SettingsScreenEvent.DialNumber(settingsScreenConfig.stationPhoneNumber))
    }

    /**
     * @param activityContext if non-null, the consent preferences are shown;
     * otherwise the CCPA page is opened in an external browser.
     */
    fun ccpaButtonClicked(activityContext: Context? = null) {
        // The context only chooses the branch; it is not passed to ketchManager.
        if (activityContext != null) {
            ketchManager.showPreferences()
        } else {
            events.postValue(
                SettingsScreenEvent.LaunchExternalBrowser(settingsScreenConfig.ccpaUrl)
            )
        }
    }

    fun debugInfoButtonClicked() {
        events.postValue(SettingsScreenEvent.OpenDebugInfoScreen)
    }

    fun onAppVersionLabelClicked() {
        versionTapCount += 1
        // Taps one to seven return here. On the eighth tap the counter resets and the mode cycles,
        // so from "qa" the eighth tap picks "feature".
        if (versionTapCount < 8) return

        versionTapCount = 0
        val currentMode = apiModeStore.getApiMode()
        val newMode = when (currentMode) {
            "prod" -> "stage"
            "stage" -> "qa"
            "qa" -> "feature"
            "feature" -> "prod"
            else -> {
                // An unrecognised stored mode is logged and the cycle restarts at "prod".
                Timber.tag(LOG_TAG)
                Timber.w(Exception("Invalid API mode: $currentMode"), "error getting api mode")
                "prod"
            }
        }
        // Feature mode is not applied yet; the dialog opens prefilled with the current feature
        // domain, and the switch happens once a URL is entered.
        if (newMode == "feature") {
            events.postValue(SettingsScreenEvent.OpenFeatureEnvInputDialog(apiModeStore.getFeatureDomain()))
        } else {
            switchApiMode(newMode)
        }
    }

    fun onArticleHistoryButtonClicked() {
        events.postValue(SettingsScreenEvent.OpenArticleHistoryTestScreen)
    }

    fun onInputtedFeatureUrlInDialog(serverUrl: String) {
        // The domain is stored first, before the switch runs.
        apiModeStore.setFeatureDomain(serverUrl)

        // The switch runs in a coroutine on the ui dispatcher rather than inline.
        launch(dispatchers.ui) {
            switchApiMode("feature")
        }
    }

    fun onScreenWentToForeground() {
        versionTapCount = 0
        // The config is reloaded on every foreground and has to be in place before
        // publishViewState reads it.
        settingsScreenConfig = getSettingsConfig.execute()
        publishViewState()
    }

    fun onServerLabelLongClicked() {
        // A long press only reopens the domain dialog while already in feature mode; in any other
        // mode it does nothing.
        if (apiModeStore.getApiMode() != "feature") return
        events.postValue(SettingsScreenEvent.OpenFeatureEnvInputDialog(apiModeStore.getFeatureDomain()))
    }

    fun onVideoAutoplayToggled(enabled: Boolean) {
        setAutoplayVideos.execute(enabled)
    }

    fun privacyPolicyButtonClicked() {
        events.postValue(
            SettingsScreenEvent.LaunchExternalBrowser(settingsScreenConfig.privacyPolicyUrl)
        )
    }

    fun pushConfigsButtonClicked() {
        events.postValue(SettingsScreenEvent.OpenPushConfigScreen)
    }

    fun publishViewState() {
        val stationNumber = settingsScreenConfig.stationPhoneNumber
        val currentMode = apiModeStore.getApiMode()
        val isBuildConfigured = apiModeStore.isBuildConfigured()
        // Examples: prod with build config gives "prod (build config)", prod without it gives an
        // empty label, and qa without it gives "qa".
        val serverLabelText =
            if (currentMode == "prod") {
                if (isBuildConfigured) "prod (build config)" else ""
            } else if (isBuildConfigured) {
                "$currentMode (build config)"
            } else {
                currentMode
            }
        val appVersionText = getAppInformation.execute().appVersionName
        val ccpaText = settingsScreenConfig.ccpaText
        // True for every non-prod mode; this value fills isDebugButtonVisible.
        val showServerLabelButton = apiModeStore.getApiMode() != "prod"
        // The arguments are positional and must keep SettingsViewState's field order.
        _viewState.postValue(
            SettingsViewState(
                stationNumber,
                serverLabelText,
                appVersionText,
                ccpaText,
                showServerLabelButton,
            )
        )
    }

    fun reportBugsClicked() {
        // A fresh draft is built on every click.
        val emailDraft = getBugReportEmailInfo.execute()
        events.postValue(SettingsScreenEvent.SendBugReportEmail(emailDraft))
    }

    fun sendTipsButtonClicked() {
        val emailDraft = getSendTipsEmailInfo.execute()
        events.postValue(SettingsScreenEvent.SendTipEmail(emailDraft))
    }

    /**
     * Sets the API mode, refreshes the view state and shows a toast if the mode changed.
     */
    fun switchApiMode(newApiMode: String) {
        // The old mode is read before setting, so re-entering a domain while already in feature
        // mode republishes the state but shows no toast.
        val oldApiMode = apiModeStore.getApiMode()
        setApiMode.execute(newApiMode)
        publishViewState()
        if (oldApiMode != newApiMode) {
            val message = "Enabled $newApiMode mode."
            events.postValue(SettingsScreenEvent.ShowToast(message))
        }
    }

    fun termsAndConditionsButtonClicked() {
        events.postValue(
            SettingsScreenEvent.LaunchExternalBrowser(settingsScreenConfig.termsAndConditionsUrl)
        )
    }
}
