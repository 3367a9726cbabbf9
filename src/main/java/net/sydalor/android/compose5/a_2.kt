// The anchored-draggable state of the material states is internal to its module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.compose5

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elnefen.magnumapi.network.ApiService
import com.elnefen.magnumapi.network.model.config.AlertsStandardItem
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewState
import com.torneren.android.app.feature_settings.ui.compose.PushSettingCard
import com.torneren.android.app.feature_settings.ui.compose.PushSettingsScreen
import com.torneren.android.app.feature_settings.ui.compose.SettingsEntityListItem
import com.torneren.android.app.feature_settings.ui.compose.SettingsEntitySwitch
import com.torneren.android.app.feature_settings.ui.compose.SettingsEntityToggle
import com.torneren.android.app.feature_settings.ui.compose.SettingsVersion
import com.torneren.android.app.feature_settings.ui.compose.TimeRangePickerDialog
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.feature_author_details.data.AuthorDetailsMapper
import com.torneren.android.feature_author_details.data.AuthorRemoteDataSource
import com.torneren.android.feature_author_details.data.AuthorRepositoryImpl
import com.torneren.android.feature_author_details.domain.AuthorRepository
import com.torneren.android.feature_author_details.domain.GetAuthorDetails
import com.torneren.android.feature_author_details.presentation.AuthorDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import torneren.android.feature_common.R as StringsR

/**
 * Acts as a two-argument function whose behaviour is picked by kind, casting both arguments to the
 * types that branch expects, so a mismatched argument throws ClassCastException. Most branches
 * render a composable through composeContent, with p1 taken as the Composer and p2 as Int change
 * flags, showing push-settings screens, cards, settings rows and time-picker pieces with fixed
 * sample values. Kinds 15 to 19 build the author-details chain from a Koin Scope, each resolving
 * its dependencies by type from that scope. Kinds 20 to 23 read the current value from draggable
 * states, and kinds 0 and 14 only cast and return Unit.
 */
