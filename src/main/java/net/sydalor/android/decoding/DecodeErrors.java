package net.sydalor.android.decoding;

import kotlinx.serialization.UnknownFieldException;

/**
 * Throw helper of the generated serializers: the decoder met a field index the class lacks.
 */
public final class DecodeErrors {
    private DecodeErrors() {
    }

    public static void throwUnknownIndex(int index) {
        throw new UnknownFieldException(index);
    }
}
