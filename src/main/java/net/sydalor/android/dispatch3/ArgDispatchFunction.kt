/*
 * Each ArgDispatchFunction is a one-argument function whose behaviour is fixed by the integer
 * chosen at construction, so a single class can stand in for many unrelated lambdas. Each call to
 * invoke casts the argument to the type its branch expects and returns a value shaped for that
 * caller: a grid span, a list state, a semantics side effect, a feed-unit type test, an Rx
 * completion, a JSON fragment or rows read over a SQLite connection. No state is shared between
 * calls; kind is the only field and never changes.
 */
package net.sydalor.android.dispatch3

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.elnefen.magnumapi.network.model.type.UnitType
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.torneren.android.app.utils.toStringMap
import com.torneren.android.app.videoplayer.openwrap.OpenWrapPrerollParamsFetcher
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.metrics.db.model.MetricContextEntity
import com.welredor.queryengine.queries.QueryStates

import io.reactivex.Completable

import java.io.IOException
import java.net.URISyntaxException

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.defer
import kotlinx.serialization.json.internal.printQuoted

import net.sydalor.android.jsonelement.JsonElementDeferredFactory
import net.sydalor.android.jsonserializer.JsonSerializerFactory

import org.json.JSONArray

import retrofit2.HttpException

/** A single function object that runs one of several small lambdas, chosen by [kind]. */
class ArgDispatchFunction(val kind: Int) : (Any?) -> Any? {

