/*
 * Tests connectivity by DNS resolution only. InetAddress.getByName either returns an address or
 * throws, and getAddress turns any exception into null. canReachRegularHosts counts the hosts that
 * resolved and returns true when at least one did. Both methods block the calling thread.
 */
package com.torneren.android.api_utils.connectivity

import com.elnefen.android.hub.LOG_TAG
import java.net.InetAddress

class ConnectionChecker {

    fun canReachRegularHosts(): Boolean {

        val numberOfHostsThatShouldBeReachableAndAre = hostsThatShouldBeReachableUnderAdBlock
            .mapNotNull { host ->
                getAddress(host)
            }.count()

        println("$LOG_TAG D: numberOfHostsThatShouldBeReachableAndAre: $numberOfHostsThatShouldBeReachableAndAre")
        return numberOfHostsThatShouldBeReachableAndAre > 0
    }

    fun getAddress(hostUrl: String): InetAddress? {

        val address: InetAddress?

        address = try {
            InetAddress.getByName(hostUrl)
        } catch (e: Exception) {
            null
        }

        return address
    }
}
