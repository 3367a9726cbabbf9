/*
 * A hand-written kotlinx.serialization serializer for WebviewMessage with three fields in a fixed
 * index order: type, an optional nullable data object, and promiseId. The static descriptor,
 * childSerializers, deserialize and serialize all rely on the indexes 0, 1 and 2 meaning the same
 * fields. Decoding records which fields were present in a bit mask, which is passed to the
 * WebviewMessage constructor along with the values.
 */
package com.velsarix.android.webview;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;

import net.sydalor.android.decoding.DecodeErrors;

public final class WebviewMessageSerializer implements GeneratedSerializer {
    public static final PluginGeneratedSerialDescriptor descriptor;
    public static final WebviewMessageSerializer INSTANCE = new WebviewMessageSerializer();

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the descriptor's element indexes; data alone is nullable.
        KSerializer[] serializers = new KSerializer[3];
        serializers[0] = StringSerializer.INSTANCE;
        serializers[1] = BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE);
        serializers[2] = StringSerializer.INSTANCE;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor = WebviewMessageSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        String type = null;
        // bit mask of the element indexes that were read
        int seenElements = 0;
        JsonObject data = null;
        int decoding = 0;
        String promiseId = null;
        // In sequential mode the decoder supplies every element in index order, so all three are
        // read and all three bits are set.
        if (compositeDecoder.decodeSequentially()) {
            type = compositeDecoder.decodeStringElement(descriptor, 0);
            seenElements |= 1;
            data = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, JsonObjectSerializer.INSTANCE, data);
            seenElements |= 2;
            promiseId = compositeDecoder.decodeStringElement(descriptor, 2);
            seenElements |= 4;
        } else {
            decoding = 1;
            while(decoding != 0) {
                int index = compositeDecoder.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 is CompositeDecoder.DECODE_DONE, returned when the input object has no
                    // more fields.
                    case -1:
                        decoding = 0;
                        break;
                    case 0:
                        type = compositeDecoder.decodeStringElement(descriptor, 0);
                        seenElements |= 1;
                        break;
                    case 1:
                        data = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, JsonObjectSerializer.INSTANCE, data);
                        // For example, {"type":"pause","promiseId":"p1"} leaves data null and the
                        // mask at 1|4 = 5, so the constructor can see that the optional field was
                        // missing.
                        seenElements |= 2;
                        break;
                    case 2:
                        promiseId = compositeDecoder.decodeStringElement(descriptor, 2);
                        seenElements |= 4;
                        break;
                    default:
                        DecodeErrors.throwUnknownIndex(index);
                        return null;
                }
            }
        }

        compositeDecoder.endStructure(descriptor);
        return new WebviewMessage(seenElements, type, data, promiseId);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        WebviewMessage message = (WebviewMessage) value;
        PluginGeneratedSerialDescriptor descriptor = WebviewMessageSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        compositeEncoder.encodeStringElement(descriptor, 0, message.type);
        // data is written only when it is non-null or when the encoder's configuration asks for
        // default-valued elements; otherwise a null data field is left out.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || message.data != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, JsonObjectSerializer.INSTANCE, message.data);
        }
        compositeEncoder.encodeStringElement(descriptor, 2, message.promiseId);
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // Static initialisers run in textual order, so this block runs after INSTANCE is set and
        // the descriptor receives a non-null serializer; this block must stay below that field.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.velsarix.android.webview.WebviewMessage", INSTANCE, 3);
        // The boolean marks an element as optional, so only data may be absent from the input.
        serialDescriptor.addElement("type", false);
        serialDescriptor.addElement("data", true);
        serialDescriptor.addElement("promiseId", false);
        descriptor = serialDescriptor;
    }
}
