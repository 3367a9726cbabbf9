/*
 * Builds the zip query repository as one process-wide instance, wiring storage, sorter and
 * repository to the same injected active-zip tracker. resetInstance() clears it, so the next
 * getInstance() builds a new repository that reloads saved queries.
 */
package com.torneren.android.app.utils.location

import com.elnefen.magnumapi.network.gson.AppGson
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ZipQueriesFactory : KoinComponent {
  private val activeZipTrackerLazy: Lazy<IActiveZipTracker> = inject()

  fun create(): IZipQueryRepository {
    val storage = ZipQueryStorage(activeZipTrackerLazy.value, AppGson.CUSTOM)
    val sorter = ZipQuerySorter(activeZipTrackerLazy.value)
    return ZipQueries(storage, sorter, activeZipTrackerLazy.value)
  }

  companion object {
    @Volatile
    private var INSTANCE: IZipQueryRepository? = null

    @JvmStatic
    fun getInstance(): IZipQueryRepository =
      INSTANCE ?: synchronized(this) {
        // The second null check inside the lock stops a caller that waited on the lock from
        // building another repository.
        INSTANCE ?: ZipQueriesFactory().create().also {
          INSTANCE = it
        }
      }

    @JvmStatic
    fun resetInstance() {
      synchronized(this) {
        INSTANCE = null
      }
    }
  }
}
