/*
 * Suspends until the connection's checker reports whether regular hosts can be reached.
 */
package net.sydalor.android.connectivity

import com.torneren.android.api_utils.connectivity.CheckInternetConnection

suspend fun ReachableHostsCoroutine(connection: CheckInternetConnection): Boolean =
    connection.connectionChecker.canReachRegularHosts()
