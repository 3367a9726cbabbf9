/*
 * Adapts a serializer of Any to OptionalProperty. Decoding always wraps the decoded value in
 * PresentOptionalProperty, and encoding unwraps a present value and hands it to the wrapped
 * serializer. An absent value cannot be written, so serialize throws when given it.
 */
package com.velsarix.android.wrappers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class OptionalPropertySerializer(
    private val serializer: KSerializer<Any>
) : KSerializer<OptionalProperty> {
    /**
     * Reuses the inner descriptor, so the wrapper adds nothing to the serialized shape.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): OptionalProperty {
        return PresentOptionalProperty(serializer.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: OptionalProperty) {
        if (value == AbsentOptionalProperty) {
            throw SerializationException("Tried to serialize an optional property that had no value present. Is encodeDefaults false?")
        }

        when (value) {
            is PresentOptionalProperty<*> -> {
                serializer.serialize(encoder, value.value)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
