/*
 * Gathers many one-argument operations behind a single function type and picks one by an integer
 * case fixed at construction. Each call casts its Any? argument to the type that case expects and
 * returns a value or Unit, so an argument of the wrong type fails with ClassCastException. The
 * cases cover a draw clip, semantics flags, connectivity checks, iterator and pair handling, SHA-1
 * hashing, Base64 encoding, Koin module setup and Rx conversion.
 */
package net.sydalor.android.pulltorefresh

import android.content.Context
import android.util.Base64
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.work.WorkManager
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.some
import com.elnefen.android.hub.makeSafe
import com.torneren.android.api_utils.HTVServerResponse
import com.torneren.android.app.support.IDynamicResourcesManager
import com.torneren.android.app.support.IResourceCleaner
import com.torneren.android.cream_api.model.RecommendationResponseData
import com.torneren.android.utils.support.WebViewViewModel
import com.welredor.android.core.ExportedUserState
import com.welredor.android.core.toQueryStates
import com.welredor.android.engine.model.cohorts
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.state.api.model.StateResponse
import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import net.sydalor.android.actions.ActionHolder
import net.sydalor.android.di.DefinitionFactory
import net.sydalor.android.lambdas.CapturedSwitchFunction
import net.sydalor.android.state.IndexedOffsetState
import org.koin.core.module.Module

/**
 * One function object standing in for many small lambdas; [caseId] selects which one runs.
 */
class SwitchFunction1(@JvmField val caseId: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any caseId above 28 reaches the else branch, which behaves the same as case 28.
        return when (caseId) {
            0 -> {
                val scope = value as ContentDrawScope
                // The left, right and bottom edges are clipped at the float extremes, but the top
                // is clipped at 0, so content is cut only above the layout's top edge.
                scope.clipRect(-Float.MAX_VALUE, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, ClipOp.Intersect) {
                    scope.drawContent()
                }
                Unit
            }
            // The float argument becomes the initial value of the Animatable behind the
            // pull-to-refresh state.
            1 -> PullToRefreshStateImpl(Animatable(value as Float, Float.VectorConverter))
            2 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.role = Role.Button
                Unit
            }
            3 -> {
                // Cases 3, 5 and 15 only cast and return Unit, so their only effect is a
                // ClassCastException when the argument has the wrong type.
                value as String
                Unit
            }
            4 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.heading()
                Unit
            }
            5 -> {
                value as String
                Unit
            }
            6 -> WorkManager.getInstance(value as Context)
            // True for every status except NOT_CONNECTED.
            7 -> (value as NetworkConnectivityProvider.Status) != NetworkConnectivityProvider.Status.NOT_CONNECTED
            8 -> value as NetworkConnectivityProvider.Status
            9 -> (value as Sequence<*>).iterator()
            10 -> (value as Iterable<*>).iterator()
            11 -> value
            12 -> (value as IndexedValue<*>).value
            13 -> value == null
            14 -> {
                val list = value as List<*>
                // Expects a list with an Int index at position 0 and a Float fraction at position
                // 1. The whole list is also passed to CapturedSwitchFunction with case 4.
                val index = list[0] as Int
                val fraction = list[1] as Float
                IndexedOffsetState(index, fraction, CapturedSwitchFunction(list, 4))
            }
            15 -> {
                value as Placeable.PlacementScope
                Unit
            }
            16 -> {
                (value as ActionHolder).action?.invoke()
                Unit
            }
            17 -> {
                // The cast to Option<Throwable> is unchecked, so at runtime only the Option type
                // itself is verified.
                val option = value as Option<Throwable>
                // A present error becomes a failing Completable, an empty option a completed one.
                val mapped: Option<Completable> = when (option) {
                    is None -> option
                    is Some -> Some(Completable.error(option.value))
                }
                // Unwrapping the Option back to a plain CompletableSource lets the result go
                // straight to places where Rx expects a source.
                val source: CompletableSource = when (mapped) {
                    is None -> Completable.complete()
                    is Some -> mapped.value
                }
                source
            }
            18 -> (value as Pair<*, *>).first
            19 -> {
                val pair = value as Pair<*, *>
                // The !! calls throw NullPointerException if either side is null, so a returned
                // pair always has both sides non-null.
                Pair(pair.first!!, pair.second!!)
            }
            20 -> {
                val pair = value as Pair<*, *>
                val name = pair.component1() as String
                // The second element must be an ExportedUserState. Its query states are reduced to
                // cohorts and paired with the first element, which serves as the name.
                val cohorts = (pair.component2() as ExportedUserState).toQueryStates().cohorts()
                Pair(name, cohorts)
            }
            21 -> {
                // A fresh digest is created on each call because MessageDigest keeps internal
                // state and is not thread-safe. The result is the 20-byte SHA-1 of the argument.
                val digest = MessageDigest.getInstance("SHA-1")
                digest.update(value as ByteArray)
                digest.digest()
            }
            // Base64.DEFAULT pads the output and inserts line breaks. The ASCII bytes are then
            // read as UTF-8.
            22 -> String(Base64.encode(value as ByteArray, Base64.DEFAULT), StandardCharsets.UTF_8)
            23 -> ((value as HTVServerResponse<*>).data as RecommendationResponseData).recommendations.makeSafe()
            24 -> {
                val module = value as Module
                // Registers one singleton and two factories in the given module, each built by a
                // DefinitionFactory with a distinct integer.
                module.single<IDynamicResourcesManager>(definition = DefinitionFactory(10))
                module.factory<IResourceCleaner>(definition = DefinitionFactory(11))
                module.factory<WebViewViewModel>(definition = DefinitionFactory(12))
                Unit
            }
            25 -> (value as StateResponse).some()
            26 -> {
                val triple = value as Triple<*, *, *>
                // Reads the third element as seconds, so 30 becomes 30000 milliseconds. Any Number
                // is accepted, and toLong truncates a Double such as 1.9 to 1.
                TimeUnit.SECONDS.toMillis((triple.component3() as Number).toLong())
            }
            27 -> value as String
            28 -> (value as CharSequence).toString()
            else -> (value as CharSequence).toString()
        }
    }
}
