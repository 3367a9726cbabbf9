/*
 * Guesses whether an ad blocker is active by resolving a list of ad hosts that such a blocker
 * would stop. It first requires at least one regular host to resolve, so an offline device is
 * reported as not blocked. Every ad host that fails to resolve, or resolves only to a local
 * address, counts as blocked. Any blocked host gives true.
 */
package com.torneren.android.api_utils.connectivity.adblock

import com.elnefen.android.hub.CoroutineDispatcherProvider
import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.api_utils.connectivity.ConnectionChecker
import com.torneren.android.api_utils.connectivity.hostsThatShouldBeBlockedByAdBlock
import kotlinx.coroutines.withContext

class CheckAdBlockViaHostsAddresses(
    private val dispatchers: CoroutineDispatcherProvider,
    private val connectionChecker: ConnectionChecker
) : CheckAdBlock {

    override suspend fun execute(): Boolean = withContext(dispatchers.io) {
        verifyAdBlockerPresence()
    }

    private fun verifyAdBlockerPresence(): Boolean {

        // Without this check, every ad-host lookup would fail offline and look exactly like
        // blocking.
        if (!connectionChecker.canReachRegularHosts()) {
            println("$LOG_TAG D: Looks like there's no internet connection. Not certain about presence of adblockers")
            return false
        }

        val numberOfHostsThatShouldBeBlockedAndAre = hostsThatShouldBeBlockedByAdBlock
                .mapNotNull { host ->
                    connectionChecker.getAddress(host)
                }.mapNotNull { address ->
                    val isValidInternetReachableAddress = !(address.isAnyLocalAddress
                            || address.isLinkLocalAddress
                            || address.isLoopbackAddress)
                    if (isValidInternetReachableAddress) address
                    else null
                }
                .count()

        val numberOfHostsThatShouldBeBlocked = hostsThatShouldBeBlockedByAdBlock.size

        val numberOfHostsThatShouldBeBlockedShouldNotBeReachable = numberOfHostsThatShouldBeBlocked - numberOfHostsThatShouldBeBlockedAndAre

        println("$LOG_TAG D: numberOfHostsThatShouldBeBlockedAndAre: $numberOfHostsThatShouldBeBlockedShouldNotBeReachable")

        // A single blocked host is enough. For example, with 5 ad hosts of which 4 resolve to
        // public addresses, 5 - 4 = 1 > 0 returns true.
        return if (numberOfHostsThatShouldBeBlockedShouldNotBeReachable > 0) {
            println("$LOG_TAG D: Internet seems usable but ad hosts were blocked. Possible ad blocker.")
            true
        } else {
            println("$LOG_TAG D: Looks like there's internet connection and no ad hosts were blocked.")
            false
        }
    }
}
