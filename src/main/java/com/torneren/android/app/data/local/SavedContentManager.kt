package com.torneren.android.app.data.local

import com.torneren.android.app.utils.SharedPrefsUtils

/**
 * Manages local saved articles and provides an interface to add/remove coids.
 *
 * Note: The maximum number of addable coids is [MAX_COUNT]
 */
object SavedContentManager : ISavedContentManager {

    /**
     * The maximum number of coids that can be managed locally.
     */
    const val MAX_COUNT = 100

    private val SAVED_COIDS = mutableListOf<Int>()

    init {
        loadSavedCoids()
    }

    override fun getSavedCoids(): List<Int> {
        // Returns a copy, so callers can't change the managed list through the result.
        return ArrayList(SAVED_COIDS)
    }

    /**
     * Add a new coid to local storage.
     *
     * @return true/false based on success.  Note: if the number of saved articles exceeds
     * [MAX_COUNT], will return false and not add the new coid.
     */
    fun put(coid: Int): Boolean {
        var success = true
        // Once full, this returns false even when the coid is already saved.
        if (SAVED_COIDS.size >= MAX_COUNT) {  // Limit the number of store articles
            success = false
        } else when (SAVED_COIDS.contains(coid)) {
            // A duplicate still reports success but is neither moved nor persisted.
            true -> {
            } // Don't do anything if it's already there.
            else -> {
                // Newest coid goes first, so removeLast() drops the oldest one.
                SAVED_COIDS.add(0, coid)
                persist()
            }
        }
        return success
    }

    /**
     * Remove a coid from local storage.
     */
    fun remove(coid: Int) {
        SAVED_COIDS.remove(coid)
        persist()
    }

    /**
     * Remove the last coid from local storage.
     */
    fun removeLast() {
        val idx = SAVED_COIDS.lastIndex
        // On an empty list lastIndex is -1 and removeAt throws, so callers must check first.
        SAVED_COIDS.removeAt(idx)
        persist()
    }

    override fun removeAll(coids: List<Int>) {
        SAVED_COIDS.removeAll(coids)
        persist()
    }

    /**
     * @return whether or not the [coid] has been added to local storage
     */
    fun isSaved(coid: Int): Boolean {
        return SAVED_COIDS.contains(coid)
    }

    /**
     * Loads up any previously persisted coids into [SAVED_COIDS].
     */
    private fun loadSavedCoids() {
        SAVED_COIDS.clear()
        // Runs once from init, on first access to the object.
        SAVED_COIDS.addAll(SharedPrefsUtils.savedCoids)
    }

    /**
     * Persist the coids to storage.
     */
    private fun persist() {
        SharedPrefsUtils.savedCoids = SAVED_COIDS
    }
}