    /**
     * A wrong argument type for the chosen kind fails at the cast with ClassCastException,
     * including the branches that only cast and then return Unit.
     */
    override fun invoke(arg0: Any?): Any? = when (kind) {
        0 -> {
            arg0 as Int
            Unit
        }
        1 -> {
            // Using maxLineSpan makes the item span the whole line of the grid, whatever the
            // column count.
            val scope = arg0 as LazyGridItemSpanScope
            GridItemSpan(scope.maxLineSpan)
        }
        2 -> {
            arg0 as Placeable.PlacementScope
            Unit
        }
        3 -> {
            val list = arg0 as List<*>
            // The list is read positionally: element 0 becomes the first LazyGridState argument
            // and element 1 the second; a list shorter than two throws IndexOutOfBoundsException.
            LazyGridState((list[0] as Number).toInt(), (list[1] as Number).toInt())
        }
        4 -> {
            arg0 as Int
            emptyList<Any?>()
        }
        5 -> {
            // Returns -1 for every Int input.
            arg0 as Int
            -1
        }
        6 -> {
            arg0 as SemanticsPropertyReceiver
            Unit
        }
        7 -> {
            arg0 as SemanticsPropertyReceiver
            Unit
        }
        8 -> {
            // Ignores the argument, so even null yields true.
            true
        }
        9 -> {
            val receiver = arg0 as SemanticsPropertyReceiver
            // Marks the node as a dialog in the semantics tree.
            receiver.dialog()
            Unit
        }
        10 -> {
            arg0 as SemanticsPropertyReceiver
            Unit
        }
        11 -> {
            // The argument must be a ParentSemanticsNode as well as a TraversableNode, or the cast
            // on the next line throws; after releasing, false is returned.
            val node = arg0 as TraversableNode
            (node as ParentSemanticsNode).releaseSemantics()
            false
        }
        12 -> {
            val feedUnit = arg0 as FeedUnit
            // Kinds 12 to 14 are predicates that each match exactly one weather unit type.
            feedUnit.type == UnitType.weather_hourly_carousel
        }
        13 -> {
            val feedUnit = arg0 as FeedUnit
            feedUnit.type == UnitType.weather_extended_carousel
        }
        14 -> {
            val feedUnit = arg0 as FeedUnit
            feedUnit.type == UnitType.weather_weekend
        }
        15 -> {
            val receiver = arg0 as SemanticsPropertyReceiver
            receiver.heading()
            Unit
        }
        16 -> {
            val receiver = arg0 as SemanticsPropertyReceiver
            receiver.role = Role.Button
            Unit
        }
        17 -> {
            val bool = arg0 as Boolean
            bool
        }
        18 -> {
            val sdkConfiguration = arg0 as SdkConfiguration
            // Hands back the configuration's trimMemoryLevels unchanged.
            sdkConfiguration.trimMemoryLevels
        }
        19 -> {
            val pair = arg0 as Pair<*, *>
            // The pair carries a candidate Int first and a list second; for example (3, [1, 3])
            // gives true and (2, [1, 3]) gives false.
            val i = pair.first as Int
            (pair.second as List<*>).contains(i)
        }
        20 -> {
            val sdkConfiguration = arg0 as SdkConfiguration
            sdkConfiguration.immediateStart
        }
        21 -> {
            val throwable = arg0 as Throwable
            // Network and URI failures are swallowed; anything else is propagated.
            if (throwable !is IOException && throwable !is HttpException && throwable !is URISyntaxException) {
                // The returned Completable lets an Rx error handler end the stream quietly for the
                // three listed failures.
                Completable.error(throwable)
            } else {
                Completable.complete()
            }
        }
        22 -> {
            val queryStates = arg0 as QueryStates
            (queryStates.segments() as Collection<*>).size
        }
        23 -> {
            val classSerialDescriptorBuilder = arg0 as ClassSerialDescriptorBuilder
            // One lazily resolved element descriptor per kind of JSON element.
            classSerialDescriptorBuilder.element("JsonPrimitive", defer(JsonElementDeferredFactory(28)))
            classSerialDescriptorBuilder.element("JsonNull", defer(JsonElementDeferredFactory(29)))
            classSerialDescriptorBuilder.element("JsonLiteral", defer(JsonSerializerFactory(0)))
            classSerialDescriptorBuilder.element("JsonObject", defer(JsonSerializerFactory(1)))
            classSerialDescriptorBuilder.element("JsonArray", defer(JsonSerializerFactory(2)))
            Unit
        }
        24 -> {
            val entry = arg0 as Map.Entry<*, *>
            val key = entry.key as String
            val jsonElement = entry.value as JsonElement
            // Renders the entry as a quoted key, a colon and the value.
            val localSb = StringBuilder()
            // printQuoted writes the key with surrounding quotes, so key "a" with value 1 yields
            // "a":1.
            localSb.printQuoted(key)
            localSb.append(':')
            localSb.append(jsonElement.toString())
            localSb.toString()
        }
        25 -> {
            val jsonArray = arg0 as JSONArray
            // Merges every object of the array into one map.
            val linkedHashMap = LinkedHashMap<String, String>()
            // putAll lets a key from a later object overwrite the same key from an earlier one, so
            // [{"a":"1"},{"a":"2"}] ends with a=2, while LinkedHashMap keeps the order in which
            // keys first appeared; an empty array yields an empty map.
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                linkedHashMap.putAll(jsonObject.toStringMap())
            }
            linkedHashMap
        }
        26 -> {
            val connection = arg0 as SQLiteConnection
            // Rows come back in ascending id order, so the list order is stable from one call to
            // the next.
            val prepare = connection.prepare("\n        SELECT * from metric_contexts\n        ORDER BY id ASC\n        ")
            try {
                val idIndex = getColumnIndexOrThrow(prepare, "id")
                val eventCountIndex = getColumnIndexOrThrow(prepare, "eventCount")
                val segmentCountIndex = getColumnIndexOrThrow(prepare, "segmentCount")
                val referrerIndex = getColumnIndexOrThrow(prepare, "referrer")
                val arrayList = ArrayList<MetricContextEntity>()
                while (prepare.step()) {
                    // Both counts are read as Long and narrowed to Int; a NULL referrer becomes
                    // Kotlin null instead of text.
                    arrayList.add(MetricContextEntity(prepare.getLong(idIndex), prepare.getLong(eventCountIndex).toInt(), prepare.getLong(segmentCountIndex).toInt(), if (prepare.isNull(referrerIndex)) null else prepare.getText(referrerIndex)))
                }
                arrayList
            } finally {
                // The finally block closes the statement even when a column lookup throws because
                // a column is missing.
                prepare.close()
            }
        }
        27 -> {
            val connection = arg0 as SQLiteConnection
            val prepare2 = connection.prepare("\n        SELECT count(*) from metrics\n        ")
            try {
                // count(*) yields a single row, and the else branch returns 0 only if no row comes
                // back at all.
                if (prepare2.step()) {
                    prepare2.getLong(0).toInt()
                } else {
                    0
                }
            } finally {
                prepare2.close()
            }
        }
        28 -> {
            arg0 as Placeable.PlacementScope
            Unit
        }
        else -> {
            // Every kind not listed above lands here, negative values included, and expects a list
            // of two IntArrays.
            val list = arg0 as List<*>
            val first = list[0] as IntArray
            val second = list[1] as IntArray
            LazyStaggeredGridState(first, second, null)
        }
    }

    /**
     * The fetcher is not stored; this constructor always selects kind 25, the branch that merges a
     * JSONArray's objects into one map.
     */
    constructor(fetcher: OpenWrapPrerollParamsFetcher) : this(25)
}
