package com.torneren.android.app.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elnefen.magnumapi.network.gson.AppGson
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.location.ActiveZipTracker
import timber.log.Timber
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Collections
import java.util.Date

/**
 * Singleton: the constructor is private, so the only instance is the companion's instance
 * property.
 */
class ZipQueries private constructor() {
    companion object {

        /**
         * Maximum number of records to keep in this, we just save the best recent ones.
         */
        private const val MAX_RECORDS = 5

        @JvmStatic
        val instance: ZipQueries = ZipQueries()
    }

    /**
     * [Map] of all queried zips made on this device.
     * Map<zip_key, [ZipQuery]>
     */
    private val zips: MutableMap<String, ZipQuery> =
        Collections.synchronizedMap(HashMap<String, ZipQuery>())

    /**
     * [Gson] for this class
     */
    private val gson: Gson = AppGson.CUSTOM

    @Synchronized
    private fun getAll(): Collection<ZipQuery> {
        return zips.values
    }

    @Synchronized
    fun isEmpty(): Boolean {
        return zips.isEmpty()
    }

    /**
     * Initialize from JSON
     */
    init {
        // Runs at construction, so the first access to instance loads the saved queries.
        initialize()
    }

    fun initialize() {

        // try to load previously set zip queries
        val json: String = SharedPrefsUtils.zipQueries

        // An empty stored string means nothing was saved yet, and the map stays empty.
        if (json.isEmpty()) {
            Timber.tag(LOG_TAG).d("No saved ZipQueries. Initializing empty.")
            return
        }

        // Any parse failure, including a Throwable, is only logged. putAll has not run yet, so the
        // map stays empty.
        return try {
            val mapType: Type = object : TypeToken<Map<String, ZipQuery>>() {}.type
            Timber.tag(LOG_TAG).v("recovering queries from json: $json")
            val dataMap: Map<String, ZipQuery> = gson.fromJson(json, mapType)

            zips.putAll(dataMap)

            Timber.tag(LOG_TAG).d("recovered queries from json: ${zips.map { it.value }}")
        } catch (t: Throwable) {
            Timber.tag(LOG_TAG).i("json: $json")
            Timber.tag(LOG_TAG).e(t, "Unable to parse saved ZipQueries. Initializing empty.")
        }
    }

    /**
     * Get a [ArrayList] of saved zip codes, sorted by last search when they
     * were added and the current location zip.
     * Locates current location zip at the top (if [SharedPrefsUtils.isFollowMeEnabled]).
     * In the middle is the default zip -- the zip actually chosen.
     * Finally in order of most recent search.
     *
     * @return [ArrayList] of [ZipQuery]s.
     */
    fun getSortedByDate(): ArrayList<ZipQuery> {
        val currentLocationZip = ActiveZipTracker.followMeZip
        val defaultZip = SharedPrefsUtils.defaultZipString
        val followMeEnabled = SharedPrefsUtils.isFollowMeEnabled()

        // Follow-me zip first (only while follow-me is enabled), then the default zip, then a
        // later lastSearch ahead of an earlier one.
        return getAll()
                .sortedWith(Comparator { i, j ->
                    try {
                        when {
                            currentLocationZip == i.zip && followMeEnabled -> -1
                            currentLocationZip == j.zip && followMeEnabled -> 1
                            i.zip == defaultZip -> -1
                            j.zip != defaultZip && i.lastSearch != null && j.lastSearch != null ->
                                i.lastSearch!!.compareTo(j.lastSearch!!) * -1
                            else -> 1
                        }
                    } catch (e: Exception) {
                        Timber.tag(LOG_TAG).i("zip left: ${i.zip} | zip right: ${j.zip}")
                        Timber.tag(LOG_TAG).i("defaultZip: $defaultZip")
                        Timber.tag(LOG_TAG).e(e, "getSortedByDate")
                        -1
                    }
                })
                .toCollection(ArrayList())
    }

    @Synchronized
    operator fun get(zip: String?): ZipQuery? {
        return zips[zip]
    }

