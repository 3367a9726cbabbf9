/*
 * Holds a case number and two arguments. When invoked, it casts both arguments to the types that
 * case needs and performs one action. That action is either a helper call whose value is returned,
 * or a side effect such as updating state, handling a link click or removing a window callback,
 * after which Unit is returned. Argument types are checked only at invoke time, by the casts. The
 * secondary constructor fixes the case to link handling.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.dispatch6

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.textclassifier.TextClassification

import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.round
import androidx.datastore.preferences.core.Preferences
import androidx.window.embedding.ActivityEmbeddingController
import androidx.window.embedding.OverlayController
import androidx.window.embedding.SplitController
import androidx.window.layout.WindowInfoTrackerImpl

import bo.app.ra
import bo.app.rg
import bo.app.t7
import bo.app.td
import bo.app.v9
import bo.app.x3
import bo.app.xd
import bo.app.y8
import bo.app.y9
import bo.app.yd
import bo.app.yf
import bo.app.yg
import bo.app.zf

import com.braze.images.DefaultBrazeImageLoader
import com.braze.models.IPropertiesObject
import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import com.braze.ui.support.ViewUtils
import com.elnefen.magnumapi.network.model.content.support.AuthorStub

import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

import net.sydalor.android.windowcallback.CallbackConsumer

// Runs the call selected by caseIndex on firstArg and secondArg.
class SwitchThunk1(val caseIndex: Int, val firstArg: Any?, val secondArg: Any?) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (caseIndex) {
            // Case 0 passes the first argument without a cast, so that argument may be null.
            0 -> ra.a(firstArg, secondArg as KProperty<*>)
            1 -> rg.a(firstArg as rg, secondArg as v9)
            2 -> t7.a(firstArg as t7, secondArg as y8)
            3 -> t7.a(firstArg as t7, secondArg as Set<*>)
            4 -> x3.a(firstArg as Set<*>, secondArg as Set<*>)
            5 -> x3.a(firstArg as Ref.ObjectRef<*>, secondArg as x3)
            6 -> xd.a(firstArg as yd, secondArg as td)
            7 -> bo.app.y1.a(firstArg as bo.app.y1, secondArg as String)
            8 -> yf.a(firstArg as y9, secondArg as String)
            9 -> yf.a(firstArg as String, secondArg as Preferences.Key<*>)
            10 -> yg.a(firstArg as Context, secondArg as yg)
            11 -> zf.a(firstArg as String, secondArg as Map<*, *>)
            12 -> {
                // Whatever the function returns is dropped, and case 12 yields Unit.
                val function = firstArg as (AuthorStub) -> Any?
                val stub = secondArg as AuthorStub
                function.invoke(stub)
                Unit
            }
            13 -> {
                val value = firstArg as TextFieldValue
                val state = secondArg as MutableState<TextFieldValue>
                // Only push the value when its selection or composition changed.
                if (value.selection != state.value.selection || value.composition != state.value.composition) {
                    // Example: a value that differs from the state only in its text, with the same
                    // selection and composition, is not written. The state keeps its old text.
                    state.value = value
                }
                Unit
            }
            14 -> {
                // Both arguments may be null. When the scope is null the result is the string,
                // which may itself be null.
                val scope = firstArg as TextLinkScope?
                val string = secondArg as AnnotatedString?
                scope?.applyAnnotators() ?: string
            }
            15 -> {
                val range = firstArg as AnnotatedString.Range<*>
                val handler = secondArg as UriHandler
                // The range's item must be a LinkAnnotation, or this cast throws before any click
                // handling.
                val item = range.item as LinkAnnotation
                // A URL link goes to its listener if one is set and otherwise to the URI handler.
                // A Clickable link only calls its listener, and any other annotation type is
                // ignored.
                if (item is LinkAnnotation.Url) {
                    val listener = item.linkInteractionListener
                    if (listener != null) {
                        listener.onClick(item)
                    } else {
                        // If the handler rejects the URL with IllegalArgumentException, the
                        // exception is swallowed and the click does nothing.
                        try {
                            handler.openUri(item.url)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                } else if (item is LinkAnnotation.Clickable) {
                    item.linkInteractionListener?.onClick(item)
                }
                Unit
            }
            16 -> DefaultBrazeImageLoader.d(firstArg as String, secondArg as DefaultBrazeImageLoader)
            17 -> DefaultBrazeImageLoader.n(firstArg as Map.Entry<*, *>, secondArg as Uri)
            18 -> {
                // Cases 18 to 20 remove the given consumer as a callback or listener through the
                // controller's field a, then return Unit.
                val controller = firstArg as ActivityEmbeddingController
                val consumer = secondArg as CallbackConsumer
                controller.a.removeEmbeddedActivityWindowInfoCallbackForActivity(consumer)
                Unit
            }
            19 -> {
                val controller = firstArg as OverlayController
                val consumer = secondArg as CallbackConsumer
                controller.a.removeOverlayInfoCallback(consumer)
                Unit
            }
            20 -> {
                val controller = firstArg as SplitController
                val consumer = secondArg as CallbackConsumer
                controller.a.removeSplitListenerForActivity(consumer)
                Unit
            }
            21 -> BackgroundInAppMessagePreparer.f(firstArg as IInAppMessageZippedAssetHtml, secondArg as String)
            22 -> {
                // Cases 22 and 23 both unregister the consumer as a layout change callback through
                // the tracker's field b.
                val impl = firstArg as WindowInfoTrackerImpl
                val consumer = secondArg as CallbackConsumer
                impl.b.unregisterLayoutChangeCallback(consumer)
                Unit
            }
            23 -> {
                val impl = firstArg as WindowInfoTrackerImpl
                val consumer = secondArg as CallbackConsumer
                impl.b.unregisterLayoutChangeCallback(consumer)
                Unit
            }
            24 -> IPropertiesObject.b(firstArg as String, secondArg as IPropertiesObject)
            25 -> ViewUtils.f(firstArg as View, secondArg as ViewGroup)
            // Runs the supplier and stores its result in the reference. A caller holding the same
            // ObjectRef sees the new value once invoke returns.
            26 -> {
                (firstArg as Ref.ObjectRef<Any?>).element = (secondArg as () -> Any?).invoke()
                Unit
            }
            27 -> {
                val item = firstArg as TextContextMenuItem
                val session = secondArg as TextContextMenuSession
                // The session is handed to the item's click handler, and the handler's result is
                // discarded.
                item.onClick.invoke(session)
                Unit
            }
            28 -> {
                // The supplier is called at invoke time, and its result is cast to
                // LayoutCoordinates only after it has run. The provider's position relative to
                // those coordinates is then rounded to integer offsets.
                val provider = firstArg as TextContextMenuDataProvider
                val function = secondArg as () -> Any?
                provider.position(function.invoke() as LayoutCoordinates).round()
            }
            else -> {
                // Every case number not listed above, negatives included, ends here and sends the
                // classification's legacy intent using the context.
                val context = firstArg as Context
                val classification = secondArg as TextClassification
                TextClassificationHelperApi28.sendLegacyIntent(context, classification)
                Unit
            }
        }
    }

    // The link scope is accepted but not stored.
    constructor(scope: TextLinkScope, range: AnnotatedString.Range<LinkAnnotation>, handler: UriHandler) : this(15, range, handler)
}
