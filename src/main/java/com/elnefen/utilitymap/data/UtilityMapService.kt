package com.elnefen.utilitymap.data

/**
 * Resolved by the utility map module before it builds the UtilityMapApi client (placeholder base,
 * every call with a full URL); it holds no state of its own.
 */
class UtilityMapService

/** The utility map client sends the same User-Agent as the other API clients. */
typealias UserAgentInterceptor = com.torneren.android.api_utils.UserAgentInterceptor
