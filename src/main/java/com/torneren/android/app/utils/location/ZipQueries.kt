package com.torneren.android.app.utils.location

import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber
import java.util.Collections

/**
 * Stores ZIP codes to search the forecast for. Automatically handles persisting data
 * and shrinking it down in size if it gets too big.
 *
 *  Although the field can be accessed from multiple threads, this overriding by using the same
 *  semaphore when writing makes it thread safe.
 */
class ZipQueries(
  private val storage: IZipQueryStorage,
  private val sorter: ZipQuerySorter,
  private val activeZipTracker: IActiveZipTracker
) : IZipQueryRepository {
  /**
   * Every compound step also locks on this, so check-then-act sequences stay atomic.
   */
  private val queries = Collections.synchronizedMap(HashMap<String, ZipQuery>()) // map of String zip to ZipQuery

  init {
    // Storage is loaded during construction, so the repository holds saved queries before its
    // first use.
    initialize()
  }

  /**
   * Adds zip to the list of zips to look for. Stores when there are a new zip code.
   *
   * @param zip the zip to add.
   * @param locationName the name of the zip to add
   */
  @Synchronized
  override fun add(zip: String, locationName: String) {
    // An empty zip is ignored and nothing is saved.
    if (zip.isNotEmpty()) {
      putQuery(ZipQuery(zip, locationName))
      storage.saveZipQueries(queries)
    }
  }

  fun putQuery(query: ZipQuery) {
    synchronized(this) {
      query.zip?.let { zip ->
        if (zip.isNotEmpty()) {
          // Checked before inserting, so only the first zip into an empty map becomes the default.
          if (queries.isEmpty()) {
            // The first record added to ZipQueries should automatically become the default zip.
            activeZipTracker.defaultZip = zip
          }

          // Assign the prior locationName to this POJO if that already existed in the queries and the current POJO is missing one
          if (query.locationName.isNullOrEmpty() && queries.containsKey(zip)) {
            // A new query without a name keeps the stored name; if neither has one it becomes "".
            query.locationName = queries[zip]?.locationName ?: ""
          }
          // Replaces any entry for the same zip, so its lastSearch becomes the new query's.
          queries[zip] = query

          // Locking this again is allowed because JVM monitors are reentrant.
          synchronized(this) {
            // With MAX_QUERY_SIZE 5, a sixth zip makes the sorter keep 5: the active zip first,
            // then the most recent searches.
            if (queries.size > MAX_QUERY_SIZE) {
              // If the list gets too long, sort it and retain the most relevant only.
              val sortedData = sorter.limitQueries(queries.values, MAX_QUERY_SIZE)
              queries.clear()
              queries.putAll(sortedData)
            }
          }
        }
      }
    }
  }

  /**
   * Adds zips to the list of zips to look for. Stores when there are a new zip codes.
   *
   * @param newQueries the queries list to add
   */
  @Synchronized
  override fun add(newQueries: List<ZipQuery>) {
    // Saves once per batch, and only when at least one non-empty zip was put.
    var addedDifferentZips = false

    for (newQuery in newQueries) {
      newQuery.zip?.let { zip ->
        if (zip.isNotEmpty()) {
          putQuery(newQuery)
          addedDifferentZips = true
        }
      }
    }

    if (addedDifferentZips) {
      storage.saveZipQueries(queries)
    }
  }

  @Synchronized
  override operator fun get(zip: String?): ZipQuery? {
    return zip?.let{queries[it]}
  }

  override fun getSortedByDate(): ArrayList<ZipQuery> {
    val queriesList: Collection<ZipQuery>
    synchronized(this) {
      // The sorter copies this into a new ArrayList, so the returned list is separate from the
      // map.
      queriesList = ArrayList(queries.values)
    }
    return sorter.sortByDateAndPreferences(queriesList)
  }

  override fun initialize() {
    queries.clear()
    // Clears first, so calling this again swaps the in-memory state for the saved one.
    if (!storage.hasNoSavedQueries) {
      queries.putAll(storage.loadZipQueries())
      Timber.tag(LOG_TAG).d("Initialized ZipQueries with ${queries.size} entries")
    } else {
      Timber.tag(LOG_TAG).d("No saved ZipQueries. Initializing empty.")
    }
  }

  @Synchronized
  override fun isEmpty(): Boolean = queries.isEmpty()

  @Synchronized
  override fun remove(zip: String) {
    if (queries.remove(zip) != null) {
      // only store if there was a change in the data
      storage.saveZipQueries(queries)
    }
  }


  companion object {
    private const val MAX_QUERY_SIZE = 5
  }
}
