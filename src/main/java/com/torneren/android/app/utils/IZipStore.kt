/*
 * Holds the default, location, typed and queried zip strings and a follow-me flag.
 */
package com.torneren.android.app.utils

interface IZipStore {
    var defaultZipString: String
    var userLocationZip: String
    var userManuallyInputtedZipString: String
    var zipQueries: String
    val isFollowMeEnabled: Boolean
}
