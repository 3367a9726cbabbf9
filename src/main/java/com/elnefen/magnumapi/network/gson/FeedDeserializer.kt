/*
 * Turns one JSON feed unit into a FeedUnit by reading its string "type" field and matching it by
 * exact name to a UnitType entry. The whole element is then decoded into the class bound to that
 * entry, through AppGson.SIMPLE for every type except section, which uses AppGson.CUSTOM; the
 * context Gson passes in is not used. Any decoded unit that is ApiMappable is passed to map before
 * it is returned. Most failures, from a non-object element to a JsonParseException, end as a null
 * unit rather than an error, so callers must expect null entries in a feed.
 */
package com.elnefen.magnumapi.network.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.elnefen.android.hub.LOG_TAG
import com.elnefen.magnumapi.network.entities.feed.HurricaneThreatMeterUnitResponse
import com.elnefen.magnumapi.network.entities.feed.WeatherExtendedCarouselUnitResponse
import com.elnefen.magnumapi.network.entities.feed.WeatherHomeUnitResponse
import com.elnefen.magnumapi.network.entities.feed.WeatherHourlyCarouselUnitResponse
import com.elnefen.magnumapi.network.entities.feed.WeatherLeadUnitResponse
import com.elnefen.magnumapi.network.entities.feed.WeatherWeekendUnitResponse
import com.elnefen.magnumapi.network.model.ApiMappable
import com.elnefen.magnumapi.network.model.map
import com.elnefen.magnumapi.network.model.type.UnitType
import com.elnefen.magnumapi.network.model.unit.CommerceUnit
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.MrecUnit
import com.elnefen.magnumapi.network.model.unit.NewsTeamUnit
import com.elnefen.magnumapi.network.model.unit.OlympicRecUnit
import com.elnefen.magnumapi.network.model.unit.OnAirPromoUnit
import com.elnefen.magnumapi.network.model.unit.SectionUnit
import com.elnefen.magnumapi.network.model.unit.SponsorAdUnit
import com.elnefen.magnumapi.network.model.unit.StoryUnit
import com.elnefen.magnumapi.network.model.unit.TabUnit
import com.elnefen.magnumapi.network.model.unit.TopStoryUnit
import com.elnefen.magnumapi.network.model.unit.UtilityMapUnit
import com.elnefen.magnumapi.network.model.unit.VL1BoxUnit
import com.elnefen.magnumapi.network.model.unit.WeatherLocationUnit
import com.elnefen.magnumapi.network.model.unit.WebviewUnit

import java.lang.reflect.Type

/**
 * Custom [JsonDeserializer] for [FeedUnit] that handles type-based polymorphic deserialization
 * and mapping.
 *
 * Deserializes JSON feed units by:
 * 1. Reading the "type" field to determine the UnitType
 * 2. Deserializing to the corresponding response/unit class
 * 3. Mapping units that implement [ApiMappable]
 * 4. Returning the resulting unit
 */
class FeedDeserializer : JsonDeserializer<FeedUnit> {

    companion object {
        /** Maximum length for JSON preview in logs */
        private const val JSON_PREVIEW_MAX_LENGTH = 200
    }

    /**
     * The steps run in a fixed order: shape check, type lookup, typed decode, then mapping. Each
     * step returns null early, so later steps only see a JSON object, a known UnitType and a
     * decoded unit.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeedUnit? {
        // A JsonNull, array or primitive element yields null here without logging, the same as a
        // Kotlin null.
        if (json == null || !json.isJsonObject) return null

        val jsonObject = json.asJsonObject
        // A missing type, or one that is an object or array, returns null silently; only an
        // unknown string value reaches the warning below.
        val typeString = extractTypeString(jsonObject) ?: return null
        // For example "weather_lead" becomes UnitType.weather_lead, while "Weather_Lead" fails the
        // case-sensitive lookup, is logged and gives null.
        val unitType = parseUnitType(typeString) ?: run {
            logUnrecognizedUnitType(typeString, json)
            return null
        }

        // JsonParseException and its subclasses, such as JsonSyntaxException, become null; any
        // other exception thrown during the typed decode propagates out of deserialize.
        val deserializedUnit = try { deserializeUnit(unitType, json) } catch (e: JsonParseException) { null } ?: return null

        // The return value of map is discarded, so any effect mapping has must come through the
        // unit object itself, before it is handed back to Gson.
        if (deserializedUnit is ApiMappable) {
            map(deserializedUnit)
        }

        return deserializedUnit
    }

    /**
     * asString on a numeric or boolean primitive gives its text form, so {"type": 5} yields "5",
     * which then fails the enum lookup and is logged.
     */
    private fun extractTypeString(jsonObject: JsonObject): String? =
        jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString

    private fun logUnrecognizedUnitType(key: String, json: JsonElement) {
        // The JSON preview is cut to its first 200 characters, but the full list of supported
        // UnitType names is always printed.
        val message = "Unrecognized UnitType: '$key'. Supported: [${UnitType.entries.joinToString { it.name }}]. JSON: ${json.toString().take(JSON_PREVIEW_MAX_LENGTH)}"
        println("$LOG_TAG W: $message")
    }

    /**
     * Safely parses a string into [UnitType], returning null for unrecognized values.
     */
    private fun parseUnitType(key: String): UnitType? =
        runCatching { UnitType.valueOf(key) }.getOrNull()

    /**
     * Deserializes the JSON element to the class matching [unitType].
     */
    private fun deserializeUnit(unitType: UnitType, json: JsonElement): FeedUnit? {
        // The when has no else branch, so it must cover every UnitType entry; adding an entry to
        // UnitType will not compile until a branch is added here. The weather and hurricane types
        // decode into the response classes from the entities.feed package rather than the model
        // unit classes.
        return when (unitType) {
            UnitType.story              -> AppGson.SIMPLE.fromJson(json, StoryUnit::class.java)
            UnitType.tab               -> AppGson.SIMPLE.fromJson(json, TabUnit::class.java)
            UnitType.top_story         -> AppGson.SIMPLE.fromJson(json, TopStoryUnit::class.java)
            UnitType.on_air_promo      -> AppGson.SIMPLE.fromJson(json, OnAirPromoUnit::class.java)
            UnitType.vl1box            -> AppGson.SIMPLE.fromJson(json, VL1BoxUnit::class.java)
            UnitType.weather_location  -> AppGson.SIMPLE.fromJson(json, WeatherLocationUnit::class.java)
            UnitType.news_team         -> AppGson.SIMPLE.fromJson(json, NewsTeamUnit::class.java)
            UnitType.mrec              -> AppGson.SIMPLE.fromJson(json, MrecUnit::class.java)
            UnitType.olympicrec        -> AppGson.SIMPLE.fromJson(json, OlympicRecUnit::class.java)
            UnitType.sponsor           -> AppGson.SIMPLE.fromJson(json, SponsorAdUnit::class.java)
            UnitType.weather_lead      -> AppGson.SIMPLE.fromJson(json, WeatherLeadUnitResponse::class.java)
            UnitType.weather_home      -> AppGson.SIMPLE.fromJson(json, WeatherHomeUnitResponse::class.java)
            UnitType.weather_hourly_carousel -> AppGson.SIMPLE.fromJson(json, WeatherHourlyCarouselUnitResponse::class.java)
            UnitType.weather_weekend   -> AppGson.SIMPLE.fromJson(json, WeatherWeekendUnitResponse::class.java)
            UnitType.weather_extended_carousel -> AppGson.SIMPLE.fromJson(json, WeatherExtendedCarouselUnitResponse::class.java)
            UnitType.hurricane_threat_meter -> AppGson.SIMPLE.fromJson(json, HurricaneThreatMeterUnitResponse::class.java)
            UnitType.utility_map       -> AppGson.SIMPLE.fromJson(json, UtilityMapUnit::class.java)
            UnitType.commerce          -> AppGson.SIMPLE.fromJson(json, CommerceUnit::class.java)
            UnitType.webview           -> AppGson.SIMPLE.fromJson(json, WebviewUnit::class.java)
            UnitType.section           -> AppGson.CUSTOM.fromJson(json, SectionUnit::class.java)
        }
    }
}
