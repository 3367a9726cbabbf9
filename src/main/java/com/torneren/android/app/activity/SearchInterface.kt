/*
 * Search operations a screen exposes: set the query, run the search, and reset pagination, UI or
 * query.
 */
package com.torneren.android.app.activity

interface SearchInterface {

    fun setQuery(q : String)

    fun doSearch()

    fun resetPagination()

    fun resetSearchUi()

    fun resetQuery()
}
