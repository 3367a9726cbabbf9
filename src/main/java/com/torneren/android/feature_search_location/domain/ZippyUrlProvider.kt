package com.torneren.android.feature_search_location.domain

/**
 * The address of the zip/city search service.
 */
interface ZippyUrlProvider {
    operator fun invoke(): String
}
