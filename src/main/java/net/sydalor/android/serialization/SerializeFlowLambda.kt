/*
 * Streams a Flow to a write channel as JSON by handing the value, the stored serializer and the
 * charset to the extensions' serialize. The value is cast to Flow only when the lambda runs, so a
 * non-Flow value is accepted at construction but throws ClassCastException once a channel is
 * passed in.
 */
package net.sydalor.android.serialization

import io.ktor.serialization.kotlinx.json.KotlinxSerializationJsonExtensions
import io.ktor.utils.io.ByteWriteChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import java.nio.charset.Charset

@OptIn(ExperimentalSerializationApi::class)
internal class SerializeFlowLambda(
    private val extensions: KotlinxSerializationJsonExtensions,
    private val value: Any?,
    private val serializer: KSerializer<*>,
    private val charset: Charset
) : suspend (ByteWriteChannel) -> Unit {
    override suspend operator fun invoke(channel: ByteWriteChannel) {
        extensions.serialize(
            flow = value as Flow<*>,
            serializer = (serializer as KSerializer<Any?>),
            charset = charset,
            channel = channel
        )
    }
}
