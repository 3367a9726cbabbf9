package ima.payloads

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ExternalAdErrorPayloadTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun adErrorFromThePlayerDecodesWithItsNonCriticalError() {
        val payload = json.decodeFromString(ExternalAdErrorPayload.serializer(),
            """{"id":"ad1","errorCode":1009,"nonCriticalError":{"event":"load","error":"timeout"},"extra":1}""")
        assertEquals(ExternalAdErrorPayload("ad1", 1009, NonCriticalErrorPayload("load", "timeout")), payload)
        assertNull(json.decodeFromString(ExternalAdErrorPayload.serializer(), """{"id":"ad1","errorCode":1,"nonCriticalError":null}""").nonCriticalError)
    }

    @Test(expected = SerializationException::class)
    fun adErrorWithoutTheNonCriticalErrorKeyIsRejected() {
        json.decodeFromString(ExternalAdErrorPayload.serializer(), """{"id":"ad1","errorCode":1}""")
    }
}
