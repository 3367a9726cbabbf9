/*
 * Converts a skip-ad settings surrogate holding two nullable integers and one nullable double to
 * and from any kotlinx.serialization format. The descriptor fixes element indices as 0
 * skippability, 1 skipAdAfter and 2 skipMin, and childSerializers, deserialize and serialize all
 * depend on that order. Decoding marks each element it finds with bit 1, 2 or 4 in a mask, which
 * it passes to the surrogate constructor with the three values. Encoding skips null elements
 * unless the encoder asks for defaults.
 */
package app.settings;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import net.sydalor.android.serialization.SerializationErrors;

public final class SkipAdSettingsSerializer implements GeneratedSerializer {

    public static final SkipAdSettingsSerializer INSTANCE = new SkipAdSettingsSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The count 3 must match the three addElement calls below; every element is optional, so
        // input may leave any of them out.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.quadator.connatixplayersdk.internal.models.SkipAdSettingsSurrogate", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.addElement("skippability", true);
        pluginGeneratedSerialDescriptor.addElement("skipAdAfter", true);
        pluginGeneratedSerialDescriptor.addElement("skipMin", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        KSerializer nullable = BuiltinSerializersKt.getNullable(intSerializer);
        KSerializer nullable2 = BuiltinSerializersKt.getNullable(intSerializer);
        // The Double serializer must stay at position 2 to line up with skipMin's descriptor
        // index; the two Int serializers cover indices 0 and 1.
        KSerializer nullable3 = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        return new KSerializer[]{nullable, nullable2, nullable3};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        Object obj3 = null;
        Object obj2;
        Object obj;
        // bit mask of the elements that were read
        int i;
        // Sequential mode reads all three elements in index order, so every bit is set and the
        // mask is 7 (1 | 2 | 4).
        if (beginStructure.decodeSequentially()) {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            obj3 = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, intSerializer, null);
            obj2 = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, intSerializer, null);
            obj = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, DoubleSerializer.INSTANCE, null);
            i = 7;
        } else {
            int ordinal = 1;
            i = 0;
            obj3 = null;
            obj2 = null;
            obj = null;
            while (ordinal != 0) {
                // A result of -1 means no elements remain and stops the loop; an element that
                // never appears stays null with its bit clear, so input with only skipMin gives
                // mask 4.
                int index = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                // The current value is passed back as the previous value, so a key
                                // that appears twice ends up holding the later value.
                                obj = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, DoubleSerializer.INSTANCE, obj);
                                i |= 4;
                            } else {
                                // Indices outside 0 to 2 go to the error helper; the null return
                                // runs only if that helper returns normally.
                                SerializationErrors.throwUnknownField(index);
                                return null;
                            }
                        } else {
                            obj2 = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, IntSerializer.INSTANCE, obj2);
                            i |= 2;
                        }
                    } else {
                        obj3 = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, IntSerializer.INSTANCE, obj3);
                        i |= 1;
                    }
                } else {
                    ordinal = 0;
                }
            }
        }
        // Closes the structure after every element has been read; only then is the surrogate built
        // from the mask and the three values.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        // The casts also pass when a value is null, which is the case for any element that was
        // absent or explicitly null.
        return new SkipAdSettingsSurrogate(i, (Integer) obj3, (Integer) obj2, (Double) obj);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        SkipAdSettingsSurrogate skipAdSettingsSurrogate = (SkipAdSettingsSurrogate) obj;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        // Each element is written only when defaults are requested or its value is non-null; with
        // defaults off, the values (2, null, 1.5) write elements 0 and 2 and leave out
        // skipAdAfter.
        boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 0);
        Integer num = skipAdSettingsSurrogate.skippability;
        if (shouldEncodeElementDefault || num != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, IntSerializer.INSTANCE, num);
        }
        boolean shouldEncodeElementDefault2 = beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1);
        Integer num2 = skipAdSettingsSurrogate.skipAdAfter;
        if (shouldEncodeElementDefault2 || num2 != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, IntSerializer.INSTANCE, num2);
        }
        boolean shouldEncodeElementDefault3 = beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2);
        Double d = skipAdSettingsSurrogate.skipMin;
        if (shouldEncodeElementDefault3 || d != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, DoubleSerializer.INSTANCE, d);
        }
        // Closes the structure after the last optional element, whether or not any of the three
        // were written.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // The surrogate has no type parameters, so the interface default supplies the result.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
