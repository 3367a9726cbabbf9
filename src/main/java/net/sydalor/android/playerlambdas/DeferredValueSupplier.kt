/*
 * Turns a stored target object and an integer tag into a no-argument function. The constructor
 * fixes both values, and invoke casts the target to the type that the tag's branch expects. Most
 * branches return a derived value. Branches 0, 2, 3, 6 and 19 only run a side effect and fall
 * through to the final Unit. Any tag not matched, including negative ones, goes to the else
 * branch. A target of the wrong type for its tag throws ClassCastException at the cast.
 */
package net.sydalor.android.playerlambdas

import android.app.Service
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.text.style.TextForegroundStyle
import bo.app.a5
import bo.app.c7
import bo.app.d0
import bo.app.fd
import bo.app.g6
import bo.app.hd
import bo.app.id
import bo.app.j9
import bo.app.k9
import bo.app.u5
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.torneren.android.app.application.permissions.PermissionResultMapperImpl
import com.torneren.android.app.application.permissions.PermissionsActivity
import com.torneren.android.app.videoplayer.DetailContentMapper
import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment
import com.torneren.android.app.videoplayer.fragment.HTVContentVideoPlayerFragment
import com.torneren.android.app.videoplayer.progresstracking.CreamRecommendationsVideoTracker
import com.torneren.android.feature_weather_alerts.presentation.AlertsViewModel
import com.welredor.android.common.WelredorRequestException
import com.welredor.android.context.PlatformProvider
import com.welredor.android.engine.model.EngineState
import com.welredor.android.engine.model.ExternalStateData
import com.welredor.android.engine.model.UpdateData
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity
import com.welredor.queryengine.queries.QueryManager
import java.util.EnumSet
import kotlin.time.AbstractLongTimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.sydalor.android.textstyle.BrushTextStyle
import net.sydalor.android.toggle.ToggleModel
import net.sydalor.android.videotracking.RecommendationsFetcher
import org.koin.android.scope.createServiceScope

/**
 * The tag and target must be built as a matching pair, since nothing checks the target's type
 * before the cast in the chosen branch.
 */
class DeferredValueSupplier(val target: Any, val type: Int) : Function0<Any?> {

  override fun invoke(): Any? {
    when (type) {
      0 ->
        run {
          val p: HTVBaseVideoPlayerFragment = target as HTVBaseVideoPlayerFragment
          // The closed-captions track is set only when a player exists, but the button and caption
          // visibility update runs either way.
          p.player?.let { p.trackSelectionHelper?.setClosedCaptionsTrack(it) }
          p.updateButtonsAndCaptionsVisibilities()
        }
      1 ->
        return DetailContentMapper((target as HTVContentVideoPlayerFragment).ccpaRepository)
      2 ->
        run {
          val p: AlertsViewModel = target as AlertsViewModel
          p.onErrorViewClicked()
        }
      3 ->
        (target as LazyLayoutItemAnimator).j?.invalidateDraw()
      4 ->
        return (target as BrushTextStyle).drawStyle
      5 ->
        return target as TextForegroundStyle
      6 ->
        run {
          val p: CreamRecommendationsVideoTracker = target as CreamRecommendationsVideoTracker
          // Recommendations are fetched only when all three hold: a current item exists, it is not
          // a nowcast, and it sits at playlist index 0.
          if (p.adapter.currentPlaylistItem != null) {
            if (!p.adapter.currentPlaylistItem!!.isNowcast) {
              if (p.adapter.currentPlaylistIndex == 0) {
                // The fetcher is a suspend lambda bound to the tracker; run it on the tracker's scope
                @Suppress("UNCHECKED_CAST")
                val fetchRecommendations =
                  RecommendationsFetcher(p, null) as suspend CoroutineScope.() -> Unit
                // The Job returned by launch is discarded, so this branch still yields Unit.
                p.launch(block = fetchRecommendations)
              }
            }
          }
        }
      7 ->
        return (target as WelredorRequestException).localizedMessage
      8 ->
        return Braze.Companion.u(target as EnumSet<*>)
      9 ->
        return BrazeUser.Q(target as Gender)
      10 ->
        return PermissionResultMapperImpl(target as PermissionsActivity)
      // With no http.agent system property, a platform name of "X" gives "X: Android SDK 1.11.3".
      11 ->
        return (target as PlatformProvider).platform.nameString + ": " + (System.getProperty("http.agent") ?: "Android SDK 1.11.3")
      // After `target as UpdateData`, the val target is smart-cast, so target.segments needs no
      // second cast; branch 13 uses lastSentState the same way.
      12 ->
        return "JAVASCRIPT: updateData(userId = ${(target as UpdateData).userId}, segments = ${target.segments}"
      13 ->
        return "JAVASCRIPT: calculateDelta(${(target as EngineState).queryState}, ${target.lastSentState})"
      14 ->
        return "JAVASCRIPT: updateExternalState(${(target as ExternalStateData).externalState})"
      15 ->
        return "result: ${(target as QueryManager.Result)}"
      16 ->
        return target as Rect
      17 ->
        return DefaultInAppMessageViewWrapper.a(target as DefaultInAppMessageViewWrapper)
      18 ->
        return (target as CharSequence).iterator()
      19 ->
        run {
          val p: ToggleModel = target as ToggleModel
          // The callback receives the opposite of the current checked value; this branch does not
          // write checked itself.
          p.onCheckedChange.invoke(!p.checked)
        }
      20 ->
        return "Error publishing tpd usage: ${target as ThirdPartyDataUsageEntity}"
      21 ->
        return (target as AbstractLongTimeSource).read()
      // The scope comes from the Koin extension on Service, so the target must be a Service.
      22 ->
        return (target as Service).createServiceScope()
      23 ->
        return a5.a(target as a5)
      24 ->
        return c7.a(target as id)
      25 ->
        return d0.a(target as d0)
      26 ->
        return fd.a(target as hd)
      27 ->
        return g6.b(target as k9)
      28 ->
        return g6.a(target as j9)
      else ->
        return g6.a(target as u5)
    }
    // Only the side-effect branches reach this line, because every other branch returns early.
    return Unit
  }
}
