/*
 * Turns a JSON byte channel into a lazily decoded Sequence. The channel is read as a blocking
 * InputStream, and the serializer comes from the type argument of the requested type.
 * decodeToSequence then decodes elements from the stream only as the sequence is iterated.
 */
package net.sydalor.android.serialization

import io.ktor.serialization.kotlinx.json.argumentTypeInfo
import io.ktor.serialization.kotlinx.serializerForTypeInfo
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence

@OptIn(ExperimentalSerializationApi::class)
internal class DecodeToSequenceLambda(
    private val format: Json,
    private val content: ByteReadChannel,
    private val typeInfo: TypeInfo
) : suspend (CoroutineScope) -> Sequence<Any?> {
    override suspend operator fun invoke(scope: CoroutineScope): Sequence<Any?> {
        val stream = content.toInputStream()
        // For a requested type such as Sequence<User>, this gives the TypeInfo of User, so the
        // serializer decodes single elements.
        val unwrappedTypeInfo = argumentTypeInfo(typeInfo)
        val deserializer = format.serializersModule.serializerForTypeInfo(unwrappedTypeInfo)

        return format.decodeToSequence(stream, deserializer as DeserializationStrategy<Any>)
    }
}