class a_2(val kind: Int) : Function2<Any?, Any?, Any?> {
  /**
   * The result is the chosen branch's value: Unit, a constructed object, a state's current value,
   * or what composeContent returns; any kind without its own branch, such as a negative number or
   * anything above 28, falls to the empty else body.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
          // Only casts the item and the flag, so a wrong type throws before Unit is returned.
          val alertsItem = p1 as AlertsStandardItem
          val isChecked = p2 as Boolean
          Unit
        }
        // composeContent casts p1 to Composer and p2 to Int before running the body, so callers
        // must pass them in that order.
        1 -> composeContent(p1, p2) {
          // Notifications, sound and quiet mode are on, with a quiet-hours range of 10:00 PM to
          // 7:00 AM.
          PushSettingsScreen(
            viewState = PushSettingsViewState(notificationOn = true, entertainment = true, quietMode = true, sound = true, quietHoursTime = "10:00 PM - 7:00 AM")
          )
        }
        2 -> composeContent(p1, p2) {
          // Notifications and sound are off and no quiet-hours time is passed.
          PushSettingsScreen(
            viewState = PushSettingsViewState(notificationOn = false, entertainment = true, quietMode = true, sound = false)
          )
        }
        3 -> composeContent(p1, p2) {
          PushSettingsScreen(
            viewState = PushSettingsViewState(notificationOn = true, entertainment = true, quietMode = true, sound = true, quietHoursTime = "10:00 PM - 7:00 AM")
          )
        }
        4 -> composeContent(p1, p2) {
          // The card is enabled and selected and shows the quiet-hours text; its click does
          // nothing.
          PushSettingCard(
            title = "Quiet Mode",
            isEnabled = true,
            isToggleSelected = true,
            quietHoursTime = "10:00 PM - 7:00 AM",
            onCardClick = { }
          )
        }
        5 -> composeContent(p1, p2) {
          // Enabled but with the toggle off and no quiet-hours time.
          PushSettingCard(
            title = "Sound",
            isEnabled = true,
            isToggleSelected = false,
            onCardClick = { }
          )
        }
        6 -> composeContent(p1, p2) {
          // Draws the drawable in a 30 by 14 dp box with 8 dp of space after it.
          Image(
            painter = androidx.compose.ui.res.painterResource(id = com.torneren.android.app.feature_settings.R.drawable.privacy_options),
            contentDescription = "Privacy Options Icon",
            modifier = Modifier
              .padding(end = 8.dp)
              .height(14.dp)
              .width(30.dp),
          )
        }
        7 -> composeContent(p1, p2) {
          SettingsEntitySwitch(
            title = "Push Notifications",
            onClick = { }
          )
        }
        8 -> composeContent(p1, p2) {
          SettingsEntityToggle(
            title = "Autoplay Videos on WiFi",
            isToggleSelected = true,
            onToggleChange = { }
          )
        }
        9 -> composeContent(p1, p2) {
          SettingsVersion(
            viewState = "Version: 5.8.-1",
            versionName = "QA",
            onTap = { },
            onLongPress = { }
          )
        }
        10 -> composeContent(p1, p2) {
          SettingsEntityListItem(
            title = "Privacy Notice",
            onClick = { }
          )
        }
        11 -> composeContent(p1, p2) {
          Text(text = stringResource(id = StringsR.string.tab_timepicker_start_time))
        }
        12 -> composeContent(p1, p2) {
          Text(text = stringResource(id = StringsR.string.tab_timepicker_end_time))
        }
        13 -> composeContent(p1, p2) {
          // Preset to a 22:00 start and a 07:00 end, so the range crosses midnight; confirm and
          // dismiss do nothing.
          TimeRangePickerDialog(
            startHour = 22,
            startMinute = 0,
            endHour = 7,
            endMinute = 0,
            onConfirm = { _, _ -> },
            onDismiss = { }
          )
        }
        14 -> {
          // Like kind 0, only casts both strings and returns Unit.
          val hour = p1 as String
          val minute = p2 as String
          Unit
        }
        15 -> {
          val scope = p1 as Scope
          val holder = p2 as ParametersHolder
          // Built with no dependencies, so nothing has to be resolved from the scope first.
          AuthorDetailsMapper()
        }
        16 -> {
          val scope = p1 as Scope
          val holder = p2 as ParametersHolder
          // Resolves ApiService from the scope; Koin's get throws if no definition for it exists.
          AuthorRemoteDataSource(
            apiService = scope.get<ApiService>()
          )
        }
        17 -> {
          val scope = p1 as Scope
          val holder = p2 as ParametersHolder
          // Looks up the data source by its concrete type, the type kind 16 constructs.
          AuthorRepositoryImpl(
            remoteDataSource = scope.get<AuthorRemoteDataSource>()
          )
        }
        18 -> {
          val scope = p1 as Scope
          val holder = p2 as ParametersHolder
          // Asks for AuthorRepository, the interface, while kind 17 builds AuthorRepositoryImpl,
          // so the scope must hand out that instance under the interface type for this lookup to
          // work.
          GetAuthorDetails(
            coroutineDispatcherProvider = scope.get<CoroutineDispatcherProvider>(),
            repository = scope.get<AuthorRepository>(),
            mapper = scope.get<AuthorDetailsMapper>()
          )
        }
        19 -> {
          val scope = p1 as Scope
          val holder = p2 as ParametersHolder
          // Takes the use case built by kind 18 plus the dispatcher provider from the same scope.
          AuthorDetailViewModel(
            coroutineDispatcherProvider = scope.get<CoroutineDispatcherProvider>(),
            getAuthorDetails = scope.get<GetAuthorDetails>()
          )
        }
        20 -> {
          // Kinds 20 to 23 match a Saver save function: the SaverScope receiver comes first, then
          // the state, and the returned value is what gets saved.
          val it = p1 as SaverScope
          val state = p2 as AnchoredDraggableState<*>
          // The generic type is unknown here, so the value is returned untyped as Any?.
          state.currentValue
        }
        21 -> {
          val it = p1 as SaverScope
          val state = p2 as BackdropScaffoldState
          // Backdrop, bottom drawer and bottom sheet states are each read through their inner
          // anchoredDraggableState.
          state.anchoredDraggableState.currentValue
        }
        22 -> {
          val it = p1 as SaverScope
          val state = p2 as androidx.compose.material.BottomDrawerState
          state.anchoredDraggableState.currentValue
        }
        23 -> {
          val it = p1 as SaverScope
          val state = p2 as androidx.compose.material.BottomSheetState
          state.anchoredDraggableState.currentValue
        }
        // Kinds 24 to 28 run an empty body, still passing the composer and flags through
        // composeContent.
        24 -> composeContent(p1, p2) { }
        25 -> composeContent(p1, p2) { }
        26 -> composeContent(p1, p2) { }
        27 -> composeContent(p1, p2) { }
        28 -> composeContent(p1, p2) { }
        else -> composeContent(p1, p2) { }
      }
}

// Runs a composable body with the composer and change flags handed to invoke.
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
private fun composeContent(composer: Any?, changed: Any?, content: @Composable () -> Unit): Any? =
  (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
