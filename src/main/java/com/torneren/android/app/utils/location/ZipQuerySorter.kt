package com.torneren.android.app.utils.location

class ZipQuerySorter(private val activeZipTracker: IActiveZipTracker) {

    /**
     * Null or empty zips are dropped before take, so fewer than maxRecords may come back; in toMap
     * a later pair with the same zip wins.
     */
    fun limitQueries(queries: Collection<ZipQuery>, maxRecords: Int): Map<String, ZipQuery> =
        sortByDateAndPreferences(queries)
            // Producing a Map from the first N items in the sorted list
            .mapNotNull { zipQuery -> zipQuery.zip?.let { it to zipQuery } } // Transforming to a list of pairs, excluding keys that are null
            .filter { (zip, _) -> zip.isNotEmpty() } // Excluding zips that are empty
            .take(maxRecords) // Filtering the resulting list of pairs so that it contains only the first N items
            .toMap() // Converting back to a Map

    /**
     * Sorts this list, with some preference rules of its own (at least for this app
     * specifically). The main preference here is giving a higher sort priority to
     * whichever ZIP we are using to give the user forecasts at the top. We'll allow
     * default ZIPs to be sorted by date, and they are handled by the base comparator.
     *
     * @return a sorted list of [ZipQuery] elements.
     */
    fun sortByDateAndPreferences(queries: Collection<ZipQuery>): ArrayList<ZipQuery> {
        // check settings about default and follow me and sort the DB accordingly
        val defaultZip = activeZipTracker.defaultZip
        // Settings are read once, so every comparison in one sort uses the same active zip.
        val useFollowMe = activeZipTracker.isFollowMeEnabled()
        val followMeZip = activeZipTracker.followMeZip

        // Sorts a copy, leaving the input collection untouched; sortWith is stable, so ties keep
        // their input order.
        return ArrayList(queries).apply {
            sortWith { first, second ->
                // The ZIP currently used for forecasts goes first, the rest by most recent search
                val activeZip = if (useFollowMe) followMeZip else defaultZip
                // Both or neither active falls back to newest lastSearch first; compareValues
                // treats null as smallest, so null dates sort last.
                when {
                    // A null active zip matches queries whose zip is null.
                    first.zip == activeZip && second.zip != activeZip -> -1
                    second.zip == activeZip && first.zip != activeZip -> 1
                    else -> compareValues(second.lastSearch, first.lastSearch)
                }
            }
        }
    }
}
