/*
 * Builds RxJava Maybe values that enrich event properties from the primary and secondary sources
 * passed in. With kind 0 the whole EventProperties goes to the enricher's a with both sources, and
 * the result becomes a Maybe. Any other kind takes one map entry and produces a Maybe for it.
 * Marker constants are resolved through EventEnricherImpl.b, nested EventProperties go through a
 * again, lists are handled item by item by EventEnrichFunction2, and every other value passes
 * through unchanged under its key.
 */
package net.sydalor.android.flow

import com.welredor.android.EventProperties
import com.welredor.android.event.EventEnricherImpl
import io.reactivex.Maybe
import io.reactivex.Observable
import net.sydalor.android.functions.IndexedFunction1
import net.sydalor.android.welredor.StorageActionLambda
import net.sydalor.android.permutiveengine.InvokingFunction

class EventEnrichFunction(
    @JvmField val enricher: EventEnricherImpl,
    @JvmField val primary: Maybe<*>,
    @JvmField val secondary: Maybe<*>,
    @JvmField val kind: Int
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        if (kind == 0) {
            return enricher.a(p1 as EventProperties, primary, secondary).toMaybe()
        }
        // The key must be a String, or the cast throws ClassCastException.
        return p1.let { it as Map.Entry<*, *> }.run {
            key as String to value
        }.let { (key, value) ->
            when {
                // The ISP, geo and IP hash markers read from primary, while every ALCHEMY marker
                // reads from secondary, and each marker uses its own IndexedFunction1 index.
                value == EventProperties.ISP_INFO -> EventEnricherImpl.b(key, primary, IndexedFunction1(6))
                value == EventProperties.GEO_INFO -> EventEnricherImpl.b(key, primary, IndexedFunction1(8))
                value == EventProperties.IP_ADDRESS_HASH -> EventEnricherImpl.b(key, primary, IndexedFunction1(9))
                value == EventProperties.ALCHEMY_CONCEPTS -> EventEnricherImpl.b(key, secondary, IndexedFunction1(10))
                value == EventProperties.ALCHEMY_ENTITIES -> EventEnricherImpl.b(key, secondary, IndexedFunction1(11))
                value == EventProperties.ALCHEMY_KEYWORDS -> EventEnricherImpl.b(key, secondary, IndexedFunction1(12))
                value == EventProperties.ALCHEMY_TAXONOMY -> EventEnricherImpl.b(key, secondary, IndexedFunction1(13))
                value == EventProperties.ALCHEMY_DOCUMENT_EMOTION -> EventEnricherImpl.b(key, secondary, IndexedFunction1(14))
                value == EventProperties.ALCHEMY_DOCUMENT_SENTIMENT -> EventEnricherImpl.b(key, secondary, IndexedFunction1(15))
                value == EventProperties.ALCHEMY_TAXONOMY_LABELS -> EventEnricherImpl.b(key, secondary, IndexedFunction1(16))
                value == EventProperties.ALCHEMY_ENTITY_NAMES -> EventEnricherImpl.b(key, secondary, IndexedFunction1(7))
                // Order matters here, because the equality checks run first, so a value equal to a
                // marker never reaches this type check.
                value is EventProperties -> enricher.a(value, primary, secondary)
                    .map(InvokingFunction(StorageActionLambda(key, 7), 26))
                    .toMaybe()
                // Each list element is enriched on its own and the results are gathered by toList.
                // concatMapSingle keeps the input order even when the singles complete
                // asynchronously.
                value is List<*> -> Observable.fromIterable(value)
                    .concatMapSingle(
                        EventEnrichFunction2(
                            enricher,
                            primary,
                            secondary
                        )
                    )
                    .toList()
                    .map(InvokingFunction(StorageActionLambda(key, 8), 27))
                    .toMaybe()
                else -> Maybe.just(key to value)
            }
        }
    }
}