    @Synchronized
    fun remove(zip: String) {
        // Persist only when a key was actually removed.
        if (zips.remove(zip) != null) {
            save()
        }
    }

    /**
     * Add a single [ZipQuery] to the [ZipQueries].
     * See also: [add]
     *
     * @param zip The zip code as a [String] to add.
     * @param locationName [String], [ZipQuery] city location name.
     */
    @Synchronized
    fun add(zip: String, locationName: String) {
        addInternal(ZipQuery(zip = zip, locationName = locationName))
        save()
    }

    /**
     * Add a list of [ZipQuery]s to the [ZipQueries].
     * See also: [add]
     *
     * @param queries [List] of [ZipQuery]s to add.
     */
    @Synchronized
    fun add(queries: List<ZipQuery>) {
        queries.forEach { addInternal(it) }
        save()
    }

    /**
     * Internal segregate execution to add any [ZipQuery] instance.
     *
     * @param zipQuery [ZipQuery] to add.
     */
    @Synchronized
    private fun addInternal(zipQuery: ZipQuery) {
        val key: String? = zipQuery.zip

        // A null or empty zip is ignored. The public add methods still save afterwards.
        if (key != null && key.isNotEmpty()) {
            // The first zip stored in an empty map becomes the default zip.
            if (zips.isEmpty()) {
                SharedPrefsUtils.defaultZipString = key
            }
            // Re-adding a known zip without a name keeps the stored name rather than blanking it.
            if (zipQuery.locationName.isNullOrEmpty() && zips.containsKey(key)) {
                zipQuery.locationName = zips[key]?.locationName ?: ""
            }

            // Replaces any entry under the same zip, so a re-added zip gets a fresh lastSearch.
            zips[key] = zipQuery
            // Trims after every insert, so add(list) can evict entries added earlier in the same
            // list.
            cleanOldestIfNeeded()
        }
    }

    private fun save() {
        // Writes the whole map keyed by zip, the same Map<String, ZipQuery> shape that initialize
        // reads back.
        val json: String = gson.toJson(zips)
        SharedPrefsUtils.zipQueries = json
    }

    /**
     * Reduce the number of [ZipQuery]s saved to a maximum of [MAX_RECORDS],
     * keeping the first ones in the order of [getSortedByDate].
     * Please call from a synchronized method.
     */
    @Synchronized
    private fun cleanOldestIfNeeded() {
        // With 6 entries, the 5 that come first in getSortedByDate order are kept and the last one
        // is dropped.
        if (zips.size > MAX_RECORDS) {
            // Keys are rebuilt from each query's zip field, and entries without a zip are dropped.
            val map: Map<String, ZipQuery> = getSortedByDate().filter { !it.zip.isNullOrEmpty() }.take(MAX_RECORDS).map { (it.zip ?: "") to it }.toMap()
            zips.clear()
            zips.putAll(map)
        }
    }

    /**
     * Model representing an object to hold a [ZipQueries] item.
     * It is a simple [Serializable] object, a zip [String].
     *
     * @param zip The zip code to add as a [String].
     * @param locationName [String] location name. Example: Houston, TX
     */
    class ZipQuery(var zip: String?, var locationName: String?) : Serializable {

        /**
         * The last time a search was put in for this [ZipQuery].
         */
        var lastSearch: Date? = null

        /**
         * Every newly built query counts as searched now, which ranks it by recency in
         * getSortedByDate.
         */
        init {
            lastSearch = Date()
        }

        /**
         * This function is used as simple way to get the name of the [ZipQuery]
         * for a [ZipQuery]. Take [locationName] if not null & not empty.
         */
        fun getName(): String {
            // For example, name "Houston, TX" with zip "77002" gives "Houston, TX (77002)". If
            // only one is set, that one is returned alone.
            return when {
                locationName.isNullOrEmpty() -> zip ?: ""
                zip.isNullOrEmpty() -> locationName ?: ""
                else -> "$locationName ($zip)"
            }
        }
    }
}
