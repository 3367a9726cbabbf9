/*
 * Aliases the hub library's SingleLiveEvent so that app code imports it from here.
 */
package com.torneren.android.app.utils

typealias SingleLiveEvent<T> = com.elnefen.android.hub.androidutils.livedata.SingleLiveEvent<T>
