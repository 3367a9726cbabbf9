package net.sydalor.android.serialization;

import kotlinx.serialization.UnknownFieldException;

/**
 * Throw helper of the generated serializers: the decoder met a field index the class lacks.
 */
public final class SerializationErrors {
    private SerializationErrors() {
    }

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }
}
