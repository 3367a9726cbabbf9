/*
 * Builds a three-part message joined by dots: the Base64 of the header JSON, the Base64 of the
 * payload, and a proof-of-work nonce. The nonce is found by counting up from zero until the
 * SHA-256 of the joined string starts with powd zeros.
 */
package com.elnefen.android.hub.messagemanager

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.elnefen.android.hub.encoding.HashUtils
import com.elnefen.android.hub.encoding.toBase64

class PublishedMessageFormatterImpl : PublishedMessageFormatter {

    private val gson: Gson by lazy { GsonBuilder().create() }

    private fun Any.toJson(): String = gson.toJson(this)

    // Smallest nonce whose SHA-256 of "header.message.nonce" starts with powd zeros
    internal fun calculateNonce(msgJsonInBase64: String, messageHeaderInBase64: String, powd: Int) : Int {
        return howManyIterationsUntil { nonce ->
            HashUtils.sha256("$messageHeaderInBase64.$msgJsonInBase64.$nonce").startsWithNEqualCharacters(powd, '0')
        }
    }

    private fun howManyIterationsUntil(stopCondition: (Int) -> Boolean): Int {
        var i = 0
        // There is no cap, so the loop runs until some nonce passes the check.
        while (!stopCondition(i)) {
            i++
        }
        return i
    }

    /**
     * Returns true only if the first n characters all equal c, and a string shorter than n gives
     * false.
     */
    private fun String.startsWithNEqualCharacters(n: Int, c: Char): Boolean = take(n).count { it == c } == n

    override fun getPublishedMessageFormat(msgJson: String, apiKey: String, topic: String, powd: Int, epoch: Long): String {
        val msgJsonInBase64 = msgJson.toBase64()

        val messageHeader = MessageHeader(apiKey, topic, epoch)
        val messageHeaderJson = messageHeader.toJson()
        val messageHeaderInBase64 = messageHeaderJson.toBase64()

        // With powd 0 the check passes at once, so the nonce is 0.
        val nonce = calculateNonce(msgJsonInBase64, messageHeaderInBase64, powd)

        return "$messageHeaderInBase64.$msgJsonInBase64.$nonce"
    }
}
