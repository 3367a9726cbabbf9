package com.torneren.android.app.data.local

/**
 * Interface for the local saved content manager.
 */
interface ISavedContentManager {
    /**
     * @return a list of all the managed coids.
     */
    fun getSavedCoids(): List<Int>

    /**
     * Remove a list of coids.
     */
    fun removeAll(coids: List<Int>)
}
