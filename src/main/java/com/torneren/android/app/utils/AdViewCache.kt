package com.torneren.android.app.utils

import android.view.View
import com.torneren.android.app.ads_analytics.destroyAllPublisherAdViews

/** Destroys the publisher ad views of an entry when it is evicted from the cache. */
class AdViewCache(maxSize: Int = 30) : LRUViewCache<Int>(maxSize) {
  init {
    // Set at construction, so every removal from this cache destroys the view's ads.
    onEntryRemovedAction = ::onAdRemoved
  }

  private fun onAdRemoved(view: View) {
    destroyAllPublisherAdViews(view)
  }
}
