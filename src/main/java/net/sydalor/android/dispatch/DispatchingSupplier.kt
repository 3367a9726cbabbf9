/*
 * Builds a zero-argument lambda from a receiver stored in scope and a selector stored in map. Each
 * invoke casts scope to the type its selector expects and does one thing with it. Some branches
 * return a value, such as a serial descriptor, a size in pixels, a state enum or a coroutine
 * context. Others run a side effect and return Unit. If scope does not match its selector, the
 * cast throws ClassCastException. Any selector of 29 or more, and any negative one, falls to the
 * HTVViewModel branch.
 */
package net.sydalor.android.dispatch

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.ActivityResultCallerLauncher
import androidx.activity.result.`ActivityResultCallerLauncher$resultContract$2$1`
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ClockDialNode
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SearchBarValue
import androidx.compose.material3.SheetState
import androidx.compose.material3.SliderState
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope
import androidx.compose.material3.WideNavigationRailStateImpl
import androidx.compose.material3.WideNavigationRailValue
import androidx.compose.material3.a
import androidx.compose.material3.e_2
import androidx.compose.material3.internal.PredictiveBackState
import androidx.compose.material3.u
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.work.impl.WorkDatabase

import com.braze.events.ContentCardsUpdatedEvent
import com.braze.ui.banners.jsinterface.BannerJavascriptInterface
import com.braze.ui.contentcards.ContentCardsFragment
import com.torneren.android.app.activity.HtvWebViewActivity
import com.torneren.android.app.application.Application
import com.torneren.android.app.application.HTVApplication
import com.torneren.android.app.application.HTVFragment
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.feed.FeedViewModel
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.feature_app_update.platform.AppUpdateHelper
import com.pubmatic.sdk.webrendering.mraid.s

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl

import net.sydalor.android.activity.OnBackPressedCallbackAdapter
import net.sydalor.android.util.Errors

import org.koin.core.parameter.parametersOf

@Suppress("UNCHECKED_CAST")
internal class DispatchingSupplier(
	private val scope: Any?,
	private val map: Int,
):
	() -> Any?
{
	override fun invoke(): Any? =
		when ( map ) {
			// Builds an open polymorphic descriptor and attaches the serializer's baseClass as its
			// context class.
			0 -> {
				val serializer = scope as PolymorphicSerializer<*>
				buildSerialDescriptor(
					"kotlinx.serialization.Polymorphic",
					PolymorphicKind.OPEN,
					builder = s(serializer, 2)
				).withContext(serializer.baseClass)
			}
			1 -> {
				val tick = (scope as AndroidRippleIndicationInstance).k
				// Inverts the stored Boolean on each call, so two calls restore the original
				// value.
				tick.value = !(tick.value as Boolean)
				Unit
			}
			2 -> {
				(scope as AndroidRippleNode).invalidateDraw()
				Unit
			}
			// Prunes finished work in the WorkDatabase and discards the result, returning Unit.
			3 -> {
				(scope as WorkDatabase).workSpecDao().pruneFinishedWorkWithZeroDependentsIgnoringKeepForAtLeast()
				Unit
			}
			// Each call creates a new adapter around the same dispatcher.
			4 -> OnBackPressedCallbackAdapter(scope as OnBackPressedDispatcher)
			// requireOffset throws if the sheet has no offset yet, so this is only valid after
			// layout.
			5 -> (scope as BottomSheetScaffoldState).bottomSheetState.requireOffset()
			6 -> {
				val node = scope as ClockDialNode
				// The work is launched in the node's own coroutine scope, and this call returns
				// Unit without waiting for it.
				node.coroutineScope.launch(block = e_2(node, null) as suspend CoroutineScope.() -> Unit)
				Unit
			}
			7 -> (scope as DatePickerColors).y
			// If there is no scroll behavior or no state, the result is 0.0f, which is the same
			// value as a fully expanded bar.
			8 -> (scope as TwoRowsTopAppBarOverrideScope).scrollBehavior?.state?.collapsedFraction ?: 0.0f
			9 -> {
				val state = scope as DrawerState
				val density = state.density
				// Converting to pixels needs a density, which the drawer state only has after it
				// is set.
				if (density != null) {
					with(density) { a.toPx() }
				} else {
					// If Errors.fail returns instead of throwing, the branch yields null.
					Errors.fail(
						"The density on DrawerState (",
						state,
						") was not set. Did you use DrawerState with the ModalNavigationDrawer or DismissibleNavigationDrawer composables?"
					)
					null
				}
			}
			10 -> {
				(scope as u).g.invoke()
				Unit
			}
			11 -> (scope as ModalWideNavigationRailState).b
			12 -> (scope as TextFieldState).text
			13 -> (scope as PredictiveBackState).value
			// Only an exact 0.0f gives Collapsed; 0.01f already gives Expanded.
			14 -> if (((scope as SearchBarState).a.value as Number).toFloat() == 0.0f) SearchBarValue.Collapsed
				else SearchBarValue.Expanded
			15 -> (scope as SheetState).d
			16 -> {
				val state = scope as SliderState
				// The callback is skipped while a drag is in progress and when it is null.
				if (!state.isDragging) {
					state.b?.invoke()
				}
				Unit
			}
			17 -> (scope as TextFieldColors).k
			// Only an exact 1.0f counts as Expanded; 0.99f still gives Collapsed.
			18 -> if (((scope as WideNavigationRailStateImpl).c.value as Number).toFloat() == 1.0f)
				WideNavigationRailValue.Expanded else WideNavigationRailValue.Collapsed
			19 -> BannerJavascriptInterface.f(scope as BannerJavascriptInterface)
			20 -> {
				val activity = scope as HtvWebViewActivity
				// A missing extra becomes an empty string, so the parameters always hold exactly
				// one non-null value.
				val stringExtra = activity.intent.getStringExtra("webLinkContent")
				parametersOf(stringExtra ?: "")
			}
			21 -> (scope as FeedViewModel).zipUpdateTracker.shouldWaitForCurrentZipUpdate
			22 -> {
				val impl = scope as SerialDescriptorImpl
				// The descriptor's hash is computed through hashCodeImpl rather than stored here.
				impl.hashCodeImpl(impl.k)
			}
			23 -> `ActivityResultCallerLauncher$resultContract$2$1`(scope as ActivityResultCallerLauncher<*>)
			24 -> {
				val span = scope as ShaderBrushSpan
				// Only build a shader once the span has a known, non-empty size.
				if (span.size != Size.Unspecified && !span.size.isEmpty())
					span.b.createShader(span.size)
				else null
			}
			25 -> ContentCardsFragment.i(scope as ContentCardsUpdatedEvent)
			26 -> {
				val application = scope as Application
				(application.appUpdateHelperLazy.value as AppUpdateHelper).completeUpdate()
				Unit
			}
			27 -> {
				val application = scope as HTVApplication
				// Each call builds a new context: background dispatcher, a fresh SupervisorJob so
				// one failed child does not cancel its siblings, and a name taken from LOG_TAG.
				application.dispatchers.bg + SupervisorJob() + CoroutineName(application.LOG_TAG)
			}
			28 -> {
				val fragment = scope as HTVFragment
				// This branch builds the same kind of context as the application branch, for a
				// fragment.
				fragment.dispatchers.bg + SupervisorJob() + CoroutineName(fragment.LOG_TAG)
			}
			else -> {
				val model = scope as HTVViewModel
				// This branch builds the same kind of context for the view model, and it is also
				// reached by any unlisted selector.
				model.dispatchers.bg + SupervisorJob() + CoroutineName(model.LOG_TAG)
			}
		}
}
