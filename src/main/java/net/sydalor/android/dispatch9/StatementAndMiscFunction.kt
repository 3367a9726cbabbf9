/*
 * Maps one argument to one result according to the integer kind fixed at construction, and keeps
 * no other state. Kinds 0 to 4 run a SupportSQLiteStatement. Other kinds cast or read a field,
 * test connectivity, build a metric, convert exported user state or database entities, forward to
 * a helper call, or ignore the argument and return a constant. Several kinds share a body, such as
 * 14, 15 and 18, or 12 and 23, so either number gives the same result.
 */
package net.sydalor.android.dispatch9

import androidx.compose.ui.layout.Placeable
import androidx.sqlite.db.SupportSQLiteStatement
import coil.compose.AsyncImagePainter
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.core.ExportedUserState
import com.welredor.android.core.toQueryStates
import com.welredor.android.event.UserIdAndSessionId
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.event.db.model.mapToEvent
import com.welredor.android.metrics.Metric
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.queryengine.queries.QueryStates
import com.velsarix.android.K
import com.velsarix.android.LiveActivitiesImpl
import com.velsarix.android.PNSettingsManager
import com.velsarix.android.PushSDK
import kotlinx.serialization.json.JsonBuilder
import net.sydalor.android.collections.CollectionUtils

/**
 * Any kind below 0 or above 28 reaches the else branch, which expects a Throwable.
 */
class StatementAndMiscFunction(val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0 to 3 return the statement's own result: a single long, a single string, the
        // affected row count, or the inserted row id. Kind 4 executes the statement and returns
        // Unit.
        0 -> (p1 as SupportSQLiteStatement).simpleQueryForLong()
        1 -> (p1 as SupportSQLiteStatement).simpleQueryForString()
        2 -> (p1 as SupportSQLiteStatement).executeUpdateDelete()
        3 -> (p1 as SupportSQLiteStatement).executeInsert()
        4 -> {
            (p1 as SupportSQLiteStatement).execute()
            Unit
        }
        // Kinds 5, 7 and 9 ignore p1 and return a fixed value.
        5 -> Unit
        6 -> p1 as AsyncImagePainter.State
        7 -> Unit
        // Only the second element is kept, and the first element passes unchecked whatever its
        // type.
        8 -> (p1 as Pair<*, *>).second as QueryStates
        9 -> true
        10 -> (p1 as SdkConfiguration).javaScriptRetrievalInSeconds
        11 -> (p1 as String).trim()
        12 -> {
            val pair = p1 as Pair<*, *>
            val userId = pair.component1() as String
            val state = pair.component2() as ExportedUserState
            // userId passes through unchanged while the exported state is converted, and kind 23
            // repeats this body.
            Pair(userId, state.toQueryStates())
        }
        13 -> {
            val pair = p1 as Pair<*, *>
            val previous = pair.component1() as UserIdAndSessionId
            val current = pair.component2() as UserIdAndSessionId
            // Keeps the current ids and flags whether the user changed. For example, previous (u1,
            // s1) and current (u1, s2) give (current, false), because only the session differs.
            Pair(current, current.userId != previous.userId)
        }
        // True for every status except NOT_CONNECTED, and kinds 15 and 18 behave the same way.
        14 -> (p1 as NetworkConnectivityProvider.Status) != NetworkConnectivityProvider.Status.NOT_CONNECTED
        15 -> (p1 as NetworkConnectivityProvider.Status) != NetworkConnectivityProvider.Status.NOT_CONNECTED
        // Kinds 16, 21 and 22 wrap a Long as an initialisation-time metric, and
        // MultiDispatchFunction kind 3 uses kind 21 this way.
        16 -> Metric.initialisationTime(p1 as Long)
        // Ignores p1 and always returns this fixed text.
        17 -> "Fetched segment information"
        18 -> (p1 as NetworkConnectivityProvider.Status) != NetworkConnectivityProvider.Status.NOT_CONNECTED
        19 -> (p1 as SdkConfiguration).eventsCacheSizeLimit
        20 -> {
            val entities = p1 as List<*>
            val events = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(entities, 10))
            // Converts the entities one by one in list order, so each result lines up with its
            // input by index. An element that is not an EventEntity fails its cast when mapToEvent
            // is called.
            for (entity in entities as Iterable<EventEntity>) {
                events.add(entity.mapToEvent())
            }
            events
        }
        21 -> Metric.initialisationTime(p1 as Long)
        22 -> Metric.initialisationTime(p1 as Long)
        23 -> {
            val pair = p1 as Pair<*, *>
            val userId = pair.component1() as String
            val state = pair.component2() as ExportedUserState
            Pair(userId, state.toQueryStates())
        }
        // Kinds 24 to 28 and the else branch pass p1 to helper calls and return whatever those
        // calls return.
        24 -> K.b(p1 as PushSDK)
        25 -> K.a(p1 as PushSDK)
        26 -> LiveActivitiesImpl.Companion.a(p1 as PushSDK)
        27 -> PNSettingsManager.a(p1 as JsonBuilder)
        28 -> PushSDK.a(p1 as Throwable)
        else -> PushSDK.Companion.b(p1 as Throwable)
    }
}
