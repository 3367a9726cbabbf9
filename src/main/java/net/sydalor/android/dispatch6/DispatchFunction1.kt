/*
 * Turns one class into many unrelated one-argument callbacks: kind picks a branch, target is cast
 * to the receiver that branch needs, and arg is cast to its input. Nothing is shared between
 * branches and no call order is required; each invocation reads only target, kind and arg. A
 * target or arg of the wrong type fails its cast with ClassCastException before the branch does
 * any work. Branches return Unit, null or a value computed from their inputs. Any kind outside 0
 * to 28 falls to the last branch, which expects an article detail screen.
 */
package net.sydalor.android.dispatch6

import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.SecureTextFieldController
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

import bo.app.xg

import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.utils.getUrls
import com.torneren.android.app.utils.kotlinextensions.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import com.torneren.android.feature_location_disclaimer.presentation.ViewState
import com.torneren.android.feature_location_disclaimer.ui.LocationDisclaimerFragment

import torneren.android.feature_common.R

import io.reactivex.Observable

import kotlinx.coroutines.channels.cancelConsumed

/**
 * kind is fixed at construction, so one instance always runs the same branch; target is held as
 * Any and only checked when invoke casts it.
 */
class DispatchFunction1(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val self = target as xg
                return xg.a(self, arg as String)
            }
            1 -> {
                val self = target as net.sydalor.android.storage.DateKeyProvider
                val preferences = arg as MutablePreferences
                val countKey = net.sydalor.android.storage.DateKeyProvider.countKey
                // Counts the date sets that survive, so it ends equal to the number of sets
                // trimmed to today's key.
                var count = 0L
                // Each date set keeps only today's key; sets without it are removed
                for (entry in preferences.asMap().entries) {
                    // Only Set values are touched; the Long counter and any other scalar entries
                    // are skipped here.
                    if (entry.value !is Set<*>) continue
                    val key = entry.key as Preferences.Key<Set<String>>
                    val allowedDates = (entry.value as Set<*>)
                    // Today's key is computed from the wall clock on each pass, so every set is
                    // compared with the date that holds when it is reached.
                    val todayKey = self.dateKey(System.currentTimeMillis())
                    if (allowedDates.contains(todayKey)) {
                        preferences.set(key, setOf(todayKey))
                        count++
                    } else {
                        preferences.remove(key)
                    }
                }
                // Example: with three sets of which two contain today's key, two become
                // single-element sets, one is removed and the counter is stored as 2; if none
                // match, the counter key is removed instead of being stored as 0.
                if (count == 0L) preferences.remove(countKey) else preferences.set(countKey, count)
                return null
            }
            2 -> {
                val self = target as LocationDisclaimerFragment
                val viewState = arg as ViewState
                val disclaimerText = viewState.disclaimerData.disclaimerText
                // Raw newlines are turned into <br /> before parsing because HTML collapses plain
                // line breaks; list tags go through replaceBrokenHtmlListTags first and are then
                // handled by HtmlListTagHandler during parsing.
                val formattedDisclaimer =
                    Html.fromHtml(
                        replaceBrokenHtmlListTags(disclaimerText.orEmpty().replace("\n", "<br />")),
                        Html.FROM_HTML_MODE_LEGACY,
                        null,
                        HtmlListTagHandler()
                    )
                self.binding.onboardingLocationDisclaimerTV.text = formattedDisclaimer
                // Linkify adds spans for web URLs found in the text, and LinkMovementMethod is
                // needed for those spans to react to taps.
                Linkify.addLinks(
                    self.binding.onboardingLocationDisclaimerTV,
                    Linkify.WEB_URLS
                )
                self.binding.onboardingLocationDisclaimerTV.movementMethod =
                    LinkMovementMethod.getInstance()
                // Only the first URL found gets an accessibility action, and only when it is not
                // blank; with no URL the text still shows but no action is added.
                getUrls(formattedDisclaimer).firstOrNull()?.let { url ->
                    if (url.isNotBlank()) {
                        val accessibilityLabel =
                            self.getString(R.string.accessibility_open_privacy_notice)
                        // The action's handler is built from kind 21, the fragment and the URL,
                        // and is labeled with the privacy-notice string.
                        ViewCompat.addAccessibilityAction(
                            self.binding.onboardingLocationDisclaimerTV,
                            accessibilityLabel,
                            com.pubmatic.sdk.common.cache.a_2(21, self, url)
                        )
                    }
                }
                return Unit
            }
            3 -> {
                val provider = target as OffsetProvider
                val receiver = arg as SemanticsPropertyReceiver
                // Stores, under SelectionHandleInfoKey, a cursor handle at the provider's current
                // position, anchored in the middle and marked visible.
                receiver[
                    SelectionHandleInfoKey] =
                    SelectionHandleInfo(
                        handle = Handle.Cursor,
                        position = provider.provide(),
                        anchor = SelectionHandleAnchor.Middle,
                        visible = true
                    )
                return Unit
            }
            4 -> {
                val self = target as SecureTextFieldController
                // Gaining focus does nothing; only a change to unfocused reaches the hide call.
                if (!(arg as FocusState).isFocused) {
                    self.b.hide()
                }
                return Unit
            }
            5 -> {
                val self = target as TextFieldScrollerPosition
                // Example: offset 10, maximum 50 and delta 45 give 55, so delta becomes 40 and
                // offset 50; delta -15 gives -5, so delta becomes -10 and offset 0.
                var floatValue = arg as Float
                // Clamp the delta so the offset stays within [0, maximum]
                val tentative = self.offset + floatValue
                if (tentative > self.maximum) {
                    floatValue = (self.maximum - self.offset)
                } else if (tentative < 0) {
                    floatValue = (-self.offset)
                }

                self.offset += floatValue
                // Returns the delta actually applied, which is smaller than the request whenever
                // clamping happened.
                return floatValue
            }
            6 -> {
                val self = target as java.util.concurrent.Callable<*>
                val db = arg as androidx.sqlite.SQLiteConnection
                // The callable's result is returned unchanged.
                return self.call()
            }
            7 -> {
                val self = target as androidx.room.RoomConnectionManager
                val database = arg as androidx.sqlite.db.SupportSQLiteDatabase
                self.h = database
                return Unit
            }
            8 -> {
                val self = target as androidx.room.RoomDatabase
                val config = arg as androidx.room.DatabaseConfiguration
                // Returns the open helper the database creates for this configuration.
                return self.createOpenHelper(
                    config
                )
            }
            9 -> {
                val self = target as androidx.room.RoomSQLiteQuery
                val statement = arg as androidx.sqlite.SQLiteStatement
                // Copies the query's bound arguments onto the given statement.
                self.bindTo(statement)
                return Unit
            }
            10 -> {
                val self = target as androidx.window.embedding.OverlayControllerImpl
                val splits = arg as List<Any>
                return androidx.window.embedding.OverlayControllerImpl.a(self, splits)
            }
            11 -> {
                val self = target as com.braze.managers.IBrazeGeofenceLocationUpdateListener
                val location = arg as android.location.Location
                return com.braze.location.GooglePlayLocationUtils.e(self, location)
            }
            12 -> {
                val self = target as com.torneren.android.app.customview.appbar.ActionbarTray
                val sheetState = arg as Boolean
                // The boolean is passed straight through, so true turns auto-looping on and false
                // turns it off.
                self.carouselRotator.toggleAutoLoop(sheetState)
                return Unit
            }
            13 -> {
                val self = target as com.torneren.android.app.feed.views.utilitymap.UtilityMapViewHolder
                val pair = arg as com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem
                self.onMapItemClicked(pair)
                return Unit
            }
            14 -> {
                val self = target as com.torneren.android.app.feed.views.utilitymap.UtilityMapViewModel
                val throwable = arg as Throwable?
                println("${self.LOG_TAG} W: tried to fetch map items for utility map, but failed.")
                if (throwable != null) {
                    throwable.printStackTrace()
                }
                return Unit
            }
            15 -> {
                val self = target as com.torneren.android.feature_nowcast.ui.NowcastActivity
                val isPlaying = arg as Boolean
                // Both calls are null-safe, so without a helper nothing changes.
                self.pipActionsHelper?.updatePlaybackState(isPlaying)
                // Picture-in-picture parameters are rebuilt only while in that mode, so the system
                // controls pick up the new playback state.
                if (self.isInPictureInPictureMode) {
                    self.pipActionsHelper?.let { helper ->
                        self.setPictureInPictureParams(helper.buildPipParams())
                    }
                }
                return Unit
            }
            16 -> {
                val self = target as io.reactivex.subjects.PublishSubject<Any>
                val sdkConfiguration = arg as com.welredor.android.config.api.model.SdkConfiguration
                // Only the javaScriptRetrievalInSeconds value is emitted, not the whole
                // configuration.
                self.onNext(sdkConfiguration.javaScriptRetrievalInSeconds)
                return Unit
            }
            17 -> {
                val self = target as com.braze.managers.BrazeGeofenceManager
                val location = arg as com.braze.models.IBrazeLocation
                return com.braze.managers.BrazeGeofenceManager.a(self, location)
            }
            18 -> {
                val self = target as com.torneren.android.app.customview.appbar.carousel.AlertCarouselFragment
                val state = arg as Boolean
                // true selects the pause icon and its description, false the play icon and its
                // description; both are set together, so the icon and the spoken label always
                // match.
                val drawableResId =
                    if (state) R.drawable.vector_pause
                    else R.drawable.vector_play
                val contentDescriptionResId =
                    if (state) R.string.appbar_alerts_carousel_pause_desc
                    else R.string.appbar_alerts_carousel_play_desc

                self.binding.slidePlayPauseBt.setImageResource(drawableResId)
                self.binding.slidePlayPauseBt.contentDescription =
                    self.getString(contentDescriptionResId)
                return Unit
            }
            19 -> {
                val self = target as com.torneren.android.feature_search.domain.GetSearchResults
                val searchHitsData = arg as com.elnefen.magnumapi.network.model.data.SearchHitsData
                // Returns the mapper's domain form of the search hits.
                return self.mapper.mapToDomain(searchHitsData)
            }
            20 -> {
                val self = target as com.welredor.android.core.CoreEngine
                val userId = arg as Option<String>
                // None yields an empty Observable, so subscribers complete without items; Some
                // builds a stream from self.h for that user id.
                return when (userId) {
                    is None -> {
                        Log.d("CoreEngine", "userIdSubject is empty")
                        Observable.empty<Any>()
                    }

                    is Some -> {
                        Log.d(
                            "CoreEngine",
                            "userIdSubject has userId: ${userId.value}"
                        )
                        // The pipeline runs a side-effect step, maps each item with a mapper
                        // closed over the user id, runs a second side effect, and
                        // distinctUntilChanged then drops any result equal to the one just
                        // emitted.
                        self.h.doOnNext(
                            net.sydalor.android.consumers.FunctionConsumer(
                                net.sydalor.android.functions.SelectorFunction(20), 3
                            )
                        )
                            .map(
                                net.sydalor.android.mappers.FunctionMapper(
                                    net.sydalor.android.closures.StringClosure(userId.value, 1), 19
                                )
                            )
                            .doOnNext(
                                net.sydalor.android.consumers.FunctionConsumer(
                                    net.sydalor.android.functions.SelectorFunction(17), 1
                                )
                            )
                            .distinctUntilChanged()
                    }
                }
            }
            21 -> {
                val receivers = target as Array<kotlinx.coroutines.channels.ReceiveChannel<*>>
                val cause = arg as Throwable?
                var exception: Throwable? = null
                // Every channel is cancelled even if an earlier one throws, so one failure does
                // not skip the rest.
                for (receiver in receivers) {
                    try {
                        receiver.cancelConsumed(
                            cause
                        )
                    } catch (cancelException: Throwable) {
                        // Example: if channels B and C both throw, B's exception is kept and C's
                        // is attached to it as suppressed.
                        if (exception == null) exception = cancelException else exception.addSuppressed(
                            cancelException
                        )
                    }
                }
                // The collected exception is rethrown only after the loop, so callers see a single
                // failure covering every channel that threw.
                if (exception != null) throw exception
                return Unit
            }
            22 -> {
                val self = target as android.graphics.drawable.Drawable
                val drawScope = arg as androidx.compose.ui.graphics.drawscope.DrawScope
                val canvas =
                    drawScope.drawContext.canvas
                // The drawable is stretched to the full draw area; sizes are truncated, so 100.7
                // by 50.2 gives bounds 0, 0, 100, 50.
                self.setBounds(
                    0, 0,
                    drawScope.size.width
                        .toInt(),
                    drawScope.size.height
                        .toInt()
                )
                // Draws through the platform canvas behind the Compose canvas, which is what
                // Drawable.draw accepts.
                self.draw(canvas.nativeCanvas)
                return Unit
            }
            23 -> {
                val self = target as androidx.navigationevent.compose.NavigationEventState
                val state = arg as androidx.navigationevent.NavigationEventTransitionState
                self.transitionState = state
                return Unit
            }
            24 -> {
                val self = target as androidx.navigationevent.NavigationEventDispatcher
                val disposableEffectScope = arg as DisposableEffectScope
                // Returns the effect result whose disposal disposes the dispatcher when the effect
                // leaves composition or its keys change.
                return disposableEffectScope.onDispose { self.dispose() }
            }
            25 -> {
                val self = target as java.util.Locale
                val database = arg as androidx.sqlite.db.SupportSQLiteDatabase
                database.setLocale(self)
                return Unit
            }
            26 -> {
                val self = target as com.torneren.android.feature_search.ui.SearchActivity
                val item = arg as com.torneren.android.feature_search.domain.model.SearchResultItem
                self.viewModel.onItemClicked(item)
                return Unit
            }
            27 -> {
                val self = target as net.sydalor.android.contextmenu.ContextMenuComponentsNode
                val scope = arg as androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
                // The context is read from the composition local at each invocation, not captured
                // when the node was created.
                val context = self.currentValueOf(LocalContext)
                // The builder receives the menu scope and that context.
                self.builder.invoke(
                    scope,
                    context
                )
                return Unit
            }
            28 -> {
                val self = target as androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
                val builderState = arg as androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope.() -> Unit
                // Applies the builder lambda with the scope as its receiver.
                builderState.invoke(self)
                return Unit
            }
            else -> {
                val self = target as ArticleDetailActivity
                val title = arg as String
                // If the binding has no appbar, the title is not set.
                self.binding.appbar?.setAppbarTitle(title)
                return Unit
            }
        }
    }
}
