/*
 * Packs a receiver and a fixed case number into one single-argument function, so one class can
 * stand in for many bound member references. invoke switches on caseId, casts receiver and its
 * argument to the types that case expects, calls one member and hands back that call's result, or
 * Unit where the call returns nothing. caseId is set at construction, so each instance always
 * dispatches to the same target. The file-level suppressions let these casts reach members not
 * normally visible and skip checks on generic types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package net.sydalor.android.http

import android.location.Location
import android.view.View
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.provider.LocalTextContextMenuDropdownProvider
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.currentValueOf

import com.elnefen.magnumapi.network.model.content.Author
import com.torneren.android.app.feature_settings.presentation.SettingsScreenEvent
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationsScreenEvent
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsScreenEvent
import com.torneren.android.app.feature_settings.ui.SettingsActivity
import com.torneren.android.app.feature_settings.ui.debug.DebugInfoActivity
import com.torneren.android.app.feature_settings.ui.push.PushCustomizationsActivity
import com.torneren.android.app.feature_settings.ui.push.PushSettingsActivity
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity
import com.torneren.android.app.utils.AdViewCache
import com.torneren.android.app.utils.location.FusedLocationApiHelper
import com.torneren.android.feature_article_details.presentation.Event
import com.torneren.android.feature_article_details.presentation.ViewState
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import com.torneren.android.feature_article_details.ui.productGallery.ProductGalleryAdapter
import com.torneren.android.feature_article_details.ui.viewholders.ProductGalleryViewHolder
import com.torneren.android.feature_author_details.data.AuthorDetailsMapper
import com.torneren.android.feature_search_location.domain.model.ZipAndFormattedNameLocation
import com.torneren.android.feature_search_location.presentation.SearchLocationEvent
import com.torneren.android.feature_search_location.presentation.SearchLocationViewState
import com.torneren.android.feature_search_location.ui.SearchLocationActivity
import com.torneren.android.feature_search_location.ui.list.LocationsListAdapter

import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.FlowSubscription

import net.sydalor.android.contextmenu.ContextMenuCallback
import net.sydalor.android.contextmenu.ContextMenuCoroutine
import net.sydalor.android.contextmenu.TextContextMenuHost

/** Bound function reference whose target on [receiver] is selected by [caseId]. */
class ReferenceDispatchFunction(
    private val receiver: Any,
    val caseId: Int
) : (Any?) -> Any? {
    /**
     * p1 is untyped and each branch casts it itself, so the caller must pass the argument type its
     * case expects, for example a String for cases 0–2, 7, 10, 18 and 22; a mismatched or null
     * value makes the cast throw.
     */
    override fun invoke(p1: Any?): Any? {
        // Cases 0 through 27 are listed one by one; any other value, negative ones included, falls
        // through to the else branch, and the when expression's value is what invoke returns.
        return when (caseId) {
            // Reads from a mutable builder and returns every value stored under the name, or null
            // when there is none.
            0 -> {
                (receiver as HeadersBuilder).getAll(p1 as String)
            }
            1 -> {
                val headers = receiver as Headers
                val name = p1 as String
                // Ktor's get yields only the first value for a repeated header, or null when the
                // name is absent.
                headers.get(name)
            }
            2 -> {
                val headers = receiver as Headers
                val name = p1 as String
                // Unlike case 1, this returns the whole list of values, for example both entries
                // of a header sent twice.
                headers.getAll(name)
            }
            3 -> {
                val host = receiver as TextContextMenuHost
                // packedValue is the single Long holding both coordinates, and this Long is passed
                // on in place of the Offset object.
                val offset = (p1 as Offset).packedValue
                // The provider is read from the composition locals visible at host; when none is
                // supplied, nothing is launched.
                val provider = host.currentValueOf(LocalTextContextMenuDropdownProvider)
                if (provider != null) {
                    val callback = ContextMenuCallback(host, offset)
                    val coroutine = ContextMenuCoroutine(host, offset, provider, callback, null)
                    val scope = host.coroutineScope
                    // The work is started in the host's own scope, so invoke returns without
                    // waiting; the callback and the coroutine both get the same host and offset.
                    scope.launch(block = coroutine)
                }
                // Unit is the result whether or not a coroutine was started.
                Unit
            }
            // Because of erasure, only the function shape is checked here; a lambda with other
            // parameter or return types fails later, when it is called.
            4 -> {
                (receiver as TextContextMenuBuilderScope).addFilter(p1 as (Any?) -> Boolean)
            }
            5 -> {
                val activity = receiver as ArticleDetailActivity
                val state = p1 as ViewState
                activity.onViewStateChanged(state)
            }
            6 -> {
                val activity = receiver as ArticleDetailActivity
                val event = p1 as Event
                activity.onEventReceived(event)
            }
            7 -> {
                val adapter = receiver as ProductGalleryAdapter
                val item = p1 as String
                adapter.onItemClick(item)
            }
            8 -> {
                val node = receiver as AbstractClickableNode
                val focused = p1 as Boolean
                node.onFocusChange(focused)
            }
            9 -> {
                val subscription = receiver as FlowSubscription<*>
                // startCoroutineUninterceptedOrReturn runs the bound suspend member in the
                // caller's thread, with no dispatcher; the result is either the member's value or
                // COROUTINE_SUSPENDED, and in that case the continuation is resumed later.
                val continuation = p1 as Continuation<Unit>
                (subscription::flowProcessing).startCoroutineUninterceptedOrReturn(continuation)
            }
            10 -> {
                val viewHolder = receiver as ProductGalleryViewHolder
                val item = p1 as String
                viewHolder.onListItemClick(item)
            }
            11 -> {
                val activity = receiver as SearchLocationActivity
                val state = p1 as SearchLocationViewState
                activity.onViewStateChanged(state)
            }
            12 -> {
                val activity = receiver as SearchLocationActivity
                val event = p1 as SearchLocationEvent
                activity.handleEvents(event)
            }
            13 -> {
                val activity = receiver as SearchLocationActivity
                val location = p1 as ZipAndFormattedNameLocation
                activity.onLocationItemClick(location)
            }
            // Same cast and call as case 13, so ids 13 and 14 behave the same.
            14 -> {
                val activity = receiver as SearchLocationActivity
                val location = p1 as ZipAndFormattedNameLocation
                activity.onLocationItemClick(location)
            }
            15 -> {
                val activity = receiver as SettingsActivity
                val event = p1 as SettingsScreenEvent
                activity.handleEvent(event)
            }
            16 -> {
                val cache = receiver as AdViewCache
                val view = p1 as View
                cache.onAdRemoved(view)
            }
            17 -> {
                val adapter = receiver as LocationsListAdapter
                // Any boxed number is accepted and narrowed to Int: a Long 5 gives 5, and a Double
                // 2.7 is truncated to 2.
                val position = (p1 as Number).toInt()
                adapter.onItemClick(position)
            }
            18 -> {
                val loader = receiver as BuiltInsResourceLoader
                val path = p1 as String
                // The loader's result for the path is returned as is, null included.
                loader.loadResource(path)
            }
            19 -> {
                val descriptor = receiver as DeserializedClassDescriptor
                val name = p1 as Name
                // Whatever type the descriptor reports for this name becomes the return value.
                descriptor.getValueClassPropertyType(name)
            }
            20 -> {
                val callback = receiver as CacheDrawScopeDragShadowCallback
                val scope = p1 as CacheDrawScope
                callback.cachePicture(scope)
            }
            // Same cast and call as case 20, so ids 20 and 21 behave the same.
            21 -> {
                val callback = receiver as CacheDrawScopeDragShadowCallback
                val scope = p1 as CacheDrawScope
                callback.cachePicture(scope)
            }
            22 -> {
                val activity = receiver as DebugInfoActivity
                val item = p1 as String
                activity.onItemClicked(item)
            }
            23 -> {
                val mapper = receiver as AuthorDetailsMapper
                val author = p1 as Author
                mapper.map(author)
            }
            24 -> {
                val activity = receiver as PushCustomizationsActivity
                val event = p1 as PushCustomizationsScreenEvent
                activity.handleEvent(event)
            }
            25 -> {
                val activity = receiver as PushSettingsActivity
                val event = p1 as PushSettingsScreenEvent
                activity.handleEvent(event)
            }
            26 -> {
                val helper = receiver as FusedLocationApiHelper
                val location = p1 as Location
                helper.onNewLocationData(location)
            }
            27 -> {
                val state = receiver as PullRefreshState
                // As in case 17, any Number works, converted with toFloat: an Int 3 becomes 3.0f,
                // and onPull's return value is what invoke gives back.
                val delta = (p1 as Number).toFloat()
                state.onPull(delta)
            }
            else -> {
                // Every caseId outside 0 to 27 ends here, so an unknown id throws on this cast
                // unless receiver really is a SevereWeatherAlertsActivity.
                val activity = receiver as SevereWeatherAlertsActivity
                // The fully qualified name keeps this Event apart from the imported
                // article-details Event used in case 6.
                val event = p1 as com.torneren.android.feature_location_disclaimer.presentation.Event
                activity.handleEvent(event)
            }
        }
    }
}
