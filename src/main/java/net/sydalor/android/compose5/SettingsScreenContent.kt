/*
 * Lays out the settings screen as one vertically scrolling column with three sections, configure,
 * contact and about, each opened by a header. Every action is a callback captured at construction.
 * settingsState decides which optional rows appear, and showServerLabel decides how the version
 * block behaves, both read at composition time. invoke passes the composer and change flags to the
 * stored composable, and tagged elements can be found by testTag in UI tests.
 */
package net.sydalor.android.compose5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.presentation.SettingsViewState
import com.torneren.android.app.feature_settings.ui.compose.AutoplaySetting
import com.torneren.android.app.feature_settings.ui.compose.SectionHeader
import com.torneren.android.app.feature_settings.ui.compose.SettingsButton
import com.torneren.android.app.feature_settings.ui.compose.SettingsLink
import com.torneren.android.app.feature_settings.ui.compose.VersionInfo
import com.torneren.android.app.feature_settings.ui.compose.VersionInfoWithClick

/**
 * Takes fourteen values: eleven callbacks, plus the autoplay state, the view state and the server
 * label flag.
 */
internal class SettingsScreenContent(
	private val onPushNotificationsClick: () -> Unit,
	private val autoplayEnabled: Boolean,
	private val onAutoplayChange: (Boolean) -> Unit,
	private val onSendTipsClick: () -> Unit,
	private val onReportBugsClick: () -> Unit,
	private val settingsState: SettingsViewState,
	private val onCallStationClick: () -> Unit,
	private val onDebugInfoClick: () -> Unit,
	private val showServerLabel: Boolean,
	private val onVersionClick: () -> Unit,
	private val onServerLabelClick: () -> Unit,
	private val onPrivacyClick: () -> Unit,
	private val onTermsClick: () -> Unit,
	private val onCcpaClick: () -> Unit,
) : Function2<Composer?, Int, Unit> {
	override fun invoke(composer: Composer?, changed: Int) {
		// A composable lambda compiles to a function taking the composer and change flags.
		@Suppress("UNCHECKED_CAST")
		(content as (Composer?, Int) -> Unit)(composer, changed)
	}

	/**
	 * Padding comes after verticalScroll, so the 20dp inset belongs to the scrolled content and
	 * moves with it instead of framing a fixed viewport.
	 */
	private val content: @Composable () -> Unit = {

		Column(
			modifier = Modifier
				.fillMaxWidth()
				.verticalScroll(rememberScrollState())
				.padding(20.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// Configure Section
			SectionHeader(
				title = stringResource(R.string.settings_configure),
				modifier = Modifier.testTag("settings_configure_header")
			)

			SettingsButton(
				text = stringResource(R.string.settings_btn_push_notifications),
				onClick = onPushNotificationsClick,
				modifier = Modifier.testTag("settings_push_notifications_button")
			)

			Spacer(modifier = Modifier.height(10.dp))

			// The switch shows the captured autoplayEnabled value and reports toggles through
			// onAutoplayChange.
			AutoplaySetting(
				label = stringResource(R.string.settings_autoplay_label),
				checked = autoplayEnabled,
				onCheckedChange = onAutoplayChange,
				modifier = Modifier.testTag("settings_autoplay_switch")
			)

			Spacer(modifier = Modifier.height(20.dp))

			// Contact Section
			SectionHeader(
				title = stringResource(R.string.settings_contact),
				modifier = Modifier.testTag("settings_contact_header")
			)

			SettingsButton(
				text = stringResource(R.string.settings_btn_send_tips),
				onClick = onSendTipsClick,
				modifier = Modifier.testTag("settings_send_tips_button")
			)

			SettingsButton(
				text = stringResource(R.string.settings_btn_report_bugs),
				onClick = onReportBugsClick,
				modifier = Modifier.testTag("settings_report_bugs_button")
			)

			// The call button appears only when the station number has non-whitespace text, and
			// that number is formatted into the button label.
			if (settingsState.stationPhoneNumber.isNotBlank()) {
				SettingsButton(
					text = stringResource(R.string.settings_btn_call_station, settingsState.stationPhoneNumber),
					onClick = onCallStationClick,
					modifier = Modifier.testTag("settings_call_station_button")
				)
			}

			// The debug button is hidden unless the view state turns it on.
			if (settingsState.isDebugButtonVisible) {
				SettingsButton(
					text = stringResource(R.string.settings_btn_debug_info),
					onClick = onDebugInfoClick,
					modifier = Modifier.testTag("settings_debug_info_button")
				)
			}

			Spacer(modifier = Modifier.height(20.dp))

			// About Section
			SectionHeader(
				title = stringResource(R.string.settings_about),
				modifier = Modifier.testTag("settings_about_header")
			)

			Spacer(modifier = Modifier.height(10.dp))

			// Both branches get the same version string and server label text; only the false
			// branch attaches onVersionClick and onServerLabelClick, so those callbacks cannot
			// fire while showServerLabel is true.
			if (showServerLabel) {
				VersionInfo(
					versionText = stringResource(R.string.settings_version, settingsState.versionLabelText),
					serverLabelText = settingsState.serverLabelText
				)
			} else {
				VersionInfoWithClick(
					versionText = stringResource(R.string.settings_version, settingsState.versionLabelText),
					serverLabelText = settingsState.serverLabelText,
					onVersionClick = onVersionClick,
					onServerLabelClick = onServerLabelClick
				)
			}

			// Links are spaced 15dp apart.
			Spacer(modifier = Modifier.height(15.dp))

			SettingsLink(
				text = stringResource(R.string.settings_privacy),
				onClick = onPrivacyClick,
				modifier = Modifier.testTag("settings_privacy_link")
			)

			Spacer(modifier = Modifier.height(15.dp))

			SettingsLink(
				text = stringResource(R.string.settings_terms),
				onClick = onTermsClick,
				modifier = Modifier.testTag("settings_terms_link")
			)

			// The CCPA link appears only when its text is non-blank, and its spacer sits inside
			// the check so no gap is left when it is hidden; its label is the state text, not a
			// string resource.
			if (settingsState.ccpaText.isNotBlank()) {
				Spacer(modifier = Modifier.height(15.dp))
				SettingsLink(
					text = settingsState.ccpaText,
					onClick = onCcpaClick,
					modifier = Modifier.testTag("settings_ccpa_link")
				) {
					// With a null contentDescription, accessibility services treat the icon as
					// decorative and read only the link text.
					Icon(
						imageVector = Icons.Default.Info,
						contentDescription = null
					)
				}
			}
		}
	}
}
