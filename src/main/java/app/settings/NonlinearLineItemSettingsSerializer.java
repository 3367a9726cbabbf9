/*
 * Converts a settings surrogate holding two nullable integers to and from any
 * kotlinx.serialization format. The shared descriptor fixes element index 0 as
 * nonLinearRequestType and index 1 as nonLinearAdTimeSeconds, and childSerializers, deserialize
 * and serialize all rely on that order. Decoding records which elements were present as bits in a
 * mask, which it passes to the surrogate constructor with the values. Encoding leaves out null
 * elements unless the encoder asks for defaults.
 */
package app.settings;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import net.sydalor.android.serialization.SerializationErrors;

public final class NonlinearLineItemSettingsSerializer implements GeneratedSerializer {

    public static final NonlinearLineItemSettingsSerializer INSTANCE = new NonlinearLineItemSettingsSerializer();
    /**
     * Built once in the static block below; both elements are flagged optional, so input may omit
     * either one.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The last argument is the element count and must equal the number of addElement calls
        // that follow.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.quadator.connatixplayersdk.internal.models.NonlinearLineItemSettingsSurrogate", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.addElement("nonLinearRequestType", true);
        pluginGeneratedSerialDescriptor.addElement("nonLinearAdTimeSeconds", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Gives one nullable Int serializer per element, in descriptor index order, so an explicit
        // null is accepted for either field.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer)};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        Object obj2 = null;
        Object obj;
        // bit mask of the elements that were read
        int i;
        // In sequential mode the format delivers every element in index order, so both are read
        // directly and the mask is 3 (bits 1 and 2 set).
        if (beginStructure.decodeSequentially()) {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            Object decodeNullableSerializableElement = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, intSerializer, null);
            obj = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, intSerializer, null);
            i = 3;
            obj2 = decodeNullableSerializableElement;
        } else {
            int ordinal = 1;
            i = 0;
            obj = null;
            while (ordinal != 0) {
                // Returns the next element index found in the input, or -1 when none are left,
                // which ends the loop; an element that never appears stays null with its bit
                // clear, so input holding only nonLinearAdTimeSeconds gives mask 2.
                int index = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            // The current value is passed as the previous value, so if a key
                            // appears twice the later one is kept and the bit is simply set again.
                            obj = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, IntSerializer.INSTANCE, obj);
                            i |= 2;
                        } else {
                            // Any index other than 0 or 1 goes to the error helper; the null
                            // return is reached only if that helper comes back.
                            SerializationErrors.throwUnknownField(index);
                            return null;
                        }
                    } else {
                        obj2 = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, IntSerializer.INSTANCE, obj2);
                        i |= 1;
                    }
                } else {
                    ordinal = 0;
                }
            }
        }
        // Closes the structure opened above; it has to run after the last element is read and
        // before the surrogate is built.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        return new NonlinearLineItemSettingsSurrogate(i, (Integer) obj2, (Integer) obj);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        NonlinearLineItemSettingsSurrogate nonlinearLineItemSettingsSurrogate = (NonlinearLineItemSettingsSurrogate) obj;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        // Element 0 is written when the format encodes defaults or the value is non-null, so with
        // defaults off the pair (null, 5) writes only element 1.
        boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 0);
        Integer num = nonlinearLineItemSettingsSurrogate.nonLinearRequestType;
        if (shouldEncodeElementDefault || num != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, IntSerializer.INSTANCE, num);
        }
        boolean shouldEncodeElementDefault2 = beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1);
        Integer num2 = nonlinearLineItemSettingsSurrogate.nonLinearAdTimeSeconds;
        if (shouldEncodeElementDefault2 || num2 != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, IntSerializer.INSTANCE, num2);
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // The surrogate has no type parameters, so the interface default supplies the result.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
