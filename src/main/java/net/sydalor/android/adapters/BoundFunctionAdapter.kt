/*
 * Lets one class stand for many bound two-argument callables. The first six constructor values go
 * to FunctionReferenceImpl, which keeps the bound receiver, and payloadBuilders picks which method
 * invoke calls on that receiver. Each call casts the receiver and both arguments to the types its
 * branch expects, so a selector that doesn't match the receiver or arguments ends in a
 * ClassCastException. The class also implements SuspendFunction, so it can serve as the reference
 * for the branch that takes a Continuation.
 */
package net.sydalor.android.adapters

import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.ui.ComposeUiFlags
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.PinnableContainer
import androidx.compose.ui.node.observeReads
import androidx.room.RoomDatabase
import androidx.room.compatTransactionCoroutineExecute
import androidx.sqlite.SQLiteConnection

import arrow.typeclasses.Semigroup
import arrow.typeclasses.combine

import com.amazon.aps.ads.util.adview.ApsAdViewBase
import com.elnefen.magnumapi.network.model.config.AlertsStandardItem
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationsViewModel
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewModel
import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.PropertyIdentifier

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeCheckerImpl
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.JsonElementMarker

import net.sydalor.android.focus.PinnableFocusNode
import net.sydalor.android.focus.PinnableReadObserver

@Suppress(
	"UNCHECKED_CAST",
	"KotlinConstantConditions",
)
/**
 * payloadBuilders is fixed at construction, so each instance always routes to the same branch.
 */
internal class BoundFunctionAdapter(
	exceptionProbe: Int,
	currentValue: Any?,
	currentTarget: Class<*>,
	functionName: String,
	resultHolder: String,
	requestHeaders: Int,
	private val payloadBuilders: Int,
) :
	FunctionReferenceImpl(exceptionProbe, currentValue, currentTarget, functionName, resultHolder, requestHeaders),
	Function2<Any?, Any?, Any?>,
	SuspendFunction
{
	// The branches are checked in order, so any selector from 5 through 17 hits the Semigroup
	// range first; for example, 9 becomes combine(p1, p2). Any value of 25 or more, or any
	// negative value, falls to the PushSettingsViewModel branch.
	override fun invoke(p1: Any?, p2: Any?): Any? =
		when ( payloadBuilders ) {
			in 5..17 -> ( receiver as Semigroup<Any?> ).combine( p1, p2 )
			0 -> ( receiver as TypeIntersector ).isStrictSupertype( p1 as KotlinType, p2 as KotlinType )
			1 -> ( receiver as NewKotlinTypeCheckerImpl ).equalTypes( p1 as KotlinType, p2 as KotlinType )
			2 -> (receiver as ApsAdViewBase).notifyViewabilityAndSetIsVisible(p1 as Boolean , p2 as Boolean)
			3 -> ( receiver as LazyStaggeredGridState ).fillNearestIndices( p1 as Int, p2 as Int )

			4 -> ( receiver as JsonElementMarker ).readIfAbsent( p1 as SerialDescriptor, p2 as Int )

			// Keeps a focused node pinned. It pins the node's container when focus arrives and
			// releases that pin when focus leaves.
			18 -> {
				p1 as FocusState
				p2 as FocusState

				with ( receiver as PinnableFocusNode ) {
					// It does nothing while the flag is off or the node is detached, so
					// pinnedHandle is left unchanged.
					if ( ComposeUiFlags.isPinningFocusedAndroidViewsEnabled && isAttached ) {
						val isFocused = p2.isFocused
						val hadFocus = p1.isFocused

						// p1 is the old state and p2 the new one. Equal focus flags, such as
						// focused to focused, cause no pin or release.
						if ( isFocused != hadFocus )
							if ( isFocused ) {
								// The observer is handed an empty Ref. Whatever container it
								// stores is pinned, and if it stores none, pinnedHandle becomes
								// null.
								pinnedHandle = Ref.ObjectRef<PinnableContainer>()
									.also { observeReads( PinnableReadObserver(it, this) ) }
									.element
									?.pin()
							}

							else {
								// The pin must be released before the handle is dropped, or it
								// could not be released later.
								pinnedHandle?.release()
								pinnedHandle = null
							}
					}
				}
			}
			// Selectors 19 and 20 both end in this call, which takes the connection block and the
			// caller's Continuation.
			19, 20 -> ( receiver as RoomDatabase ).compatTransactionCoroutineExecute(
				p1 as Function1<@ParameterName("connection") SQLiteConnection, Any?>,
				p2 as Continuation<Any?>
			)
			21 -> ( receiver as Predicates )
				.anyPredicate(p1 as PropertyIdentifier, p2 as List<*>)

			22 -> ( receiver as Predicates )
				.allPredicates(p1 as PropertyIdentifier, p2 as List<*>)

			23 -> {
				( receiver as FocusableNode )
					.onFocusStateChange( p1 as FocusState, p2 as FocusState )
			}
			24 -> ( receiver as PushCustomizationsViewModel )
				.onAlertSwitchToggled(p1 as AlertsStandardItem , p2 as Boolean)

			else -> ( receiver as PushSettingsViewModel )
				.onTimeRangeConfirmed(p1 as String , p2 as String)
		}
}
